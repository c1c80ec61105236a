/*
 * Static utility that writes one or more directory trees into a zip archive on a caller's stream.
 * Both compress overloads end in zipFolder, which walks each path and skips those the config's
 * exclusion matches. It then writes folders as slash-ended entries and files with their bytes.
 * Entry names are taken relative to each path's parent, so the top folder's own name stays in the
 * archive.
 */
package io.toro.martini.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileCompressor {

    /**
     * Throws even when reached through reflection, so no instance can exist.
     */
    private FileCompressor() {
        throw new AssertionError("Not allowed to instantiate this class");
    }

    public static void compress(Path directory, OutputStream destination, CompressionConfig config) throws IOException {
        compress(Collections.singletonList(directory), destination, config);
    }

    public static void compress(List<Path> directories, OutputStream destination, CompressionConfig config) throws IOException {
        Objects.requireNonNull(destination, "OutputStream must not be null");
        // Closing the ZipOutputStream finishes the archive and also closes the caller's
        // destination stream.
        try (ZipOutputStream zos = new ZipOutputStream(destination)) {
            zipFolder(directories, zos, config);
        } catch (IOException ex) {
            throw new IOException("Unable to compress files: [" + directories.toString() + " ]", ex);
        }
    }


    private static void zipFolder(List<Path> files, ZipOutputStream zipOutputStream, CompressionConfig config) throws IOException {

        for (Path file : files) {
            // Names are made relative to the parent so the walked folder keeps its name:
            // /data/app/x.txt becomes app/x.txt. When there is no parent, or the parent is the
            // root, the path itself is the base: /app/x.txt becomes x.txt.
            Path homePath = file.getParent();
            if (homePath == null || homePath.equals(file.getRoot())) {
                homePath = file;
            }
            Set<Path> collectedPaths;
            // Files.walk includes the start path and is closed here to release directory handles.
            // Collecting into a set means entries come out in no fixed order.
            try (Stream<Path> stream = Files.walk(file)) {
                collectedPaths = stream.collect(Collectors.toSet());
            }

            for (Path path : collectedPaths) {

                // The exclusion sees the walked path as a string, which begins with the given
                // path, not the relative entry name.
                if (config.getFilePatternExclusion().test(path)) {
                    continue;
                }

                String name = homePath.relativize(path).toString();
                // Zip entry names use forward slashes, so the platform separator, such as a
                // backslash, is swapped.
                name = name.replace(path.getFileSystem().getSeparator(), "/");
                // A trailing slash marks a directory entry, which carries no data.
                if (Files.isDirectory(path)) {
                    zipOutputStream.putNextEntry(new ZipEntry(name + "/"));
                } else {
                    zipOutputStream.putNextEntry(new ZipEntry(name));

                    // Copies in 4096-byte chunks. The next putNextEntry closes this entry, so only
                    // the last one needs the closeEntry below.
                    try (InputStream in = Files.newInputStream(path)) {
                        byte[] buffer = new byte[4096];
                        int len;
                        while ((len = in.read(buffer)) > 0) {
                            zipOutputStream.write(buffer, 0, len);
                        }
                    }
                }
            }
        }
        // Closes the last open entry after every path has been written.
        zipOutputStream.closeEntry();
    }
}
