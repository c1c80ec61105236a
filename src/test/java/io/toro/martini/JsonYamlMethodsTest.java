/*
 * Checks conversion between JSON text, YAML text and Gloop objects through JsonMethods and
 * YamlMethods, and the cursor helpers that read records from files or streams and write appended
 * arrays through output cursors. The cursor tests open a GloopExecutionContext, work through
 * GloopMethods, and read results only after the cursors have been used or the context has been
 * closed. Expected strings are matched exactly, so key order, indentation, document markers and
 * trailing newlines are all part of what is checked.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JsonYamlMethodsTest {

    /**
     * Holds a number, an array and a nested object. It is used both as input and as expected
     * output, so serialisation must keep key order and emit no whitespace.
     */
    private static final String JSON = "{\"a\":1,\"b\":[1,2],\"c\":{\"d\":\"x\"}}";

    @Test
    void jsonAndYamlRoundTrip() {
        GloopObject gloop = JsonMethods.jsonStringToGloopObject(JSON);
        assertEquals(JSON, JsonMethods.gloopObjectToJsonString(gloop));
        // With the first flag true the object is wrapped under a "root" key, giving {"root":{...}}
        // around the unchanged fixture.
        assertEquals("{\"root\":" + JSON + "}", JsonMethods.gloopObjectToJsonString(gloop, true, false));

        String yaml = YamlMethods.gloopModelToYamlString(gloop);
        // Block-style YAML: sequence items sit at the same indent as their key, nested maps indent
        // two spaces, and the text ends with a newline.
        assertEquals("a: 1\nb:\n- 1\n- 2\nc:\n  d: x\n", yaml);
        // Parsing the YAML back and writing JSON again gives the original compact text, so the
        // round trip loses nothing.
        assertEquals(JSON, JsonMethods.gloopObjectToJsonString(YamlMethods.yamlStringToGloopObject(yaml)));
    }

    @Test
    void malformedJsonGivesTheParserError() {
        UncheckedIOException e = assertThrows(UncheckedIOException.class, () -> JsonMethods.jsonStringToGloopObject("{\"a\":1,"));
        // The input stops inside an object, and the parser's own message is passed through inside
        // the UncheckedIOException.
        assertTrue(e.getMessage().contains("Unexpected end-of-input"), e.getMessage());
    }

    @Test
    void jsonInputCursorToArray(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("records.json");
        Files.writeString(file, "[{\"id\":1},{\"id\":2},{\"id\":3,\"tags\":[\"x\"]}]");
        try (GloopExecutionContext context = new GloopExecutionContext()) {
            // "$jsonRoot" matches each element of the top-level array, so the three objects become
            // three cursor records.
            GloopCursor cursor = JsonMethods.getInputCursorFromFile(file.toString(), "UTF-8", List.of("$jsonRoot"), context);
            GloopModel array = GloopMethods.cursorToArray(cursor);
            // Each record is wrapped with the node name that matched it and the record itself
            // under cursorRecord. Nested arrays such as tags stay inside the record.
            assertEquals("{\"cursorValues\":[{\"nodeName\":\"$jsonRoot\",\"cursorRecord\":{\"id\":1}},"
                    + "{\"nodeName\":\"$jsonRoot\",\"cursorRecord\":{\"id\":2}},"
                    + "{\"nodeName\":\"$jsonRoot\",\"cursorRecord\":{\"id\":3,\"tags\":[\"x\"]}}]}", array.asJson(false, false));
        }
    }

    @Test
    void namedNodesAreFoundAtAnyDepthAndCountedBySize() throws Exception {
        // "item" occurs once under meta as a single object and once under items as a two-element
        // array. The array elements count separately, giving three matches in document order: n=0,
        // n=1, n=2.
        String json = "{\"meta\":{\"item\":{\"n\":0}},\"items\":{\"item\":[{\"n\":1},{\"n\":2}]}}";
        try (GloopExecutionContext context = new GloopExecutionContext()) {
            GloopCursor cursor = JsonMethods.getInputCursorFromInputStream(new ByteArrayInputStream(json.getBytes()), "UTF-8", List.of("item"), context);
            // Skipping one record passes n=0 and returns the number actually skipped.
            assertEquals(1, GloopMethods.cursorSkip(cursor, 1));
            GloopMethods.cursorNextRecord(cursor);
            // The record after the skip is n=1. The cast chain unwraps the cursor value, then its
            // cursorRecord model, then the field n.
            assertEquals(1, (Integer) ((GloopModel) ((GloopModel) GloopMethods.cursorGetValue(cursor)).get("cursorRecord")).get("n"));
            // The size is 3, which counts every match even after the cursor has already moved past
            // two of them.
            assertEquals(3, GloopMethods.cursorSize(cursor));
        }
    }

    @Test
    void outputCursorsWriteAndCloseWithTheContext(@TempDir Path dir) throws Exception {
        StringBuffer json = new StringBuffer();
        File yamlFile = dir.resolve("out.yaml").toFile();
        // Not opened in try-with-resources, because the output is checked only after the explicit
        // close further down.
        GloopExecutionContext context = new GloopExecutionContext();
        GloopModel jsonOut = JsonMethods.openJsonOutputCursor(false, true, true, true, true, true, "rows", "  ", true, json, context);
        // Both writers put the appended records under the key "rows". The JSON writer fills the
        // StringBuffer and the YAML writer fills the file.
        GloopModel yamlOut = YamlMethods.openYamlOutputCursor(true, "rows", "  ", true, yamlFile, context);
        for (GloopModel out : List.of(jsonOut, yamlOut)) {
            // The returned model's first property is a model whose second property holds the live
            // cursor. These indexes depend on the layout that both open methods build.
            GloopModel cursorModel = (GloopModel) out.getGloopProperties().get(0);
            GloopCursor cursor = (GloopCursor) cursorModel.getGloopProperties().get(1).getValue();
            // One two-element array appended once becomes two entries of rows.
            GloopMethods.cursorAppend(cursor, JsonMethods.jsonStringToGloopObject("[{\"a\":1},{\"a\":2}]"));
        }
        // The asserted output is complete only after this close, including the closing brackets of
        // the JSON.
        context.close();
        assertEquals("{\"rows\":[{\"a\":1},{\"a\":2}]}", json.toString());
        // Unlike gloopModelToYamlString, this writer starts with a document marker and indents
        // sequence items under their key.
        assertEquals("---\nrows:\n  - a: 1\n  - a: 2\n", Files.readString(yamlFile.toPath()));
    }

    @Test
    void writersTakeTheirFlagsInTheirOwnOrder() {
        GloopObject gloop = JsonMethods.jsonStringToGloopObject("{\"a\":null}");
        StringWriter writer = new StringWriter();
        // Here the first flag does not add a root, and the null value is written out as null.
        JsonMethods.writeJson(writer, gloop, true, false, false);
        assertEquals("{\"a\":null}", writer.toString());
        // With both flags true, asYaml adds a root key and keeps the null entry.
        assertEquals("root:\n  a: null\n", YamlMethods.asYaml(gloop, true, true));
        // With both flags false, the null entry is dropped, leaving an empty map written as "{}".
        assertEquals("{}\n", YamlMethods.asYaml(gloop, false, false));
    }
}
