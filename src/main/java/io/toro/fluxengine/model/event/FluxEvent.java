/*
 * Data for FluxManager.sendEvent: a name matched against a state's events and a flux's triggers,
 * input merged into the context's variables, and tags that select which contexts receive it.
 */
package io.toro.fluxengine.model.event;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An external event: its name, input (a Gloop model or a map) and the tags a waiting context must carry to get it.
 */
public class FluxEvent {

    private final String name;
    private Object input;
    /**
     * There is no setter, so callers add tags through getTags.
     */
    private final Set<String> tags = new LinkedHashSet<>();

    public FluxEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Object getInput() {
        return input;
    }

    public void setInput(Object input) {
        this.input = input;
    }

    public Set<String> getTags() {
        return tags;
    }
}
