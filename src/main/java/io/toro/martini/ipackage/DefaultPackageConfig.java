package io.toro.martini.ipackage;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * The plain, immutable {@link PackageConfig}.
 */
public final class DefaultPackageConfig implements PackageConfig {

    private final String name;
    private final String marketplaceId;
    private final String version;
    private final PackageState stateOnStartup;
    private final Set<PackageDependency> dependencies;
    private final List<String> startUpServices;
    private final List<String> shutdownServices;
    private final String documentationUri;
    private final Map<Class<? extends FeatureConfig>, FeatureConfig> featureConfigs;

    public DefaultPackageConfig(String name, String marketplaceId, String version, PackageState stateOnStartup,
                                Set<PackageDependency> dependencies, List<String> startUpServices,
                                List<String> shutdownServices, String documentationUri,
                                Collection<FeatureConfig> featureConfigs) {
        this.name = name;
        this.marketplaceId = marketplaceId;
        this.version = version;
        this.stateOnStartup = stateOnStartup;
        this.dependencies = Collections.unmodifiableSet(new LinkedHashSet<>(dependencies));
        this.startUpServices = List.copyOf(startUpServices);
        this.shutdownServices = List.copyOf(shutdownServices);
        this.documentationUri = documentationUri;
        Map<Class<? extends FeatureConfig>, FeatureConfig> map = new LinkedHashMap<>();
        featureConfigs.forEach(config -> map.put(config.getClass(), config));
        this.featureConfigs = Collections.unmodifiableMap(map);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getMarketplaceId() {
        return marketplaceId;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public PackageState getStateOnStartup() {
        return stateOnStartup;
    }

    @Override
    public Set<PackageDependency> getPackageDependencies() {
        return dependencies;
    }

    @Override
    public List<String> getStartUpServices() {
        return startUpServices;
    }

    @Override
    public List<String> getShutdownServices() {
        return shutdownServices;
    }

    @Override
    public Optional<String> getPackageDocumentationUri() {
        return Optional.ofNullable(documentationUri);
    }

    @Override
    public Map<Class<? extends FeatureConfig>, FeatureConfig> getFeatureConfigs() {
        return featureConfigs;
    }

    /**
     * Copies a config, optionally with other feature configs.
     */
    public static final class Builder {
        private final PackageConfig copyFrom;
        private Collection<FeatureConfig> featureConfigs;

        public Builder(PackageConfig copyFrom) {
            this.copyFrom = copyFrom;
            this.featureConfigs = copyFrom.getFeatureConfigs().values();
        }

        public Builder featureMetadata(Collection<FeatureConfig> featureConfigs) {
            this.featureConfigs = featureConfigs;
            return this;
        }

        public PackageConfig build() {
            return new DefaultPackageConfig(copyFrom.getName(), copyFrom.getMarketplaceId(), copyFrom.getVersion(),
                    copyFrom.getStateOnStartup(), copyFrom.getPackageDependencies(), copyFrom.getStartUpServices(),
                    copyFrom.getShutdownServices(), copyFrom.getPackageDocumentationUri().orElse(null), featureConfigs);
        }
    }
}
