/*
 * Collects what FluxManager.execute needs to start a flux. Input parts are added one after another
 * into a single Gloop model, so an array builds one combined input. A null start state falls back
 * to the flux's start key.
 */
package io.toro.fluxengine.model;

import io.toro.gloop.object.property.GloopModel;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * What to run: a flux, its input (a model, a map, or an array of those merged in order), where to start and its tags.
 */
public class FluxExecutionRequest {

    private final String fluxName;
    /**
     * Starts empty, so a request without setInput gives the flux no variables.
     */
    private final GloopModel input = new GloopModel("input", true);
    private String startState;
    private Set<String> tags = new LinkedHashSet<>();

    public FluxExecutionRequest(String fluxName) {
        this.fluxName = fluxName;
    }

    public String getFluxName() {
        return fluxName;
    }

    public void setInput(Object value) {
        // A single value is treated as a one-part array; [{a:1}, {b:2}] gives one model holding a
        // and b.
        for (Object part : value instanceof Object[] ? (Object[]) value : new Object[] {value}) {
            // A part that is neither a model nor a map, null included, throws; parts before it
            // stay merged.
            if (!(part instanceof GloopModel || part instanceof Map))
                throw new IllegalArgumentException("A flux input is a Gloop model or a map, not " + part);
            // Each part is wrapped in a throwaway model so setValue turns it into properties,
            // which are then added to the shared input.
            GloopModel model = new GloopModel("input", true);
            model.setValue(part);
            model.getGloopProperties().forEach(input::addChild);
        }
    }

    public GloopModel getInputAsGloopModel() {
        return input;
    }

    public String getStartState() {
        return startState;
    }

    public void setStartState(String startState) {
        this.startState = startState;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }
}
