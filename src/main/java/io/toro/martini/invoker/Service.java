package io.toro.martini.invoker;

import java.util.List;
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

    /**
     * The parameter names of the overload that takes {@code count} parameters, in order, for
     * inputs given by position; empty if there is none.
     */
    List<String> parameterNames(int count);
}
