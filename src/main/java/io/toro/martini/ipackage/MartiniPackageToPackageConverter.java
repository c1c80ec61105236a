/*
 * Turns a package, or only its config, into a Package model. Each feature config goes to every
 * extractor that supports it, then identity, startup settings, status and dependencies are copied
 * from the config. The MartiniPackage path first passes through EndpointStateAttacher so endpoints
 * show running or stopped state, and it takes status from the live package. The config-only paths
 * skip that step.
 */
package io.toro.martini.ipackage;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;

/**
 * This will be the point where the extractors are orchestrated, and will build the Package
 */
public final class MartiniPackageToPackageConverter {

    /**
     * Every extractor is asked about every feature config, so more than one may write to the same
     * builder, in collection order.
     */
    private final Collection<FeatureConfigExtractor> featureConfigExtractors;
    private final EndpointStateAttacher endpointStateAttacher;
    private final PackageInfoService configRepository;

    public MartiniPackageToPackageConverter(Collection<FeatureConfigExtractor> featureConfigExtractors,
                                            EndpointStateAttacher endpointStateAttacher,
                                            PackageInfoService configRepository) {
        this.featureConfigExtractors = Objects.requireNonNull(featureConfigExtractors, "featureConfigExtractors is null");
        this.endpointStateAttacher = endpointStateAttacher;
        this.configRepository = configRepository;
    }

    public Package from(MartiniPackage martiniPackage) {
        final Package.Builder builder = Package.builder();
        // State is attached first so extractors see endpoint statuses from the running package
        // rather than the saved ones.
        final PackageConfig config = endpointStateAttacher.attachState(martiniPackage);

        for (FeatureConfig featureConfig : config.getFeatureConfigs().values()) {
            for (FeatureConfigExtractor featureConfigExtractor : featureConfigExtractors) {
                if (featureConfigExtractor.supports(featureConfig)) {
                    featureConfigExtractor.extract(featureConfig, builder);
                }
            }
        }

        // Dependencies come from the stored config for this name when one exists, otherwise from
        // the config just built.
        final Set<PackageDependency> dependencies =
                configRepository.findByName(martiniPackage.getName())
                        .map(PackageInfo::getConfig)
                        .orElse(config)
                        .getPackageDependencies();
        // Status follows the live package state through Package.Status.from.
        final Package.Status status = Package.Status.from(martiniPackage.getState());

        return buildPackage(builder, config, status, dependencies);
    }

    public Package from(PackageConfig config, PackageState state) {
        final Package.Builder builder = Package.builder();

        for (FeatureConfig featureConfig : config.getFeatureConfigs().values()) {
            for (FeatureConfigExtractor featureConfigExtractor : featureConfigExtractors) {
                if (featureConfigExtractor.supports(featureConfig)) {
                    featureConfigExtractor.extract(featureConfig, builder);
                }
            }
        }

        final Set<PackageDependency> dependencies = config.getPackageDependencies();
        // A null state is mapped to UNLOADED instead of being passed to Package.Status.from.
        final Package.Status status = state == null ? Package.Status.UNLOADED : Package.Status.from(state);

        return buildPackage(builder, config, status, dependencies);
    }

    /**
     * Shorthand for a package that is not loaded.
     */
    public Package from(PackageConfig config) {
        return from(config, PackageState.UNLOADED);
    }

    /**
     * Final step shared by all paths: extractor output already in the builder is kept, and a
     * missing documentation URI becomes null.
     */
    private Package buildPackage(Package.Builder builder, PackageConfig config, Package.Status status, Set<PackageDependency> dependencies) {
        return builder.id(config.getMarketplaceId())
                .name(config.getName())
                .version(config.getVersion())
                .stateOnStartup(config.getStateOnStartup())
                .status(status)
                .dependencies(dependencies)
                .shutdownServices(config.getShutdownServices())
                .startupServices(config.getStartUpServices())
                .documentationPage(config.getPackageDocumentationUri().orElse(null))
                .build();
    }
}
