package io.toro.martini.ipackage;

/**
 * What is needed to create a package: its name, marketplace id and version.
 */
public final class PackageDescriptor {

    private final String name;
    private final String marketplaceId;
    private final String version;

    private PackageDescriptor(Builder builder) {
        this.name = builder.name;
        this.marketplaceId = builder.marketplaceId;
        this.version = builder.version;
    }

    public String getName() {
        return name;
    }

    public String getMarketplaceId() {
        return marketplaceId;
    }

    public String getVersion() {
        return version;
    }

    public static final class Builder {
        private final String name;
        private final String marketplaceId;
        private String version;

        public Builder(String name, String marketplaceId) {
            this.name = name;
            this.marketplaceId = marketplaceId;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public PackageDescriptor build() {
            return new PackageDescriptor(this);
        }
    }
}
