/*
 * Imports by unzipping into a temporary staging folder, checking every top-level folder, and only
 * then swapping each one into the packages folder. The staging folder is deleted however the
 * import ends. Swapping unloads a loaded package and its dependents through PackageManager before
 * the old folder is deleted. Export looks up each named package through PackageInfoService and
 * hands the folders to FileCompressor.
 */
package io.toro.martini.ipackage;

import io.toro.martini.io.CompressionConfig;
import io.toro.martini.io.FileCompressor;
import io.toro.martini.ipackage.exception.PackageLifeCycleException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;

import static io.toro.martini.ipackage.fs.PackageFileSystemConstant.PACKAGE_PROPERTIES_FOLDER;

/**
 * Packages as zip archives whose top folders are package folders, as {@link FileCompressor} makes
 * them. An imported package is named by its folder in the archive; a package.xml naming another
 * package is saved under the folder's name.
 */
public final class ZipMartiniPackageImportExportService implements MartiniPackageImportExportService {

    private final PackageInfoService packageInfoService;
    private final PackageManager packageManager;

    public ZipMartiniPackageImportExportService(PackageInfoService packageInfoService, PackageManager packageManager) {
        this.packageInfoService = packageInfoService;
        this.packageManager = packageManager;
    }

    /**
     * Unzips the archive into the packages folder. An existing package of the same name is
     * unloaded (with the packages that depend on it) and replaced if replaceExisting is set;
     * otherwise nothing is imported.
     *
     * @return the imported packages
     */
    @Override
    public Collection<PackageInfo> importPackage(InputStream packageArchive, boolean replaceExisting) throws IOException {
        Path staging = Files.createTempDirectory("martini-import");
        try {
            unzip(packageArchive, staging);
            List<Path> folders;
            try (Stream<Path> list = Files.list(staging)) {
                // Only top-level directories count, sorted by name; plain files at the archive
                // root are ignored.
                folders = list.filter(Files::isDirectory).sorted().collect(Collectors.toList());
            }
            if (folders.isEmpty()) {
                throw new PackageImportException("The archive holds no package folder");
            }
            // Every folder is checked before any is moved, so a missing package.xml, or an
            // existing package without replaceExisting, aborts the import before anything changes.
            for (Path folder : folders) {
                String name = folder.getFileName().toString();
                if (!Files.isRegularFile(folder.resolve(PACKAGE_PROPERTIES_FOLDER).resolve("package.xml"))) {
                    throw new MartiniPackageImportException(name, "has no " + PACKAGE_PROPERTIES_FOLDER + "/package.xml");
                }
                if (!replaceExisting && Files.exists(packageInfoService.getPackageHome(name))) {
                    throw new MartiniPackageImportException(name, "already exists");
                }
            }
            Collection<PackageInfo> imported = new ArrayList<>();
            for (Path folder : folders) {
                String name = folder.getFileName().toString();
                try {
                    // Only loaded packages are unloaded, and their loaded dependents go first;
                    // nothing is loaded again after the import.
                    if (packageManager.getLoadedPackage(name) != null) {
                        packageManager.unloadPackage(name, true);
                    }
                } catch (PackageLifeCycleException e) {
                    throw new MartiniPackageImportException(name, e);
                }
                // The old folder is removed first because moveDirectory needs the target to be
                // absent.
                FileUtils.deleteDirectory(packageInfoService.getPackageHome(name).toFile());
                FileUtils.moveDirectory(folder.toFile(), packageInfoService.getPackageHome(name).toFile());
                // Present because package.xml was checked before the move; a file that does not
                // parse throws here.
                PackageInfo info = packageInfoService.findByName(name).get();
                // For a folder demo whose package.xml names demo2, the config is saved again as
                // demo into the demo folder and read back.
                if (!info.getName().equals(name)) {
                    packageInfoService.save(new DefaultPackageConfig.Builder(info.getConfig()).name(name).build());
                    info = packageInfoService.findByName(name).get();
                }
                imported.add(info);
            }
            return imported;
        } finally {
            // Runs on success and on failure, removing whatever is left in staging.
            FileUtils.deleteDirectory(staging.toFile());
        }
    }

    /**
     * Zips the package's folder, and those of the named dependencies, into the stream and closes it.
     */
    @Override
    public void exportPackage(OutputStream stream, CompressionConfig compressionConfig, String name, String... dependencies) throws IOException {
        List<Path> folders = new ArrayList<>();
        // The main package comes first, then the given dependencies; none are read from its
        // config.
        for (String packageName : Stream.concat(Stream.of(name), Stream.of(dependencies)).collect(Collectors.toList())) {
            // Every name is checked before compressing, so an unknown one fails with nothing
            // written to the stream.
            if (packageInfoService.findByName(packageName).isEmpty()) {
                throw new IOException("No package with name " + packageName + " has been found");
            }
            folders.add(packageInfoService.getPackageHome(packageName));
        }
        FileCompressor.compress(folders, stream, compressionConfig);
    }

    private static void unzip(InputStream archive, Path target) throws IOException {
        ZipInputStream zip = new ZipInputStream(archive);
        for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
            // Normalizing and then checking the prefix rejects entries that climb out of staging,
            // such as ../x or a/../../x.
            Path path = target.resolve(entry.getName()).normalize();
            if (!path.startsWith(target)) {
                throw new PackageImportException("Bad archive entry '" + entry.getName() + "'");
            }
            if (entry.isDirectory()) {
                Files.createDirectories(path);
            } else {
                // Parent folders are created for files because an archive need not list its
                // folders as entries.
                Files.createDirectories(path.getParent());
                // Copies only the current entry's bytes. Without options, Files.copy fails if the
                // file already exists, so a repeated entry aborts the import.
                Files.copy(zip, path);
            }
        }
    }
}
