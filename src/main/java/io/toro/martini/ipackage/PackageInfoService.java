/*
 * Maps package names to folders under packagesHome and reads, writes and removes each package's
 * package.xml through the serializer. Every read parses the file again and wraps it in a new
 * PackageInfo, so nothing is cached. Deleting goes through PackageManager so that a loaded package
 * is unloaded before its files are removed. PackageManager's constructor takes this service, so
 * the manager is reached through a supplier that is only called in delete.
 */
package io.toro.martini.ipackage;

import io.toro.martini.ipackage.exception.PackageLifeCycleException;
import io.toro.martini.ipackage.exception.PackageRuntimeException;
import io.toro.properties.ToroPropertiesBuilders;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.io.FileUtils;

import static io.toro.martini.ipackage.fs.PackageFileSystemConstant.PACKAGE_PROPERTIES_FOLDER;

/**
 * The packages stored in the packages folder, one folder each, with its config in
 * {@code conf/package.xml}.
 */
public class PackageInfoService {

    private final MartiniPackageSerializer serializer;
    private final Path packagesHome;
    private final Supplier<PackageManager> packageManager;

    public PackageInfoService(MartiniPackageSerializer serializer, Path packagesHome, Supplier<PackageManager> packageManager) {
        this.serializer = serializer;
        this.packagesHome = packagesHome;
        this.packageManager = packageManager;
    }

    /**
     * @return the folder of the package by that name
     */
    public Path getPackageHome(String name) {
        // The name is resolved as given, for example "demo" gives packagesHome/demo, and the
        // folder need not exist.
        return packagesHome.resolve(name);
    }

    /**
     * Creates the package's folder and config, to be started on startup.
     */
    public PackageInfo create(PackageDescriptor descriptor) {
        // Only an existing package.xml blocks creation; a folder without one is reused and gets a
        // new config.
        if (Files.exists(getConfigPath(descriptor.getName()))) {
            throw new IllegalStateException("Package '" + descriptor.getName() + "' already exists");
        }
        // Keeps only the name, marketplace id and version from the descriptor; dependencies,
        // services, documentation and feature configs start empty.
        PackageConfig config = new DefaultPackageConfig(descriptor.getName(), descriptor.getMarketplaceId(),
                descriptor.getVersion(), PackageState.STARTED, Set.of(), List.of(), List.of(), null, List.of());
        save(config);
        return info(config);
    }

    public Collection<PackageInfo> findAll() {
        // A missing packages folder means there are no packages, not an error.
        if (!Files.isDirectory(packagesHome)) {
            return List.of();
        }
        try (Stream<Path> folders = Files.list(packagesHome)) {
            // Sorted by folder name. Entries without a package.xml drop out through the empty
            // Optional, but one unreadable package.xml fails the whole listing.
            return folders.sorted().map(folder -> findByName(folder.getFileName().toString()))
                    .flatMap(Optional::stream).collect(Collectors.toList());
        } catch (IOException e) {
            throw new PackageRuntimeException("Cannot list " + packagesHome, e);
        }
    }

    public Optional<PackageInfo> findByName(String name) {
        Path path = getConfigPath(name);
        if (!Files.isRegularFile(path)) {
            return Optional.empty();
        }
        try (InputStream in = Files.newInputStream(path)) {
            // Passing a null marketplace id means a file without an id attribute yields a config
            // with no id.
            return Optional.of(info(serializer.from(null, in)));
        } catch (IOException | RuntimeException e) {
            throw new PackageRuntimeException("Cannot read " + path + ": " + e.getMessage(), e);
        }
    }

    public void save(PackageConfig config) {
        // The folder comes from the config's name, so saving a config under a new name writes into
        // that name's folder.
        Path path = getConfigPath(config.getName());
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, serializer.to(config));
        } catch (IOException e) {
            throw new PackageRuntimeException("Cannot write " + path, e);
        }
    }

    /**
     * Unloads the package if it is loaded (with the loaded packages that depend on it), then deletes
     * the package's folder with all its files.
     */
    public void delete(String name) {
        try {
            if (packageManager.get().getLoadedPackage(name) != null) {
                packageManager.get().unloadPackage(name, true);
            }
            FileUtils.deleteDirectory(getPackageHome(name).toFile());
        } catch (IOException | PackageLifeCycleException e) {
            throw new PackageRuntimeException("Cannot delete package '" + name + "'", e);
        }
    }

    private PackageInfo info(PackageConfig config) {
        Path home = getPackageHome(config.getName());
        // Each call builds a new auto-saving properties object over the package's
        // package.properties.
        return new PackageInfo(config, ToroPropertiesBuilders.fileBased(home.resolve(PACKAGE_PROPERTIES_FOLDER)
                .resolve("package.properties")).autoSave().build(), home.toFile());
    }

    private Path getConfigPath(String name) {
        return getPackageHome(name).resolve(PACKAGE_PROPERTIES_FOLDER).resolve("package.xml");
    }
}
