/*
 * Contract for moving packages as archives. Import reads one stream and returns package infos,
 * replacing existing packages if asked. Export writes the named package and the listed
 * dependencies with the given compression settings.
 */
package io.toro.martini.ipackage;

import io.toro.martini.io.CompressionConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;

public interface MartiniPackageImportExportService {
    Collection<PackageInfo> importPackage(InputStream packageArchive, boolean replaceExisting) throws IOException;

    void exportPackage(OutputStream stream, CompressionConfig compressionConfig, String name, String... dependencies) throws IOException;
}
