/*
 * Exposes flux-engine operations as static helpers for scripts: starting flux services,
 * terminating them, sending external events, editing context tags and querying stored flux
 * contexts. Spring builds the single instance through the constructor, which writes the context
 * repository and package provider into static fields, so every static method that reads them needs
 * that construction to have run first. Execution, termination and event sending look up a package
 * through GroovyMethods.getPackage() and go through its FluxFeature's manager and loader. Queries
 * and tag edits go straight to the repository. The public
 * getContext/getContexts/getFluxStateContext methods wrap the hidden fluxGet* results in a
 * GloopModel through buildModel.
 */
package io.toro.martini;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;

import io.toro.fluxengine.database.FluxContextRepository;
import io.toro.fluxengine.debugger.FluxStateContext;
import io.toro.fluxengine.exception.FluxNotFoundException;
import io.toro.fluxengine.model.FluxContext;
import io.toro.fluxengine.model.FluxExecutionRequest;
import io.toro.fluxengine.model.event.FluxEvent;
import io.toro.fluxengine.model.event.FluxEventSummary;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopHide;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.gloop.object.property.GloopString;
import io.toro.martini.ipackage.FluxFeature;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.MartiniPackageProvider;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;

public final class FluxMethods {

    /**
     * {@link FluxContextRepository} to be set via Constructor
     */
    private static FluxContextRepository fluxContextRepository;

    /**
     * {@link MartiniPackageProvider} to be set via Constructor
     */
    private static MartiniPackageProvider packageProvider;

    private static final String NAME_CONTEXT_ID = "contextId";
    private static final String NAME_STATE_NAME = "stateName";
    private static final String NAME_SUMMARY  = "summary";

    private static final String DOC_CONTEXT_ID = "id of the flux context";
    private static final String DOC_EXECUTE = "Executes a flux service of a certain package";
    private static final String DOC_PACKAGE_NAME = "name of the Martini package where the flux is contained";
    private static final String DOC_FLUX_NAME = "name of the flux service";
    private static final String DOC_TAGS_INCLUDE = "tags to include to the service";
    private static final String DOC_TAGS_REMOVE = "tags to remove from the service";
    private static final String DOC_EXTERNAL_EVENT = "the external event to send";
    private static final String DOC_FLUX_INPUT = "flux input to set";
    private static final String DOC_START_STATE = "name of state where the execution should start";
    private static final String DOC_SUMMARY = "summary of executed and transitioned flux services";
    private static final String DOC_TRANSITIONED_STATE = "name of the transitioned state";
    private static final String DOC_SEND_EXTERNAL_EVENT = "Sends an external event to all flux services that can execute waiting and trigger flux services";

    /**
     * Gloop docs parsed by buildModel; each declares one property (fluxContext, fluxContexts,
     * fluxStateContext), and that name must match the propertyName argument passed alongside the
     * doc.
     */
    private static final String FLUX_CONTEXT_OUTPUT = "output:context of a running flux service{\nfluxContext#io.toro.martini.flux.FluxContext{\n}\n}";
    private static final String FLUX_CONTEXT_OUTPUT_ARRAY = "output:list of context of running flux services{\nfluxContexts#io.toro.martini.flux.FluxContext[]{\n}\n}";
    private static final String STATE_CONTEXT_OUTPUT = "output:context of a running flux' state{\nfluxStateContext#io.toro.martini.flux.FluxStateContext{\n}\n}";


    /**
     * Spring injects both collaborators here and the constructor copies them into static fields.
     * Until this has run, fluxContextRepository is null and any repository-backed static method
     * throws NullPointerException.
     */
    @Autowired
    FluxMethods(FluxContextRepository contextRepository, MartiniPackageProvider packageProvider) {
        // Assigned through the class name because the constructor parameter for the repository has
        // a different name, while the package provider parameter shadows its field.
        FluxMethods.fluxContextRepository = contextRepository;
        FluxMethods.packageProvider = packageProvider;
    }


