/*
 * Storage of flux contexts for FluxManager: saved once when created, found by id or by tags, and
 * updated when a run stops or a context is terminated.
 */
package io.toro.fluxengine.database;

import io.toro.fluxengine.model.FluxContext;

import java.util.List;
import java.util.Set;

public interface FluxContextRepository {

    /** Stores a new context and gives it its id. */
    void saveFluxContext(FluxContext context);

    /** @return the context, or null */
    FluxContext getContext(Long id);

    List<FluxContext> getAllFluxContexts();

    List<FluxContext> getAllFluxContextsWithNameOf(String name);

    /** The contexts of that name carrying every tag. */
    List<FluxContext> getAllFluxContextsWithNameAndTags(String name, Set<String> tags);

    /** The contexts carrying every tag. */
    List<FluxContext> getFluxContextsByTags(Set<String> tags);

    void updateFluxContext(FluxContext context);
}
