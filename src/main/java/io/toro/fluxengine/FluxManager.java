/*
 * Drives flux contexts and decides when they are written to the repository. execute builds a
 * context from a request, saves it once while it is still RUNNING, then runs it. There are two
 * ways to deliver an event: by id to one waiting context, or by tags, which moves every matching
 * waiting context of a package and then starts every flux that lists the event as a trigger. run
 * is the loop that both paths share, and it updates the stored context once, when the status
 * leaves RUNNING. States passed through in between are never stored one by one.
 */
package io.toro.fluxengine;

import io.toro.fluxengine.database.FluxContextRepository;
import io.toro.fluxengine.debugger.FluxStateContext;
import io.toro.fluxengine.exception.FluxNotFoundException;
import io.toro.fluxengine.model.FluxContext;
import io.toro.fluxengine.model.FluxContext.Status;
import io.toro.fluxengine.model.FluxExecutionRequest;
import io.toro.fluxengine.model.event.FluxEvent;
import io.toro.fluxengine.model.event.FluxEventSummary;
import io.toro.gloop.object.property.GloopModel;
import io.toro.martini.CoreMethods;
import io.toro.martini.util.ApplicationUtils;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * Runs fluxes (see {@link FluxLoader}): a context enters its states one after the other, running each state's
 * service (in the flux's package, with the context's input as parameters; a map it returns joins the input), until
 * a state waits for an event, ends the flux, or a service fails.
 */
public class FluxManager {

    /**
     * Written to on creation (save), at the end of every run and on terminate (update).
     */
    private final FluxContextRepository repository;

    public FluxManager(FluxContextRepository repository) {
        this.repository = repository;
    }

    public FluxContext execute(FluxExecutionRequest request, FluxLoader loader) {
        Map<String, Object> flux = loader.load(request.getFluxName());
        FluxContext context = new FluxContext();
        context.setName(request.getFluxName());
        context.setPackageName(loader.getPackageName());
        // Copies the tags so later changes to the request's set do not reach the context.
        context.setTags(new LinkedHashSet<>(request.getTags()));
        // The request's model becomes a fresh mutable map that the states' services and events
        // then add to.
        context.setInput(input(request.getInputAsGloopModel()));
        // An explicit start state overrides the YAML's start key; setStartState("review") begins
        // at state review.
        context.setState(request.getStartState() != null ? request.getStartState() : (String) flux.get("start"));
        // Called only for its check: an unknown start state throws IllegalArgumentException here,
        // before anything is saved.
        state(flux, context);
        // Saved before any service runs, so the stored context exists even if run then fails; run
        // updates it when it stops.
        repository.saveFluxContext(context);
        return run(context, flux);
    }

    public void terminate(Long contextId) {
        // An unknown id throws FluxNotFoundException.
        FluxContext context = context(contextId);
        // Sets TERMINATED whatever the current status is, even DONE or FAILED; a later sendEvent
        // then refuses the context because it is not waiting.
        context.setStatus(Status.TERMINATED);
        repository.updateFluxContext(context);
    }

    /** Moves on the waiting contexts of the loader's package that carry the event's tags, and starts the fluxes it triggers. */
    public FluxEventSummary sendEvent(FluxEvent event, FluxLoader loader) {
        FluxEventSummary summary = new FluxEventSummary();
        for (FluxContext context : repository.getFluxContextsByTags(event.getTags())) {
            // The package is compared before loading, so only flux files of this loader's package
            // are read. Delivery goes through the id-based sendEvent, which reads the flux again
            // from the package home.
            if (context.getStatus() == Status.WAITING && context.getPackageName().equals(loader.getPackageName())
                    && events(loader.load(context.getName()), context).containsKey(event.getName()))
                summary.getTransitioned().add(sendEvent(event, context.getId()).getId());
        }
        // Next, every flux of the package whose triggers list holds the event name is started
        // fresh; a flux without triggers counts as having an empty list. This runs after the first
        // loop, so contexts started here are never moved by the same event.
        for (String name : loader.names()) {
            // Every flux file is parsed again here, including those already loaded for waiting
            // contexts.
            if (((List<?>) loader.load(name).getOrDefault("triggers", List.of())).contains(event.getName())) {
                FluxExecutionRequest request = new FluxExecutionRequest(name);
                // Without event input the request keeps its empty model, so the flux starts with
                // no variables.
                if (event.getInput() != null)
                    request.setInput(event.getInput());
                // The new context carries the event's tags, so a later event whose tags it all
                // carries will reach it.
                request.setTags(event.getTags());
                // An exception from execute ends the loop and the method; contexts already moved
                // and fluxes already started stay as they are.
                summary.getExecuted().add(execute(request, loader).getId());
            }
        }
        return summary;
    }