    /**
     * Shared body of every fluxExecute overload. It builds a FluxExecutionRequest for fluxName and
     * copies in only the optional values that are non-null, so null means "keep the request
     * default". It then adds the package name to the input and runs the request through the
     * package's FluxFeature manager and loader. The returned value is the id of the context that
     * execute hands back.
     */
    private static Long doExecute(String fluxName, Object input, String startState, Set<String> tags) {
        MartiniPackage martiniPackage = GroovyMethods.getPackage();
        // A null package is treated as the flux not existing. No request is built in that case and
        // FluxNotFoundException is raised with the flux name.
        if(martiniPackage != null) {
            FluxFeature fluxFeature = martiniPackage.getFeature(FluxFeature.class);
            // The request is created before the null checks, so a call such as fluxExecute("x")
            // still sends a request with only the name set.
            FluxExecutionRequest request = new FluxExecutionRequest(fluxName);

            if(input != null) {
                request.setInput(input);
            }
            if(startState != null) {
                request.setStartState(startState);
            }
            if(tags != null) {
                request.setTags(tags);
            }

            // Add the name of the currently executing martini package to the input
            request.getInputAsGloopModel().addChild(new GloopString("$fluxPackageName", martiniPackage.getName()));

            // The package-name entry is added after setInput runs, so it goes into the input the
            // caller supplied rather than being set beforehand.
            return fluxFeature.getFluxManager().execute(request, fluxFeature.getFluxLoader()).getId();
        }
        else {
            throw new FluxNotFoundException(fluxName);
        }

    }

    /**
     * Builds the event passed to the manager's sendEvent. A null input leaves the event's own
     * input untouched. Tags are merged into the event's existing tag set with addAll rather than
     * replacing it, so duplicates collapse if that set is a Set.
     */
    private static FluxEvent createEvent(String event, Object input, Set<String> tags){
        FluxEvent fluxEvent = new FluxEvent(event);
        if(input != null) {
            fluxEvent.setInput(input);
        }
        if(tags != null) {
            fluxEvent.getTags().addAll(tags);
        }
        return fluxEvent;
    }

    /**
     * Parses the gloop doc into a fresh output model, finds the property named propertyName inside
     * it, and stores value there. It returns the outer model, not the property, so callers get an
     * object shaped like the doc, for example one holding fluxContexts.
     */
    private static GloopModel buildModel(Object value, String gloopDoc, String propertyName) {
        GloopModel outputModel = GloopObject.fromGloopDoc(gloopDoc);
        GloopModel valueModel = outputModel.get(propertyName);
        // The value is set as given, so a null from a lookup (for example an unknown context id)
        // ends up as a null property rather than an exception here.
        valueModel.setValue(value);
        return outputModel;
    }


    /**
     * Wraps fluxGetContext in the FLUX_CONTEXT_OUTPUT shape. An id with no stored context yields a
     * model whose fluxContext property holds null.
     */
    @GloopObjectParameter(FLUX_CONTEXT_OUTPUT)
    @GloopComment("Retrieves a flux context based on its id.")
    public static GloopModel getContext(
            @GloopParameter(value = DOC_CONTEXT_ID, allowNull = false) Long contextId) {
        return buildModel(fluxGetContext(contextId), FLUX_CONTEXT_OUTPUT, "fluxContext");
    }


    /**
     * Returns every stored context, unfiltered, under the fluxContexts property.
     */
    @GloopObjectParameter(FLUX_CONTEXT_OUTPUT_ARRAY)
    @GloopComment("Retrieves all flux contexts")
    public static GloopModel getContexts() {
        return buildModel(fluxGetContexts(), FLUX_CONTEXT_OUTPUT_ARRAY, "fluxContexts");
    }

    /**
     * In Java, a call with a single String, such as getContexts("order"), binds to this
     * fixed-arity overload before the String... tags overload is considered. So one string is read
     * as a flux name, not as a tag.
     */
    @GloopObjectParameter(FLUX_CONTEXT_OUTPUT_ARRAY)
    @GloopComment("Retrieves all flux contexts with the specified name")
    public static GloopModel getContexts(
            @GloopParameter(value = "name of the flux services", allowNull = false) String name) {
        return buildModel(fluxGetContexts(name), FLUX_CONTEXT_OUTPUT_ARRAY, "fluxContexts");
    }

