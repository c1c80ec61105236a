/*
 * Contract for keeping one package's endpoints, addressed by name, and for switching each between
 * started and stopped.
 */
package io.toro.martini.endpoint;

import java.util.Collection;
import java.util.Optional;

/**
 * Manages the endpoints of one package.
 */
public interface EndpointService {

    void validateEndpoint(Endpoint endpoint);

    void saveEndpoint(Endpoint endpoint);

    void startEndpoint(String name);

    void stopEndpoint(String name);

    void deleteEndpoint(String name);

    Optional<Endpoint> getEndpoint(String name);

    Collection<Endpoint> getEndpoints();
}
