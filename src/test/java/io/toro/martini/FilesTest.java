/*
 * Integration tests for the file and flat-file helpers. A Groovy service compiled in a scratch
 * package named files runs the helpers inside a package context, and the tests compare each
 * returned list position by position. Other tests call FileMethods, FlatFileMethods and
 * GloopMethods directly, outside any service, to check package boundaries, descriptor lookup and
 * header rules.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.exception.GloopException;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.martini.ipackage.exception.PackageRuntimeException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilesTest extends ScratchHome {

    /**
     * Groovy source for files.Svc. The Java text block halves each doubled backslash, so Groovy
     * receives n escapes and its strings hold real newlines. Each method opens a
     * GloopExecutionContext and closes it, which also closes the streams and cursors bound to that
     * context.
     */
    private static final String SERVICES = """
            package files
            import io.toro.martini.FileMethods as F
            import io.toro.martini.FlatFileMethods as FF
            import io.toro.gloop.engine.GloopExecutionContext
            class Svc {
                static List all(cursor) {
                    def values = []
                    while (cursor.hasNext()) { cursor.nextRecord(); values << cursor.value }
                    values
                }
                static List packageFiles() {
                    'a\\nb'.bytes.writeToPackage('data/in.txt', '', true)
                    new ByteArrayInputStream('c'.bytes).writeToPackage('data/c.txt', 'files', true)
                    def context = new GloopExecutionContext()
                    try {
                        F.packageOutputStream(context, 'data/out.txt', null, true, 'create', 'append').write('xy'.bytes)
                        def lines = []
                        F.readContent('files', 'data/in.txt') { lines << it }
                        [F.resource('data/in.txt', '').toFile().name, F.resourceStream('data/c.txt', 'files', context).text,
                         F.readContent('data/in.txt', null).toList(), lines, 'conf/package.xml'.readAllContent('files'),
                         all(F.readLines('data/in.txt', '', 'UTF-8', '\\n', context).output.linesInputCursor),
                         F.readPackageFileAsMultipart('data/c.txt', '', 'text/plain').multipartFile.size,
                         F.readPackageFileAsMultipart('none', '', 'text/plain')]
                    } finally {
                        context.close()
                    }
                }
                static List localFiles(String dir) {
                    def context = new GloopExecutionContext()
                    def out = F.outputStream(context, "$dir/a/out.txt", true)
                    F.write('one\\ntwo'.bytes, "$dir/b/in.txt", true)
                    def copied = F.copy(new FileInputStream("$dir/b/in.txt"), out, context)
                    def cursor = F.getTextFileInputCursor(new FileInputStream("$dir/b/in.txt"), 'UTF-8', '\\n', context).output.linesInputCursor
                    cursor.nextRecord()
                    def multipart = F.readFileAsMultipart("$dir/b/in.txt", 'text/plain').multipartFile
                    context.close()
                    [copied, cursor.value, new File("$dir/a/out.txt").text, multipart.contentType, new String(multipart.bytes),
                     F.readFileAsMultipart("$dir/none", 'text/plain'), out, cursor]
                }
                static List oneLiners(String dir) {
                    new File(dir, 'x.txt').writeStringToFile('x1', 'UTF-8')
                    [new File(dir, 'x.txt').readFileToString('UTF-8'), F.byteCountToDisplaySize(2048L), 'hi'.toInputStream().readLines()]
                }
                static List flatFiles() {
                    def context = new GloopExecutionContext()
                    def csv = new ByteArrayOutputStream(), fixed = new ByteArrayOutputStream()
                    def rows = [[id: 1, name: 'a;b'], [id: 2, name: null]]
                    FF.getDelimitedFileOutputCursor(csv, 'UTF-8', ';' as char, '"' as char, 'Minimal', null, '-', null, null, null, '\\n', true, context).cursorAppend(rows)
                    FF.getFixedWidthOutputCursor(fixed, 'UTF-8', [3, 4] as int[], '\\n', '.' as char, 'flat.Row', null, null, false, false, context).cursorAppend(rows)
                    context.close()
                    def file = File.createTempFile('rows', '.csv')
                    file.bytes = csv.toByteArray()
                    def names = []
                    'esbFlatFileManager'.bean().eachRecord(file, 1, ';' as char) { names << it.get(1) }
                    def input = new GloopExecutionContext()
                    try {
                        [csv.toString(), fixed.toString(), names,
                         FF.getDelimitedFileInputCursor(new ByteArrayInputStream(csv.toByteArray()), 'UTF-8', ';' as char, '"' as char, null, null,
                                 1, false, false, true, '-', 'flat.Row', null, null, '\\n', input).cursorToArray().asJson(false, false),
                         FF.getFixedWidthFileInputCursor(new ByteArrayInputStream(fixed.toByteArray()), 'UTF-8', '\\n', '.' as char, false,
                                 [3, 4] as int[], 0, null, null, ['id', 'name'] as String[], input).cursorToArray().asJson(false, false)]
                    } finally {
                        input.close()
                    }
                }
            }
            """;

    @BeforeAll
    static void start() throws Exception {
        create(home);
        // The package, its service and the core model flat.Row are written before Main.start(), so
        // they already exist when the server starts, once for the whole class.
        write(home, "files/conf/package.xml", "<package name='files'/>");
        write(home, "files/code/files/Svc.groovy", SERVICES);
        // flat.Row types id as an integer. This is why the delimited read in flatFiles yields the
        // number 1, while the fixed-width read, which is given only field names, yields strings.
        write(home, "core/models/flat/Row.gloop", "Row{\n  id:integer\n  name\n}");
        context = Main.start();
    }

    @Test
    void packageFilesFromAService() throws Throwable {
        // Runs inside package files, so the empty and null package arguments in the service
        // resolve to that package.
        List<?> result = (List<?>) CoreMethods.invoke("files", "groovy:files.Svc/packageFiles");
        // In order: the resource's file name, the resourceStream text, readContent as a list,
        // readContent with a line closure, readAllContent, the readLines cursor, and the size of
        // the one-byte c.txt.
        assertEquals(List.of("in.txt", "c", List.of("a", "b"), List.of("a", "b"), "<package name='files'/>", List.of("a", "b"), 1L),
                result.subList(0, 7));
        // A missing package file gives null instead of throwing.
        assertNull(result.get(7));
        // The stream opened with a null package wrote into packages/files, and its bytes are on
        // disk once the service has closed its context.
        assertEquals("xy", Files.readString(home.resolve("packages/files/data/out.txt")));
    }

    @Test
    void packageFilesStayInsideTheirPackage() {
        // A path that climbs out of the package is refused even though its target exists.
        assertTrue(assertThrows(FileNotFoundException.class, () -> FileMethods.resource("../demo/conf/package.xml", "files"))
                .getMessage().contains("is not within Martini Package [files]"));
        // A package name that contains .. is treated as an unknown package.
        assertTrue(assertThrows(FileNotFoundException.class, () -> FileMethods.readAllContent("conf/package.xml", "../files"))
                .getMessage().contains("not found"));
        // Outside a service there is no current package, so an empty package name fails here,
        // whereas it resolved inside packageFiles.
        assertEquals("Package is not set", assertThrows(PackageRuntimeException.class, () -> FileMethods.resource("x", "")).getMessage());
    }

    @Test
    void localFilesCloseWithTheContext(@TempDir Path dir) throws Throwable {
        // Neither a nor b exists under the temporary directory beforehand, so these results
        // require the write and output calls to create them.
        List<?> result = (List<?>) CoreMethods.invoke("files", "groovy:files.Svc/localFiles", Map.of("dir", dir.toString()));
        // copy reports 7, the bytes of one, a newline and two (3 + 1 + 3). The cursor's first line
        // is one, and the multipart keeps the given content type and the bytes.
        assertEquals(List.of(7, "one", "one\ntwo", "text/plain", "one\ntwo"), result.subList(0, 5));
        assertNull(result.get(5));
        // The stream and the cursor that the service returns after context.close() can no longer
        // be used, which shows that closing the context closed them.
        assertThrows(IOException.class, () -> ((OutputStream) result.get(6)).write(1));
        assertThrows(IllegalStateException.class, () -> ((GloopCursor) result.get(7)).hasNext());
    }

    @Test
    void streamAndFileOneLiners(@TempDir Path dir) throws Throwable {
        // 2048 bytes display as 2 KB, and a string stream with no newline reads as one line.
        assertEquals(List.of("x1", "2 KB", List.of("hi")), CoreMethods.invoke("files", "groovy:files.Svc/oneLiners", Map.of("dir", dir.toString())));
    }

    @Test
    void delimitedAndFixedWidthRoundTrips() throws Throwable {
        // In order: delimited output with a header, where the value holding the separator is
        // quoted and null is written as -; fixed-width output with widths 3 and 4, left-padded
        // with dots, where a null name is all padding; the names from eachRecord, without the
        // header; the delimited read through flat.Row, where - becomes a missing name; and the
        // fixed-width read, where padding is stripped.
        assertEquals(List.of("id;name\n1;\"a;b\"\n2;-\n", "..1.a;b\n..2....\n", List.of("a;b", "-"),
                "{\"cursorValues\":[{\"id\":1,\"name\":\"a;b\"},{\"id\":2}]}",
                "{\"cursorValues\":[{\"id\":\"1\",\"name\":\"a;b\"},{\"id\":\"2\",\"name\":\"\"}]}"),
                CoreMethods.invoke("files", "groovy:files.Svc/flatFiles"));
    }

    @Test
    void descriptorsNameTheSettings() throws Exception {
        // The descriptor is written after the server has started and is still found as flat.Sheet,
        // so it need not exist at startup.
        write(home, "core/models/flat/Sheet.flatfile", "type: excel\nfieldNames: [id, name]\nfirstRow: 1\n");
        ByteArrayOutputStream xlsx = new ByteArrayOutputStream();
        try (GloopExecutionContext context = new GloopExecutionContext()) {
            GloopMethods.cursorAppend(FlatFileMethods.getFlatFileOutputCursor(xlsx, "flat.Sheet", context), List.of(Map.of("name", "a", "id", 1)));
        }
        try (GloopExecutionContext context = new GloopExecutionContext()) {
            // Reading back through the same descriptor pairs id with the string 1 and name with a,
            // in the order of the descriptor's fieldNames.
            assertEquals("{\"cursorValues\":[{\"id\":\"1\",\"name\":\"a\"}]}", GloopMethods.cursorToArray(
                    FlatFileMethods.getFlatFileInputCursor(new ByteArrayInputStream(xlsx.toByteArray()), "flat.Sheet", context)).asJson(false, false));
            // A descriptor name that is not known fails with a message that names it.
            assertTrue(assertThrows(GloopException.class, () -> FlatFileMethods.getFlatFileInputCursor(InputStream.nullInputStream(), "flat.None", context))
                    .getMessage().startsWith("Flat file descriptor 'flat.None' not found"));
        }
    }

    @Test
    void headerNamesMayBeMissingOnlyIfAllowed() {
        try (GloopExecutionContext context = new GloopExecutionContext()) {
            // The header a,,c has a blank second name, and the message counts columns from 1.
            assertEquals("The header misses a column name at column 2", assertThrows(IllegalArgumentException.class, () -> csv(false, context)).getMessage());
            // When missing names are allowed, the unnamed column is dropped and only a and c
            // remain.
            assertEquals("{\"cursorValues\":[{\"a\":\"1\",\"c\":\"3\"}]}", GloopMethods.cursorToArray(csv(true, context)).asJson(false, false));
            // An empty array of widths is rejected for fixed-width input.
            assertThrows(IllegalArgumentException.class, () -> FlatFileMethods.getFixedWidthFileInputCursor(InputStream.nullInputStream(),
                    null, null, ' ', true, new int[0], 0, null, null, null, context));
        }
    }

    /**
     * Builds a comma-separated cursor over one header and one row; between calls only
     * allowMissingColumnNames changes.
     */
    private static GloopCursor csv(boolean allowMissingColumnNames, GloopExecutionContext context) {
        return FlatFileMethods.getDelimitedFileInputCursor(new ByteArrayInputStream("a,,c\n1,2,3".getBytes()), null, ',', null, null, null, 0,
                false, allowMissingColumnNames, false, null, null, null, null, null, context);
    }
}