    /**
     * Filters by name and by the tags; the hidden counterpart turns the tags into a set first, so
     * repeated tags count once.
     */
    @GloopObjectParameter(FLUX_CONTEXT_OUTPUT_ARRAY)
    @GloopComment("Retrieves all flux contexts with the specified name and tags")
    public static GloopModel getContexts(
            @GloopParameter(value = "name of the flux services", allowNull = false) String name,
            @GloopParameter(value = "list of tags that the flux services should contain") String... tags) {
        return buildModel(fluxGetContexts(name, tags), FLUX_CONTEXT_OUTPUT_ARRAY, "fluxContexts");
    }

    /**
     * Filters by tags alone through fluxGetContexts(String...).
     */
    @GloopObjectParameter(FLUX_CONTEXT_OUTPUT_ARRAY)
    @GloopComment("Retrieves all flux contexts that contains the specified tags")
    public static GloopModel getContexts(
            @GloopParameter(value = "list of tags that the flux services should contain", allowNull = false) String... tags) {
        return buildModel(fluxGetContexts(tags), FLUX_CONTEXT_OUTPUT_ARRAY, "fluxContexts");
    }

    /**
     * Delegates to fluxGetStateContext, which returns null when the context id is unknown, so the
     * fluxStateContext property may be null.
     */
    @GloopObjectParameter(STATE_CONTEXT_OUTPUT)
    @GloopComment("Retrieves the state context of a running flux service")
    public static GloopModel getFluxStateContext(
            @GloopParameter(value = "id of the flux context", allowNull = false) Long contextId,
            @GloopParameter(value = "name of the state", allowNull = false) String stateName) {
        return buildModel(fluxGetStateContext(contextId, stateName), STATE_CONTEXT_OUTPUT, "fluxStateContext");
    }


