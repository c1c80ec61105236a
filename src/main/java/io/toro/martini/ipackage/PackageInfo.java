package io.toro.martini.ipackage;

import io.toro.properties.ToroProperties;

/**
 * A package's stored config and properties.
 */
public final class PackageInfo {

    private final PackageConfig config;
    private final ToroProperties packageProperties;

    public PackageInfo(PackageConfig config, ToroProperties packageProperties) {
        this.config = config;
        this.packageProperties = packageProperties;
    }

    public String getName() {
        return config.getName();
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
