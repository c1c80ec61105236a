/*
 * Every invocation path ends in one of two core methods that apply the current package's settings
 * to an execution context and then pass the GloopDoc and inputs to Gloop.invokeGloop. The
 * convenience overloads each create a fresh GloopExecutionContext and close it in a finally block,
 * either always or only when closeContext is true. Overloads taking a GloopModel wrap it as the
 * sole input. The remaining methods hand text to the Gloop parsers.
 */
package io.toro.martini.gloop;

import io.toro.gloop.Gloop;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.exception.GloopException;
import io.toro.gloop.object.GloopObjectUtils;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.gloop.service.step.invoke.decorate.gloopdoc.GloopObjectParserUtils;
import io.toro.martini.GroovyMethods;
import io.toro.martini.coder.development.impl.gloop.PackageAwareGloopExecutionContextConfigurer;

import java.util.Collection;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Static entry points for invoking Gloop services by name and for building
 * {@link GloopObject}s from GloopDoc, JSON or XML text.
 */
public final class GloopInvoker {

    public static GloopObject fromGloopDoc(String gloopDoc) {
        return GloopObjectParserUtils.parseGloopDoc(gloopDoc);
    }

    /**
     * With closeContext false, the context made here is neither closed nor returned, so it stays
     * open after the call; with true, finally closes it even when invocation throws.
     */
    public static GloopModel gloop(String gloopDoc, @GloopParameter(defaultValue = "true") boolean closeContext, Object... inputs) throws GloopException {
        GloopExecutionContext context = new GloopExecutionContext();
        try {
            // The varargs array is passed through as is, not wrapped in another array.
            return gloop(gloopDoc, context, inputs);
        } finally {
            if (closeContext)
                context.close();
        }
    }

    public static GloopModel gloop(String gloopDoc, Object... inputs) throws GloopException {
        GloopExecutionContext context = new GloopExecutionContext();
        try {
            return gloop(gloopDoc, context, inputs);
        } finally {
            context.close();
        }
    }

    public static GloopModel gloop(String gloopDoc, Collection inputs, @GloopParameter(defaultValue = "true") boolean closeContext) throws GloopException {
        GloopExecutionContext context = new GloopExecutionContext();
        try {
            // A Collection matches neither the Map nor the GloopModel core overload, so Java binds
            // it to the Object... overload and the whole collection becomes one input element.
            return gloop(gloopDoc, context, inputs);
        } finally {
            if (closeContext)
                context.close();
        }
    }

    public static GloopModel gloop(String gloopDoc, Collection inputs) throws GloopException {
        GloopExecutionContext context = new GloopExecutionContext();
        try {
            return gloop(gloopDoc, context, inputs);
        } finally {
            context.close();
        }
    }

    public static GloopModel gloop(String gloopDoc, Map inputs, @GloopParameter(defaultValue = "true") boolean closeContext) throws GloopException {
        GloopExecutionContext context = new GloopExecutionContext();
        try {
            // Binds to the Map core overload, so the map reaches Gloop.invokeGloop unchanged.
            return gloop(gloopDoc, context, inputs);
        } finally {
            if (closeContext)
                context.close();
        }
    }

    public static GloopModel gloop(String gloopDoc, Map inputs) throws GloopException {
        GloopExecutionContext context = new GloopExecutionContext();
        try {
            return gloop(gloopDoc, context, inputs);
        } finally {
            context.close();
        }
    }

    public static GloopModel gloop(String gloopDoc, GloopModel input,  @GloopParameter(defaultValue = "true") boolean closeContext) throws GloopException {
        GloopExecutionContext context = new GloopExecutionContext();
        try {
            // Argument order (input, context, gloopDoc) selects the core overload that wraps the
            // model as the only input.
            return gloop(input, context, gloopDoc);
        } finally {
            if (closeContext)
                context.close();
        }
    }

    public static GloopModel gloop(String gloopDoc, GloopModel input) throws GloopException {
        GloopExecutionContext context = new GloopExecutionContext();
        try {
            return gloop(input, context, gloopDoc);
        } finally {
            context.close();
        }
    }

    /**
     * Same as gloop(gloopDoc, input, true) with the parameters swapped, so the context is always
     * closed.
     */
    public static GloopModel gloop(GloopModel input, String gloopDoc) throws GloopException {
        return gloop(gloopDoc, input, true);
    }


    public static GloopModel gloop(String gloopDoc, GloopExecutionContext gloopExecutionContext, Object... inputs) throws GloopException {
        // Configures the caller's context with GroovyMethods.getPackage() before invoking and
        // never closes it, leaving that to the caller.
        PackageAwareGloopExecutionContextConfigurer.INSTANCE.accept(GroovyMethods.getPackage(), gloopExecutionContext);
        return Gloop.invokeGloop(gloopExecutionContext, gloopDoc, inputs);
    }

    public static GloopModel gloop(String gloopDoc, GloopExecutionContext gloopExecutionContext, Map inputs) throws GloopException {
        PackageAwareGloopExecutionContextConfigurer.INSTANCE.accept(GroovyMethods.getPackage(), gloopExecutionContext);
        return Gloop.invokeGloop(gloopExecutionContext, gloopDoc, inputs);
    }

    public static GloopModel gloop(GloopModel input, GloopExecutionContext gloopExecutionContext, String gloopDoc) throws GloopException {
        // The explicit new Object[]{input} makes the model the single input element.
        return gloop(gloopDoc, gloopExecutionContext, new Object[]{input});
    }


    /**
     * Same parser call as fromGloopDoc.
     */
    public static GloopObject asGloopObject(String gloopDocTxtBlob) {
        return GloopObjectParserUtils.parseGloopDoc(gloopDocTxtBlob);
    }

    /**
     * Passes on whatever the JSON builder throws, hence the broad throws clause.
     */
    public static GloopObject jsonToGloop(String json) throws Exception {
        return GloopObjectUtils.buildGloopObjectFromJson(json);
    }

    public static GloopObject xmlToGloop(String xml) throws SAXException {
        return GloopObjectUtils.buildGloopObjectFromXml(xml);
    }
}
