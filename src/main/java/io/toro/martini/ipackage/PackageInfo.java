/*
 * Holds a package's parsed config, its folder and its auto-saving properties together.
 * PackageInfoService builds a new one on every read, so an instance is a snapshot of package.xml
 * as it was read.
 */
package io.toro.martini.ipackage;

import io.toro.properties.ToroProperties;

import java.io.File;

/**
 * A package's stored config and properties.
 */
public final class PackageInfo {

    private final PackageConfig config;
    private final ToroProperties packageProperties;
    private final File home;

    public PackageInfo(PackageConfig config, ToroProperties packageProperties, File home) {
        this.config = config;
        this.packageProperties = packageProperties;
        this.home = home;
    }

    /**
     * The name comes from the config, not from the home folder, so the two can differ unless the
     * config is saved again under the folder's name.
     */
    public String getName() {
        return config.getName();
    }

    /**
     * @return the package's folder
     */
    public File getHome() {
        return home;
    }

    public PackageConfig getConfig() {
        return config;
    }

    /**
     * @return the properties of {@code conf/package.properties}, saved on each change
     */
    public ToroProperties getPackageProperties() {
        return packageProperties;
    }
}
