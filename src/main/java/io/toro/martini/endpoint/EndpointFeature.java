package io.toro.martini.endpoint;

import java.util.Optional;

/**
 * The endpoint feature of a package: its running endpoints.
 */
public final class EndpointFeature {

    private final EndpointService endpointService;

    public EndpointFeature(EndpointService endpointService) {
        this.endpointService = endpointService;
    }

    public EndpointService getEndpointService() {
        return endpointService;
    }

    public Optional<Endpoint> getEndpoint(String name) {
        return endpointService.getEndpoint(name);
    }
}
