// Stand-in for the Gloop flow engine's entry point: runs a service of the context's package by name (no flows).
package io.toro.gloop;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.exception.GloopException;
import io.toro.gloop.object.GloopObjectRegistry;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.coder.development.impl.gloop.PackageAwareGloopExecutionContextConfigurer;
import io.toro.martini.invoker.Service;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.service.ServiceMeta;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Gloop {

    private Gloop() {
    }

    /**
     * Runs the service {@code type:group/service} with positional inputs bound in order to its parameters; a single
     * map or model input is taken by name instead.
     */
    public static GloopModel invokeGloop(GloopExecutionContext context, String serviceName, Object[] inputs) throws GloopException {
        if (inputs.length == 1 && (inputs[0] instanceof Map || inputs[0] instanceof GloopModel && !((GloopModel) inputs[0]).isArray()))
            return invokeGloop(context, serviceName, inputs[0] instanceof Map ? (Map) inputs[0] : byName((GloopModel) inputs[0]));
        Service service = service(context, serviceName);
        List<String> names = service.parameterNames(inputs.length);
        if (names.size() != inputs.length)
            throw new GloopException("Service '" + serviceName + "' takes no " + inputs.length + " inputs");
        Map<String, Object> parameters = new LinkedHashMap<>();
        for (int i = 0; i < inputs.length; i++)
            parameters.put(names.get(i), inputs[i]);
        return output(service.execute(parameters));
    }

    public static GloopModel invokeGloop(GloopExecutionContext context, String serviceName, Map inputs) throws GloopException {
        return output(service(context, serviceName).execute(inputs));
    }

    private static Service service(GloopExecutionContext context, String serviceName) throws GloopException {
        MartiniPackage martiniPackage = (MartiniPackage) context.getAttributes().get(PackageAwareGloopExecutionContextConfigurer.PACKAGE_ATTRIBUTE);
        if (martiniPackage == null)
            throw new GloopException("No package is set on the context, cannot run '" + serviceName + "'");
        ServiceMeta meta = ServiceMeta.from(serviceName);
        return martiniPackage.getServiceContainerRegistry().container(meta.getServiceGroup().getServiceString())
                .flatMap(group -> group.load(meta.getServiceName()))
                .orElseThrow(() -> new GloopException("Could not find service '" + serviceName + "' in package " + martiniPackage.getName()));
    }

    private static Map<String, Object> byName(GloopModel input) {
        Map<String, Object> parameters = new LinkedHashMap<>();
        for (GloopObject property : input.getGloopProperties())
            parameters.put(property.getName(), property instanceof GloopModel ? property : property.getValue());
        return parameters;
    }

    /** A model result as it is, a map as an open model, anything else as the property "output". */
    private static GloopModel output(Object result) {
        if (result instanceof GloopModel)
            return (GloopModel) result;
        if (result instanceof Map)
            return (GloopModel) GloopObjectRegistry.getRegisteredObject("output", result);
        GloopModel output = new GloopModel("output", true);
        output.put("output", result);
        return output;
    }
}
