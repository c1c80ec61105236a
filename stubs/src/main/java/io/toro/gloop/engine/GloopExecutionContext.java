// Stand-in for the Gloop library's execution context: closeables, reusable variables and the variables scripts see.
package io.toro.gloop.engine;

import io.toro.gloop.object.property.GloopModel;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

public class GloopExecutionContext implements AutoCloseable {

    private final Deque<AutoCloseable> closeables = new ArrayDeque<>();
    private final Map<String, Object> reuseableVariables = new HashMap<>();
    private final Map<String, Object> attributes = new HashMap<>();
    private final GloopModel variables = new GloopModel("context", true);

    /** Closed, last added first, when the context is closed. */
    public void addCloseable(AutoCloseable closeable) {
        closeables.push(closeable);
    }

    public Map<String, Object> getReuseableVariables() {
        return reuseableVariables;
    }

    /** The variables of the running service, an open model. */
    public GloopModel getCurrentVariableContext() {
        return variables;
    }

    /** Values the runtime puts on the context, such as the package it runs in. */
    public Map<String, Object> getAttributes() {
        return attributes;
    }

    /** Closes every closeable, even if one fails; the first failure is thrown with the others suppressed. */
    @Override
    public void close() {
        RuntimeException failure = null;
        while (!closeables.isEmpty()) {
            try {
                closeables.pop().close();
            } catch (Exception e) {
                if (failure == null)
                    failure = new IllegalStateException("Closing a resource of the context failed: " + e.getMessage(), e);
                else
                    failure.addSuppressed(e);
            }
        }
        if (failure != null)
            throw failure;
    }
}
