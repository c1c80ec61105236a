package io.toro.martini.endpoint;

import io.toro.martini.ipackage.FeatureConfig;

import java.util.Set;

/**
 * The endpoints a package's config declares.
 */
public final class EndpointFeatureConfig implements FeatureConfig {

    private final Set<Endpoint> endpoints;

    public EndpointFeatureConfig(Set<Endpoint> endpoints) {
        this.endpoints = Set.copyOf(endpoints);
    }

    public Set<Endpoint> getEndpoints() {
        return endpoints;
    }
}
