package io.toro.martini.invoker;

import java.util.Map;

/**
 * One service of a package, ready to run.
 */
public interface Service {

    /**
     * Runs the service with parameters matched by name and returns what it returns. Whatever the
     * service throws reaches the caller unchanged.
     */
    Object execute(Map<String, Object> parameters);
}
