/*
 * Holds a package's settings, with every collection copied into an unmodifiable one at
 * construction, so it never changes after it is built. The Jackson factory maps Gloop model field
 * names onto the constructor and fills defaults for missing values. `Builder` makes a copy of any
 * `PackageConfig` with a new name or new feature configs. Feature configs are stored keyed by
 * their runtime class, which is how callers look one up.
 */
package io.toro.martini.ipackage;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.toro.martini.endpoint.Endpoint;
import io.toro.martini.endpoint.EndpointFeatureConfig;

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
        // The set is copied in insertion order, which is the order in which dependencies are later
        // walked. A null set throws.
        this.dependencies = Collections.unmodifiableSet(new LinkedHashSet<>(dependencies));
        // `List.copyOf` throws on a null list or a null element, and its copy does not change when
        // the caller's list does.
        this.startUpServices = List.copyOf(startUpServices);
        this.shutdownServices = List.copyOf(shutdownServices);
        this.documentationUri = documentationUri;
        // The map is keyed by concrete class, so it holds at most one config per class. A later
        // config of the same class replaces an earlier one but keeps the earlier one's position.
        Map<Class<? extends FeatureConfig>, FeatureConfig> map = new LinkedHashMap<>();
        featureConfigs.forEach(config -> map.put(config.getClass(), config));
        this.featureConfigs = Collections.unmodifiableMap(map);
    }

    /**
     * The form a Gloop {@code io.toro.martini.package.Package} model is read in; a missing state on
     * startup is STARTED, as in package.xml.
     */
    @JsonCreator
    static DefaultPackageConfig of(@JsonProperty("name") String name, @JsonProperty("id") String id,
                                   @JsonProperty("version") String version, @JsonProperty("stateOnStartup") PackageState stateOnStartup,
                                   @JsonProperty("dependencies") Set<PackageDependency> dependencies,
                                   @JsonProperty("startupServices") List<String> startupServices,
                                   @JsonProperty("shutdownServices") List<String> shutdownServices,
                                   @JsonProperty("documentationPage") String documentationPage,
                                   @JsonProperty("endpoints") Set<Endpoint> endpoints) {
        // Null collections become empty ones because the constructor rejects nulls. Endpoints
        // become one `EndpointFeatureConfig` only when the set is non-empty, so an empty set adds
        // no feature. Name, id, version and documentation page may stay null.
        return new DefaultPackageConfig(name, id, version, stateOnStartup == null ? PackageState.STARTED : stateOnStartup,
                dependencies == null ? Set.of() : dependencies, startupServices == null ? List.of() : startupServices,
                shutdownServices == null ? List.of() : shutdownServices, documentationPage,
                endpoints == null || endpoints.isEmpty() ? List.of() : List.of(new EndpointFeatureConfig(endpoints)));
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
        // A missing URI gives an empty Optional rather than null.
        return Optional.ofNullable(documentationUri);
    }

    @Override
    public Map<Class<? extends FeatureConfig>, FeatureConfig> getFeatureConfigs() {
        // The map is unmodifiable, so callers cannot add or replace features.
        return featureConfigs;
    }

    /**
     * Copies a config, optionally with another name or other feature configs.
     */
    public static final class Builder {
        /**
         * Every field other than the name and the feature configs is always taken from this
         * source.
         */
        private final PackageConfig copyFrom;
        private String name;
        private Collection<FeatureConfig> featureConfigs;

        public Builder(PackageConfig copyFrom) {
            this.copyFrom = copyFrom;
            this.name = copyFrom.getName();
            // The source's feature configs are the default. `build` copies them into a new map
            // keyed by class.
            this.featureConfigs = copyFrom.getFeatureConfigs().values();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder featureMetadata(Collection<FeatureConfig> featureConfigs) {
            this.featureConfigs = featureConfigs;
            return this;
        }

        /**
         * The documentation URI is unwrapped to null because the constructor takes a nullable
         * string; the getter wraps it again. All collections are copied once more, so the new
         * config shares nothing modifiable with the source.
         */
        public PackageConfig build() {
            return new DefaultPackageConfig(name, copyFrom.getMarketplaceId(), copyFrom.getVersion(),
                    copyFrom.getStateOnStartup(), copyFrom.getPackageDependencies(), copyFrom.getStartUpServices(),
                    copyFrom.getShutdownServices(), copyFrom.getPackageDocumentationUri().orElse(null), featureConfigs);
        }
    }
}
