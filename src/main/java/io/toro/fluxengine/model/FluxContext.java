/*
 * Mutable bean holding one flux run's progress. FluxManager changes it in place and the repository
 * stores it. The status starts as RUNNING, and run keeps stepping while it stays so. WAITING waits
 * for an event, and nothing in FluxManager moves a context out of DONE, FAILED or TERMINATED.
 */
package io.toro.fluxengine.model;

import io.toro.fluxengine.debugger.FluxStateContext;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A running (or ended) flux: its current state and status, tags, input (the variables its states share) and the
 * last run of each state.
 */
public class FluxContext {

    /**
     * FluxManager.sendEvent accepts events only for WAITING contexts.
     */
    public enum Status { RUNNING, WAITING, DONE, FAILED, TERMINATED }

    private Long id;
    private String name;
    /**
     * The package whose services the states call and whose flux folder holds the definition.
     */
    private String packageName;
    /**
     * Name of the current state, a key of the flux's states map.
     */
    private String state;
    private Status status = Status.RUNNING;
    private Set<String> tags = new LinkedHashSet<>();
    /**
     * Variables shared by the states: the starting input, merged map outputs of services and event
     * input. The getter returns the live map, which FluxManager mutates.
     */
    private Map<String, Object> input = new LinkedHashMap<>();
    /**
     * Latest record of each state, in the order the states were first entered, because re-putting
     * a key keeps its position.
     */
    private Map<String, FluxStateContext> stateContexts = new LinkedHashMap<>();

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public Set<String> getTags() {
        return tags;
    }

    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    public Map<String, Object> getInput() {
        return input;
    }

    public void setInput(Map<String, Object> input) {
        this.input = input;
    }

    public Map<String, FluxStateContext> getStateContexts() {
        return stateContexts;
    }

    public void setStateContexts(Map<String, FluxStateContext> stateContexts) {
        this.stateContexts = stateContexts;
    }

    /**
     * null for a state never entered.
     */
    public FluxStateContext getStateContext(String stateName) {
        return stateContexts.get(stateName);
    }
}
