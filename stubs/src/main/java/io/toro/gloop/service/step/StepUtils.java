// Stand-in for the Gloop library's step helpers: Groovy evaluation over a context's variables.
package io.toro.gloop.service.step;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;

public final class StepUtils {

    private StepUtils() {
    }

    /**
     * Runs a Groovy script. Its variables are the given variable context's properties (new variables are added to
     * it) and {@code context}, the execution context.
     */
    public static Object eval(GloopExecutionContext context, GloopModel variables, Object step, String script, String scriptName) {
        Binding binding = new Binding() {
            @Override
            public Object getVariable(String name) {
                return variables != null && variables.get(name + "$Gloop") != null ? variables.get(name) : super.getVariable(name);
            }

            @Override
            public void setVariable(String name, Object value) {
                if (variables != null)
                    variables.put(name, value);
                else
                    super.setVariable(name, value);
            }

            @Override
            public boolean hasVariable(String name) {
                return variables != null && variables.get(name + "$Gloop") != null || super.hasVariable(name);
            }
        };
        binding.getVariables().put("context", context);
        return new GroovyShell(binding).evaluate(script, scriptName);
    }
}
