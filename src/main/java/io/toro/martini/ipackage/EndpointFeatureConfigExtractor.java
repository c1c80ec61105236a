/*
 * Feature extractor that copies the endpoints of an EndpointFeatureConfig onto a package builder.
 * Endpoints with status UNRECOGNIZED are rebuilt from themselves through EndpointImpl.builder with
 * status STOPPED and the same type; the others are passed on as they are. supports accepts only
 * EndpointFeatureConfig.
 */
package io.toro.martini.ipackage;

import io.toro.martini.endpoint.Endpoint;
import io.toro.martini.endpoint.EndpointFeatureConfig;
import io.toro.martini.endpoint.EndpointImpl;

import java.util.HashSet;
import java.util.Set;

public final class EndpointFeatureConfigExtractor implements FeatureConfigExtractor<EndpointFeatureConfig> {
    @Override
    public void extract(EndpointFeatureConfig config, Package.Builder builder) {
        final Set<Endpoint> configuredEndpoints = new HashSet<>();

        for (Endpoint endpoint : config.getEndpoints()) {

            // Gathered in a HashSet, so equal endpoints end up as one entry.
            if (endpoint.status() != Endpoint.Status.UNRECOGNIZED) {
                configuredEndpoints.add(endpoint);
            } else {
                configuredEndpoints.add(
                        EndpointImpl.builder(endpoint)
                                .status(Endpoint.Status.STOPPED)
                                .build(endpoint.type())
                );
            }
        }
        builder.endpoints(configuredEndpoints);
    }

    @Override
    public boolean supports(FeatureConfig config) {
        return config instanceof EndpointFeatureConfig;
    }

}