    /** Moves the waiting context to the state its current state names for the event. */
    public FluxContext sendEvent(FluxEvent event, long contextId) {
        FluxContext context = context(contextId);
        // The flux is read from the context's own package under the package home, not through a
        // loader supplied by a caller.
        Map<String, Object> flux = new FluxLoader(context.getPackageName(), ApplicationUtils.getPackageHomePath().resolve(context.getPackageName()))
                .load(context.getName());
        // Resolved before the status check, so the current state must still exist in the YAML even
        // for a context that is not waiting; otherwise state() throws IllegalArgumentException.
        Object target = events(flux, context).get(event.getName());
        // Rejects both a context that is not WAITING and an event its state does not map: a DONE
        // context, or event "cancel" on a state with events {approve: approved}, throws
        // IllegalStateException.
        if (context.getStatus() != Status.WAITING || target == null)
            throw new IllegalStateException("Flux context " + contextId + " (" + context.getStatus() + " in state '" + context.getState()
                    + "') does not wait for event '" + event.getName() + "'");
        // Event input joins the shared variables and overwrites same-named ones before the target
        // state runs.
        context.getInput().putAll(input(event.getInput()));
        context.setState((String) target);
        // Only RUNNING lets run's loop begin.
        context.setStatus(Status.RUNNING);
        return run(context, flux);
    }

    /**
     * Turns the repository's null for an unknown id into FluxNotFoundException.
     */
    private FluxContext context(Long contextId) {
        FluxContext context = repository.getContext(contextId);
        if (context == null)
            throw new FluxNotFoundException(contextId);
        return context;
    }

    /**
     * Always returns a new mutable LinkedHashMap: a GloopModel is converted to Java objects, null
     * becomes an empty map and a map is copied; any other value fails the cast with
     * ClassCastException.
     */
    private static Map<String, Object> input(Object input) {
        Object java = input instanceof GloopModel ? ((GloopModel) input).toJava(false, false) : input;
        return java == null ? new LinkedHashMap<>() : new LinkedHashMap<>((Map<String, Object>) java);
    }

    /**
     * Returns the body of the current state. A state listed with nothing under it (YAML "done:")
     * yields an empty map, while a name missing from states throws IllegalArgumentException, as
     * does every name when the flux has no states.
     */
    private static Map<String, Object> state(Map<String, Object> flux, FluxContext context) {
        Object state = ((Map<?, ?>) flux.getOrDefault("states", Map.of())).get(context.getState());
        if (state == null && !((Map<?, ?>) flux.getOrDefault("states", Map.of())).containsKey(context.getState()))
            throw new IllegalArgumentException("Flux '" + context.getName() + "' has no state '" + context.getState() + "'");
        return state == null ? Map.of() : (Map<String, Object>) state;
    }

    /**
     * A state without events gives an empty map, so no event name matches it.
     */
    private static Map<String, Object> events(Map<String, Object> flux, FluxContext context) {
        return (Map<String, Object>) state(flux, context).getOrDefault("events", Map.of());
    }

    /**
     * Each pass of the loop handles one state and then either follows next or sets WAITING, DONE
     * or FAILED, which ends the loop. next links that form a cycle, with services that never fail,
     * keep it going.
     */
    private FluxContext run(FluxContext context, Map<String, Object> flux) {
        while (context.getStatus() == Status.RUNNING) {
            // Outside the try, so an unknown state name throws out of run without marking the
            // context FAILED.
            Map<String, Object> state = state(flux, context);
            FluxStateContext stateContext = new FluxStateContext();
            stateContext.setName(context.getState());
            stateContext.setStartTime(System.currentTimeMillis());
            // A snapshot copy, so later merges into the context's input do not change what this
            // record shows.
            stateContext.setInput(new LinkedHashMap<>(context.getInput()));
            // Keyed by state name, so entering a state again replaces its earlier record.
            context.getStateContexts().put(context.getState(), stateContext);
            try {
                if (state.get("service") != null) {
                    // The service gets a copy of the variables, so changes it makes to its
                    // parameters do not reach the context; only a returned map does.
                    Object output = CoreMethods.invoke(context.getPackageName(), (String) state.get("service"), new LinkedHashMap<>(context.getInput()));
                    stateContext.setOutput(output instanceof GloopModel ? ((GloopModel) output).toJava(false, false) : output);
                    // Only map output is merged, overwriting same keys: input {a:1} with output
                    // {a:2, b:3} leaves {a:2, b:3}. Other output is recorded but not shared.
                    if (stateContext.getOutput() instanceof Map)
                        context.getInput().putAll((Map<String, Object>) stateContext.getOutput());
                }
                // next takes precedence over events, so a state with both moves on at once and
                // never waits.
                if (state.get("next") != null)
                    context.setState((String) state.get("next"));
                else
                    context.setStatus(state.get("events") != null ? Status.WAITING : Status.DONE);
            } catch (Throwable e) {
                stateContext.setError(String.valueOf(e.getMessage()));
                context.setStatus(Status.FAILED);
            }
            // The end time is set whether the state succeeded or failed.
            stateContext.setEndTime(System.currentTimeMillis());
        }
        // The only write of the run, made once the status has left RUNNING.
        repository.updateFluxContext(context);
        return context;
    }
}
