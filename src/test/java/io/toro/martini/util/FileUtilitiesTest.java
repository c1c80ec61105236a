/*
 * Tests small file and string helpers. These are the hex HMAC-SHA256 of data under a key,
 * OS-specific file names and extension handling, parent-child path checks, and display of megabyte
 * counts. They also cover deletion of a chain of empty folders, hiding by a dot-prefix rename, and
 * closing the AutoCloseable values in a map. Each test works on its own temporary directory or on
 * plain values.
 */
package io.toro.martini.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileUtilitiesTest {

    @TempDir
    Path dir;

    @Test
    void hmacSha256() {
        // RFC 4231 test case 2
        assertEquals("5bdcc146bf60754e6a042426089575c75a003f089d2739839dec58b964ec3843",
                HmacUtils.sha256("what do ya want for nothing?", "Jefe"));
        assertEquals("74607c5af392d4ddae453caada1349ee30097e3eda92bbde011afc1b6b79eff8",
                HmacUtils.sha256("\u00e9", "k\u00e9"), "non-ASCII is encoded as UTF-8");
        // The data holds a surrogate pair, a character outside the Basic Multilingual Plane.
        assertEquals("55285958622618afd80381bdfc3df2e86fc57f30f29ca8302cd3b17665920bfc",
                HmacUtils.sha256("a\uD83D\uDE00", "k"));
        // An empty key is rejected rather than producing a digest.
        assertThrows(IllegalArgumentException.class, () -> HmacUtils.sha256("data", ""));
    }

    @Test
    void filenameRules() {
        // Matching is by the name of a path segment: a __MACOSX folder anywhere in the path,
        // Thumbs.db in any letter case, and names starting with "._".
        assertTrue(FilenameUtils.isOSSpecificFile("/path/__MACOSX/here.txt"));
        assertTrue(FilenameUtils.isOSSpecificFile("a/THUMBS.db"));
        assertTrue(FilenameUtils.isOSSpecificFile("a/._note"));
        assertFalse(FilenameUtils.isOSSpecificFile("a/b/note.txt"));
        assertTrue(FilenameUtils.isOSSpecificFile("../cache/Thumbs.db"));
        assertEquals("a/b.md", FilenameUtils.replaceExtension("a/b.txt", "md"));
        // The new extension gives the same result with or without a leading dot.
        assertEquals("a/b.md", FilenameUtils.replaceExtension("a/b.txt", ".md"));
        // getNameWithoutExtension cuts at the first dot ("mydoc.v2.pdf" gives "mydoc"), while
        // changeExtension below replaces only the last one ("a.tar.gz" gives "a.tar.zip").
        assertEquals("mydoc", FileUtils.getNameWithoutExtension("mydoc.v2.pdf"));
        assertEquals(new File("x/a.tar.zip"), FileUtils.changeExtension(new File("x/a.tar.gz"), "zip"));
        assertTrue(FileUtils.isChildOf("/a/b", "/a/b/c"));
        // Not a string-prefix test: "/a/bc" starts with "/a/b" but is not under it.
        assertFalse(FileUtils.isChildOf("/a/b", "/a/bc"));
    }

    @Test
    void megabyteDisplaySize() {
        Locale.setDefault(Locale.US);
        // Trace: 512 stays in MB. 1536 is above 1024, so it becomes 1536/1024 = 1.50 GB. 1024^7 MB
        // is divided six times, reaching exactly 1024 YB, which is shown as is. 1024^8 MB would
        // still be 1024^2 at YB, with no unit left, so it throws.
        assertEquals("512.00MB", FileUtils.megabyteCountToDisplaySize(512));
        assertEquals("1.50GB", FileUtils.megabyteCountToDisplaySize(1536));
        assertEquals("1024.00YB", FileUtils.megabyteCountToDisplaySize(Math.pow(1024, 7)));
        assertEquals("No available unit left to convert", assertThrows(RuntimeException.class,
                () -> FileUtils.megabyteCountToDisplaySize(Math.pow(1024, 8))).getMessage());
    }

    @Test
    void deletesEmptyFoldersUpToStopIgnoringOsFiles() throws Exception {
        Path b = Files.createDirectories(dir.resolve("a/b"));
        Files.createFile(dir.resolve("a/.DS_Store"));
        Files.createFile(dir.resolve("keep.txt"));
        // b is removed, then a, whose only remaining file, .DS_Store, does not count. Deletion
        // stops at dir, so keep.txt survives.
        FileUtils.deleteEmptyFolder(b.toFile(), dir.toFile());
        assertFalse(Files.exists(dir.resolve("a")));
        assertTrue(Files.exists(dir.resolve("keep.txt")));
        // Arguments swapped: the stop folder is not an ancestor of the start folder.
        assertThrows(IllegalArgumentException.class, () -> FileUtils.deleteEmptyFolder(dir.toFile(), b.toFile()));
        assertFalse(FileUtils.isEmptyDirectory(dir.resolve("keep.txt").toFile()));
    }

    @Test
    void hideAndUnhideRenameOutsideWindows() throws Exception {
        File x = Files.createFile(dir.resolve("x")).toFile();
        // Hiding renames x to .x in the same folder, and unhiding renames it back.
        assertTrue(FileUtils.hideFile(x));
        assertTrue(Files.exists(dir.resolve(".x")));
        assertTrue(FileUtils.unhideFile(dir.resolve(".x").toFile()));
        assertTrue(x.exists());
        // A missing file gives false rather than an exception.
        assertFalse(FileUtils.hideFile(new File(dir.toFile(), "missing")));
    }

    @Test
    void cleanUpCloseableClosesAndRemovesOnlyCloseables() {
        boolean[] closed = {false};
        // Copied into a HashMap because cleanUpCloseable removes entries and a Map.of map cannot
        // change. The exception thrown by close must not escape.
        Map<String, Object> map = new HashMap<>(Map.of("keep", "value",
                "c", (AutoCloseable) () -> { closed[0] = true; throw new Exception("ignored"); }));
        IOUtils.cleanUpCloseable(map);
        assertTrue(closed[0]);
        assertEquals(Map.of("keep", "value"), map);
    }
}