    /**
     * All fluxExecute overloads differ only in which of input, startState and tags they take. Each
     * passes null for the parameters it lacks, and doExecute then skips those setters. In Java, a
     * two-argument call with a literal null second argument matches several overloads and does not
     * compile without a cast.
     */
    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName,
            @GloopParameter(name = "input", value = DOC_FLUX_INPUT)
                    GloopModel input,
            @GloopParameter(name = "startState", value = DOC_START_STATE)
                    String startState,
            @GloopParameter(name = "tags", value = DOC_TAGS_INCLUDE)
                    Set<String> tags) {

        // The GloopModel and Map overloads both reach doExecute as Object, so the request receives
        // the input object as it is.
        return doExecute(fluxName, input, startState, tags);
    }

    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName,
            @GloopParameter(name = "input", value = DOC_FLUX_INPUT)
                    Map<String, Object> input,
            @GloopParameter(name = "startState", value = DOC_START_STATE)
                    String startState,
            @GloopParameter(name = "tags", value = DOC_TAGS_INCLUDE)
                    Set<String> tags) {

        return doExecute(fluxName, input, startState, tags);
    }

    /**
     * Name-only form: doExecute receives three nulls, so only the name and the added
     * $fluxPackageName entry reach the request.
     */
    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName) {

        return doExecute(fluxName, null, null, null);
    }

    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName,
            @GloopParameter(name = "startState", value = DOC_START_STATE)
                    String startState) {

        return doExecute(fluxName, null, startState, null);
    }

    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName,
            @GloopParameter(name = "input", value = DOC_FLUX_INPUT)
                    GloopModel input) {

        return doExecute(fluxName, input, null, null);
    }

    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName,
            @GloopParameter(name = "input", value = DOC_FLUX_INPUT)
                    Map<String, Object> input) {

        return doExecute(fluxName, input, null, null);
    }

    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName,
            @GloopParameter(name = "startState", value = DOC_START_STATE)
                    String startState,
            @GloopParameter(name = "input", value = DOC_FLUX_INPUT)
                    GloopModel input) {

        return doExecute(fluxName, input, startState, null);
    }

    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName,
            @GloopParameter(name = "startState", value = DOC_START_STATE)
                    String startState,
            @GloopParameter(name = "input", value = DOC_FLUX_INPUT)
                    Map<String, Object> input) {

        return doExecute(fluxName, input, startState, null);
    }

    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName,
            @GloopParameter(name = "tags", value = DOC_TAGS_INCLUDE)
                    Set<String> tags) {

        return doExecute(fluxName, null, null, tags);
    }

    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName,
            @GloopParameter(name = "startState", value = DOC_START_STATE)
                    String startState,
            @GloopParameter(name = "tags", value = DOC_TAGS_INCLUDE)
                    Set<String> tags) {

        return doExecute(fluxName, null, startState, tags);
    }

    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName,
            @GloopParameter(name = "input", value = DOC_FLUX_INPUT)
                    GloopModel input,
            @GloopParameter(name = "tags", value = DOC_TAGS_INCLUDE)
                    Set<String> tags) {

        return doExecute(fluxName, input, null, tags);
    }

    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName,
            @GloopParameter(name = "input", value = DOC_FLUX_INPUT)
                    Map<String, Object> input,
            @GloopParameter(name = "tags", value = DOC_TAGS_INCLUDE)
                    Set<String> tags) {

        return doExecute(fluxName, input, null, tags);
    }

    /**
     * Only overload that accepts loose inputs; the whole Object[] array is passed as the single
     * input object, and an empty call gives a zero-length array rather than null, so setInput is
     * still called.
     */
    @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID)
    @GloopComment(DOC_EXECUTE)
    public static Long fluxExecute(
            @GloopParameter(name = "fluxName", value = DOC_FLUX_NAME, allowNull = false)
                    String fluxName,
            @GloopParameter(name = "tags", value = DOC_TAGS_INCLUDE)
                    Set<String> tags,
            @GloopParameter(name = "inputs", value = "flux inputs to set")
                    Object... inputs) {

        return doExecute(fluxName, inputs, null, tags);
    }

    /**
     * Finds the package and asks its flux manager to terminate the given context id; nothing is
     * returned to the caller.
     */
    @GloopParameter("true if deletion is successful and false if the flux is not found")
    @GloopComment("Terminates the execution of a flux service")
    public static void fluxTerminate(
            @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID, allowNull = false) Long contextId) {

        MartiniPackage martiniPackage = GroovyMethods.getPackage();
        martiniPackage.getFeature(FluxFeature.class).getFluxManager().terminate(contextId);
    }

    @GloopParameter(name = NAME_SUMMARY, value = DOC_SUMMARY)
    @GloopComment(DOC_SEND_EXTERNAL_EVENT)
    public static FluxEventSummary fluxSendEvent(
            @GloopParameter(name = "event", value = DOC_EXTERNAL_EVENT, allowNull = false)
                    String event,
            @GloopParameter(name = "input", value = DOC_FLUX_INPUT)
                    GloopModel input,
            @GloopParameter(name = "tags", value = DOC_TAGS_INCLUDE)
                    Set<String> tags) {

        // Broadcast form: the event goes to the manager together with the loader rather than to
        // one context id, and the manager's FluxEventSummary is returned as it is.
        MartiniPackage martiniPackage = GroovyMethods.getPackage();
        FluxFeature fluxFeature = martiniPackage.getFeature(FluxFeature.class);
        // createEvent runs before sendEvent, so the input and tags are already on the event when
        // the manager receives it.
        return fluxFeature.getFluxManager().sendEvent(createEvent(event, input, tags), fluxFeature.getFluxLoader());
    }

    @GloopComment(DOC_SEND_EXTERNAL_EVENT)
    @GloopParameter(name = NAME_SUMMARY, value = DOC_SUMMARY)
    public static FluxEventSummary fluxSendEvent(
            @GloopParameter(name = "event", value = DOC_EXTERNAL_EVENT, allowNull = false)
                    String event,
            @GloopParameter(name = "input", value = DOC_FLUX_INPUT)
                    Map<String, Object> input,
            @GloopParameter(name = "tags", value = DOC_TAGS_INCLUDE)
                    Set<String> tags) {

        MartiniPackage martiniPackage = GroovyMethods.getPackage();
        FluxFeature fluxFeature = martiniPackage.getFeature(FluxFeature.class);
        return fluxFeature.getFluxManager().sendEvent(createEvent(event, input, tags), fluxFeature.getFluxLoader());
    }

    @GloopComment(DOC_SEND_EXTERNAL_EVENT)
    @GloopParameter(name = NAME_SUMMARY, value = DOC_SUMMARY)
    public static FluxEventSummary fluxSendEvent(
            @GloopParameter(name = "event", value = DOC_EXTERNAL_EVENT, allowNull = false)
                    String event,
            @GloopParameter(name = "tags", value = DOC_TAGS_INCLUDE)
                    Set<String> tags) {

        // ImmutableMap.of() is a Map, so this resolves to the Map overload above and sends a
        // non-null empty input. For example, fluxSendEvent("paid", tags) calls setInput with {}
        // rather than leaving the input unset.
        return fluxSendEvent(event, ImmutableMap.of(), tags);
    }

    /**
     * Targeted form: the event is sent to one context by its id. The String returned is getState()
     * of the manager's result, which the annotation names as the transitioned state.
     */
    @GloopParameter(name = NAME_STATE_NAME, value = DOC_TRANSITIONED_STATE)
    @GloopComment(DOC_SEND_EXTERNAL_EVENT)
    public static String fluxSendEvent(
            @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID, allowNull = false)
                    Long contextId,
            @GloopParameter(name = "event", value = DOC_EXTERNAL_EVENT, allowNull = false)
                    String event,
            @GloopParameter(name = "input", value = DOC_FLUX_INPUT)
                    GloopModel input) {

        MartiniPackage martiniPackage = GroovyMethods.getPackage();
        FluxFeature fluxFeature = martiniPackage.getFeature(FluxFeature.class);
        // Tags are passed as null here, so createEvent leaves the event's tags as created; only
        // the broadcast overloads attach tags.
        return fluxFeature.getFluxManager().sendEvent(
                createEvent(event, input, null), contextId.longValue()).getState();
    }

    @GloopComment(DOC_SEND_EXTERNAL_EVENT)
    @GloopParameter(name = NAME_STATE_NAME, value = DOC_TRANSITIONED_STATE)
    public static String fluxSendEvent(
            @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID, allowNull = false)
                    Long contextId,
            @GloopParameter(name = "event", value = DOC_EXTERNAL_EVENT, allowNull = false)
                    String event,
            @GloopParameter(name = "input", value = DOC_FLUX_INPUT)
                    Map<String, Object> input) {

        MartiniPackage martiniPackage = GroovyMethods.getPackage();
        FluxFeature fluxFeature = martiniPackage.getFeature(FluxFeature.class);
        return fluxFeature.getFluxManager().sendEvent(
                createEvent(event, input, null), contextId.longValue()).getState();
    }

    @GloopComment(DOC_SEND_EXTERNAL_EVENT)
    @GloopParameter(name = NAME_STATE_NAME, value = DOC_TRANSITIONED_STATE)
    public static String fluxSendEvent(
            @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID, allowNull = false)
                    Long contextId,
            @GloopParameter(name = "event", value = DOC_EXTERNAL_EVENT, allowNull = false)
                    String event) {

        // Same empty-map pattern as the broadcast overload: fluxSendEvent(7L, "paid") becomes the
        // Map overload with {} as input.
        return fluxSendEvent(contextId, event, ImmutableMap.of());
    }

    @GloopComment("Adds tags to a running flux service")
    public static void fluxAddTags(
            @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID, allowNull = false)
                    Long contextId,
            @GloopParameter(name = "tags", value = DOC_TAGS_INCLUDE)
                    String... tags) {

        // Looks up the context through the repository. An unknown id throws FluxNotFoundException
        // with the numeric id and writes nothing.
        FluxContext context = fluxGetContext(contextId);
        if (context != null) {
            // Tags are collected into a HashSet first, so duplicates in the arguments collapse;
            // with no tag arguments, nothing is added but the update below still runs.
            context.getTags().addAll(Sets.newHashSet(tags));
            // The tag change is made on the fetched object and saved only through
            // updateFluxContext, so it must follow the addAll to be persisted.
            fluxContextRepository.updateFluxContext(context);
        }
        else {
            throw new FluxNotFoundException(contextId.longValue());
        }
    }

    @GloopComment("Removes tags to a running flux service")
    public static void fluxRemoveTags(
            @GloopParameter(name = NAME_CONTEXT_ID, value = DOC_CONTEXT_ID, allowNull = false)
                    Long contextId,
            @GloopParameter(name = "tags", value = DOC_TAGS_REMOVE)
                    String... tags) {

        FluxContext context = fluxGetContext(contextId);
        if (context != null) {
            // Mirrors fluxAddTags: removeAll on the context's tag set, then updateFluxContext
            // saves it; tags the context lacks are ignored by removeAll.
            context.getTags().removeAll(Sets.newHashSet(tags));
            fluxContextRepository.updateFluxContext(context);
        }
        else {
            throw new FluxNotFoundException(contextId.longValue());
        }
    }


    /**
     * Retrieves a {@link FluxContext} based on its id
     * @param contextId unique id of the flux to be fetched
     * @return {@link FluxContext}
     */
    @GloopParameter("the context of the running flux")
    @GloopComment("Retrieves a {@link FluxContext} based on its id")
    @GloopHide
    public static FluxContext fluxGetContext(
            @GloopParameter(name = NAME_CONTEXT_ID, value = "the id of the flux being queried")
                    Long contextId) {
        // Returns the repository result directly; callers in this class treat null as "no such
        // context".
        return fluxContextRepository.getContext(contextId);
    }


    /**
     * Retrieves all {@link FluxContext} from the repository
     * @return list of {@link FluxContext}
     */
    @GloopParameter("all flux contexts")
    @GloopComment("Retrieves all {@link FluxContext} from the repository")
    @GloopHide
    public static List<FluxContext> fluxGetContexts() {
        // Unfiltered repository read; getContexts() wraps this list into a GloopModel.
        return fluxContextRepository.getAllFluxContexts();
    }


    /**
     * Retrieves all {@link FluxContext} with the specified name
     * @param name name of the flux
     * @return list of {@link FluxContext}
     */
    @GloopParameter("the selected flux services")
    @GloopComment("Retrieves all {@link FluxContext} with the specified name")
    @GloopHide
    public static List<FluxContext> fluxGetContexts(
            @GloopParameter(name = "name", value = "the name of the flux services") String name) {
        return fluxContextRepository.getAllFluxContextsWithNameOf(name);
    }


    /**
     * Retrieves all {@link FluxContext} with the specified name and that contains all the tags specified
     * @param name name of the flux
     * @param tags tags that must be present in the flux
     * @return list of {@link FluxContext}
     */
    @GloopParameter("the selected flux services")
    @GloopComment("Retrieves all {@link FluxContext} with the specified name and that contains all the tags specified")
    @GloopHide
    public static List<FluxContext> fluxGetContexts(
            @GloopParameter(name = "name", value = "the name of the flux services") String name,
            @GloopParameter(name = "tags", value = "the tags that the flux services should contain") String... tags) {
        // The tag array becomes a HashSet, so for example ("a", "a", "b") is sent to the
        // repository as {a, b}.
        return fluxContextRepository.getAllFluxContextsWithNameAndTags(name, Sets.newHashSet(tags));
    }


    /**
     * Retrieves all {@link FluxContext} that contains all the tags specified
     * @param tags tags that must be present in the flux
     * @return list of {@link FluxContext}
     */
    @GloopParameter("the selected flux services")
    @GloopComment("Retrieves all {@link FluxContext} that contains all the tags specified")
    @GloopHide
    public static List<FluxContext> fluxGetContexts(
            @GloopParameter(name = "tags", value = "the tags that the flux services should contain") String... tags) {
        // Same set conversion as the name-and-tags query, without any name filter.
        return fluxContextRepository.getFluxContextsByTags(Sets.newHashSet(tags));
    }


    @GloopParameter("the context of the state")
    @GloopComment("Retrieves the {@link FluxStateContext} of a running flux service")
    @GloopHide
    public static FluxStateContext fluxGetStateContext(
            @GloopParameter(name = NAME_CONTEXT_ID, value = "the id of the flux")
                    Long contextId,
            @GloopParameter(name = NAME_STATE_NAME, value = "the name of the state")
                    String stateName) {

        // Reuses fluxGetContext, so state lookup goes through the same repository read as the
        // other queries.
        FluxContext fluxContext = fluxGetContext(contextId);
        FluxStateContext stateContext = null;
        if(fluxContext != null) {
            stateContext = fluxContext.getStateContext(stateName);
        }
        // Stays null when the context id is unknown; otherwise it is whatever getStateContext
        // returns for stateName.
        return stateContext;
    }

}
