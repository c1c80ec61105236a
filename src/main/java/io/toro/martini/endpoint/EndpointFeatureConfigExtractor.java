/*
 * Copies the endpoints of an endpoint feature config into a package builder. Each endpoint whose
 * status is UNRECOGNIZED is swapped for a copy marked STOPPED, and all other endpoints pass
 * through as they are. supports accepts only EndpointFeatureConfig instances.
 */
package io.toro.martini.endpoint;

import io.toro.martini.ipackage.FeatureConfig;
import io.toro.martini.ipackage.FeatureConfigExtractor;

import java.util.HashSet;
import java.util.Set;

public final class EndpointFeatureConfigExtractor implements FeatureConfigExtractor<EndpointFeatureConfig> {

    @Override
    public void extract(EndpointFeatureConfig config, io.toro.martini.ipackage.Package.Builder builder) {
        // A HashSet merges endpoints that compare equal, so the builder gets each distinct
        // endpoint once.
        Set<Endpoint> configuredEndpoints = new HashSet<>();
        for (Endpoint endpoint : config.getEndpoints()) {
            if (endpoint.status() == Endpoint.Status.UNRECOGNIZED) {
                // The copy keeps every other setting of the original endpoint and is rebuilt for
                // the endpoint's own type.
                configuredEndpoints.add(EndpointImpl.builder(endpoint)
                                                    .status(Endpoint.Status.STOPPED)
                                                    .build(endpoint.type()));
            } else {
                configuredEndpoints.add(endpoint);
            }
        }
        builder.endpoints(configuredEndpoints);
    }

    @Override
    public boolean supports(FeatureConfig config) {
        return config instanceof EndpointFeatureConfig;
    }
}
