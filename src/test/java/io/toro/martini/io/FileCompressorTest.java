/*
 * Exercises FileCompressor.compress, which writes zip data for one or more folders to an output
 * stream, following a CompressionConfig. Each folder becomes a top-level entry named after itself,
 * directories appear as entries ending in "/", and paths matched by a FilePatternExclusion are
 * left out. A source that cannot be read surfaces as an IOException.
 */
package io.toro.martini.io;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileCompressorTest {

    @TempDir
    Path packages;

    private Map<String, String> unzip(byte[] zip) throws IOException {
        Map<String, String> entries = new HashMap<>();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip))) {
            // getNextEntry returns null after the last entry, and readAllBytes reads only the
            // current entry. Directory entries have no bytes, so they map to "".
            for (ZipEntry e; (e = in.getNextEntry()) != null; )
                entries.put(e.getName(), new String(in.readAllBytes()));
        }
        return entries;
    }

    @Test
    void zipsPackageFoldersLeavingOutExcludedPaths() throws IOException {
        Files.createDirectories(packages.resolve("core/conf"));
        Files.writeString(packages.resolve("core/conf/package.xml"), "<package/>");
        Files.createDirectories(packages.resolve("core/.git"));
        Files.writeString(packages.resolve("core/.git/config"), "x");
        Files.writeString(packages.resolve("core/run.log"), "x");
        Files.createDirectories(packages.resolve("other"));
        Files.writeString(packages.resolve("other/a.txt"), "a");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CompressionConfig config = new CompressionConfig.Builder()
                .filePatternExclusion(new FilePatternExclusion("/**/*.log", "/**/.git/**")).build();
        // Both folders share a parent, and their entries start with "core/" and "other/" rather
        // than with the temporary directory's path.
        FileCompressor.compress(List.of(packages.resolve("core"), packages.resolve("other")), out, config);
        assertEquals(Map.of("core/", "", "core/conf/", "", "core/conf/package.xml", "<package/>", "other/", "", "other/a.txt", "a"),
                unzip(out.toByteArray()));
    }

    @Test
    void defaultConfigKeepsEverythingAndFailuresNameThePaths() throws IOException {
        Files.writeString(Files.createDirectories(packages.resolve("p")).resolve("b.log"), "b");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Under the default config, the .log file that the first test excluded is kept.
        FileCompressor.compress(packages.resolve("p"), out, CompressionConfig.DEFAULT_COMPRESSION_CONFIG);
        assertEquals(Map.of("p/", "", "p/b.log", "b"), unzip(out.toByteArray()));
        // A folder that does not exist fails the whole call; the message begins with a bracketed
        // list, which the assertion only checks is opened.
        IOException e = assertThrows(IOException.class, () -> FileCompressor.compress(packages.resolve("none"),
                new ByteArrayOutputStream(), CompressionConfig.DEFAULT_COMPRESSION_CONFIG));
        assertTrue(e.getMessage().startsWith("Unable to compress files: ["), e.getMessage());
    }
}
