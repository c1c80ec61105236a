package io.toro.martini.invoker;

import io.toro.martini.invocation.ServiceGroup;

import java.util.Optional;

/**
 * Finds the service groups of one package.
 */
public interface ServiceContainerRegistry {

    /**
     * @param serviceGroupString the group as {@code type:name}, e.g. {@code groovy:demo.Hello}
     * @return the group, or empty if the package has none by that name
     */
    Optional<ServiceGroup> container(String serviceGroupString);
}
