/*
 * Writes or deletes Spring XML files in a package's conf folder, then asks the loaded package's
 * SpringFeature to rebuild. Both public methods first go through contextFile, which fails for an
 * unknown package before any file is touched. Both end in rebuild, which does nothing when the
 * package is not loaded, so the file change then waits for the next load.
 */
package io.toro.martini.spring;

import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.MartiniPackageProvider;
import io.toro.martini.ipackage.PackageInfoService;
import io.toro.martini.ipackage.exception.PackageRuntimeException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import static io.toro.martini.ipackage.fs.PackageFileSystemConstant.PACKAGE_PROPERTIES_FOLDER;

/**
 * Keeps a package's Spring context files in its {@code conf/} folder and rebuilds the context of
 * the package, if loaded, after a change; a removed file that is kept is loaded again when the
 * package is next loaded.
 */
public class PackageSpringContextFiles implements PackageSpringContextConfigurer {

    private final PackageInfoService packageInfoService;
    private final MartiniPackageProvider packageProvider;

    public PackageSpringContextFiles(PackageInfoService packageInfoService, MartiniPackageProvider packageProvider) {
        this.packageInfoService = packageInfoService;
        this.packageProvider = packageProvider;
    }

    @Override
    public void addContextFile(String packageName, InputStream contextToAdd, String contextFileName, boolean overwrite) {
        Path file = contextFile(packageName, contextFileName);
        // Without overwrite, an existing file is refused before anything is written.
        if (!overwrite && Files.exists(file)) {
            throw new IllegalStateException("Context file '" + contextFileName + "' already exists in package '" + packageName + "'");
        }
        try {
            // REPLACE_EXISTING is needed when overwrite let an existing file through; without it
            // Files.copy would throw on that file.
            Files.copy(contextToAdd, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new PackageRuntimeException("Cannot write " + file, e);
        }
        // Passing true takes the name out of the feature's left-out set, so a file removed earlier
        // with removeFile false is built in again.
        rebuild(packageName, contextFileName, true);
    }

    @Override
    public void removeContextFile(String packageName, String fileName, boolean removeFile) {
        Path file = contextFile(packageName, fileName);
        try {
            // With removeFile false, the file stays on disk and is only dropped from the running
            // context; Files.delete throws when the file is absent.
            if (removeFile) {
                Files.delete(file);
            }
        } catch (IOException e) {
            throw new PackageRuntimeException("Cannot remove context file '" + fileName + "' of package '" + packageName + "'", e);
        }
        rebuild(packageName, fileName, false);
    }

    private Path contextFile(String packageName, String fileName) {
        // The package must be known by name before its home is resolved; otherwise
        // IllegalArgumentException is thrown.
        if (packageInfoService.findByName(packageName).isEmpty()) {
            throw new IllegalArgumentException("No package with name " + packageName + " has been found");
        }
        return packageInfoService.getPackageHome(packageName).resolve(PACKAGE_PROPERTIES_FOLDER).resolve(fileName);
    }

    private void rebuild(String packageName, String fileName, boolean load) {
        // A null result means the package is not loaded, so no context exists to rebuild.
        MartiniPackage martiniPackage = packageProvider.getLoadedPackage(packageName);
        if (martiniPackage != null) {
            martiniPackage.getFeature(SpringFeature.class).rebuild(fileName, load);
        }
    }
}
