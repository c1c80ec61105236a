/*
 * Exercises GloopMethods helpers without starting the runtime: a dynamic model is turned into a
 * name/value array and back, and a scriptlet runs against an execution context's variables.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;

import org.junit.jupiter.api.Test;

class GloopMethodsTest {

    @Test
    void dynamicModelToMapModelArrayAndBack() {
        GloopModel dynamic = (GloopModel) JsonMethods.jsonStringToGloopObject("{\"TORO\":\"Cloud\",\"n\":2,\"sub\":{\"x\":true}}");
        GloopModel entries = GloopMethods.dynamicModelToMapModelArray(dynamic);
        // Each top-level key becomes one entry, in key order; a nested model stays a single value
        // and is not flattened.
        assertEquals("{\"output\":[{\"name\":\"TORO\",\"value\":\"Cloud\"},{\"name\":\"n\",\"value\":2},"
                + "{\"name\":\"sub\",\"value\":{\"x\":true}}]}", JsonMethods.gloopObjectToJsonString(entries));

        GloopModel back = GloopMethods.mapModelArrayToDynamicModel(entries.get("output"));
        assertEquals("{\"TORO\":\"Cloud\",\"n\":2,\"sub\":{\"x\":true}}", JsonMethods.gloopObjectToJsonString(back));
    }

    @Test
    void runScriptletSeesAndSetsContextVariables() {
        // try-with-resources closes the context after the checks.
        try (GloopExecutionContext context = new GloopExecutionContext()) {
            context.getCurrentVariableContext().put("name", "Ann");
            // The scriptlet returns the assigned value, and the new variable also lands in the
            // context, as the next check shows.
            assertEquals("Hello Ann", GloopMethods.runScriptlet("greeting = 'Hello ' + name", context));
            assertEquals("{\"name\":\"Ann\",\"greeting\":\"Hello Ann\"}", GloopMethods.contextToJsonString(context));
        }
    }
}
