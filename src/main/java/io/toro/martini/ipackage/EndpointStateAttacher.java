/*
 * Builds a copy of a package config in which each endpoint of every EndpointFeatureConfig carries
 * a state. The MartiniPackage overload starts from the stored config for that name, or else from
 * the package's own. It replaces each endpoint with the one the package's endpoint feature reports
 * under that name, falling back to a STOPPED copy. The PackageConfig overload marks every endpoint
 * STOPPED. Other feature configs pass through unchanged in both.
 */
package io.toro.martini.ipackage;

import io.toro.martini.endpoint.Endpoint;
import io.toro.martini.endpoint.EndpointFeature;
import io.toro.martini.endpoint.EndpointFeatureConfig;
import io.toro.martini.endpoint.EndpointImpl;
import io.toro.martini.ipackage.exception.FeatureNotSupported;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public final class EndpointStateAttacher {
    private final PackageInfoService infoService;

    public EndpointStateAttacher(PackageInfoService infoService) {
        this.infoService = infoService;
    }

    public PackageConfig attachState(MartiniPackage martiniPackage) {
        // A config stored under the package name wins over the package's own info.
        final PackageConfig packageConfig = infoService.findByName(martiniPackage.getName())
            .map(PackageInfo::getConfig)
            .orElseGet(() -> martiniPackage.getInfo().getConfig());

        final DefaultPackageConfig.Builder builder = new DefaultPackageConfig.Builder(packageConfig);
        final List<FeatureConfig> featureConfigs = new ArrayList<>();
        Optional<EndpointFeature> endpointFeature = Optional.empty();

        // If getFeature throws FeatureNotSupported or returns null, the Optional stays empty and
        // every endpoint below becomes STOPPED.
        try {
            endpointFeature = Optional.ofNullable(
                martiniPackage.getFeature(EndpointFeature.class)
            );
        } catch (FeatureNotSupported e) {
            // do nothing
        }

        for (FeatureConfig featureConfig : packageConfig.getFeatureConfigs().values()) {
            if (featureConfig instanceof EndpointFeatureConfig) {
                final Set<Endpoint> endpoints = ((EndpointFeatureConfig) featureConfig).getEndpoints();
                final Set<Endpoint> configuredEndpoints = new HashSet<>();

                for (Endpoint endpoint : endpoints) {
                    // Lookup is by name only, and the found endpoint replaces the configured one
                    // whole. A config endpoint 'orders' that the feature knows becomes the
                    // feature's instance; a name it does not know becomes a STOPPED copy.
                    configuredEndpoints.add(
                        endpointFeature.flatMap(f -> f.getEndpoint(endpoint.name()))
                            .orElseGet(() ->
                                EndpointImpl.builder(endpoint)
                                    .status(Endpoint.Status.STOPPED)
                                    .build(endpoint.type())
                            )
                    );
                }
                // Reassigning the loop variable makes the list receive the rebuilt config instead
                // of the original.
                featureConfig = new EndpointFeatureConfig(configuredEndpoints);
            }
            featureConfigs.add(featureConfig);
        }

        // With no feature configs at all, the builder is left as constructed from packageConfig.
        if (!featureConfigs.isEmpty()) {
            builder.featureMetadata(featureConfigs);
        }

        return builder.build();
    }

    /**
     * For configs with no running package: every endpoint becomes STOPPED whatever its saved
     * status.
     */
    public PackageConfig attachState(PackageConfig packageConfig) {
        final DefaultPackageConfig.Builder builder = new DefaultPackageConfig.Builder(packageConfig);
        final List<FeatureConfig> featureConfigs = new ArrayList<>();

        for (FeatureConfig featureConfig : packageConfig.getFeatureConfigs().values()) {
            if (featureConfig instanceof EndpointFeatureConfig) {
                final Set<Endpoint> endpoints = ((EndpointFeatureConfig) featureConfig).getEndpoints();
                final Set<Endpoint> configuredEndpoints = new HashSet<>();

                for (Endpoint endpoint : endpoints) {
                    configuredEndpoints.add(
                         EndpointImpl.builder(endpoint)
                                .status(Endpoint.Status.STOPPED)
                                .build(endpoint.type())
                    );
                }
                featureConfig = new EndpointFeatureConfig(configuredEndpoints);
            }
            featureConfigs.add(featureConfig);
        }

        if (!featureConfigs.isEmpty()) {
            builder.featureMetadata(featureConfigs);
        }

        return builder.build();
    }

}
