/*
 * Result of FluxManager.sendEvent by tags: moved contexts are recorded first, then contexts newly
 * started by triggers; both lists start empty.
 */
package io.toro.fluxengine.model.event;

import java.util.ArrayList;
import java.util.List;

/**
 * What an event did: the ids of the contexts it started (triggered fluxes) and of those it moved on.
 */
public class FluxEventSummary {

    private final List<Long> executed = new ArrayList<>();
    private final List<Long> transitioned = new ArrayList<>();

    public List<Long> getExecuted() {
        return executed;
    }

    public List<Long> getTransitioned() {
        return transitioned;
    }
}
