/*
 * Exception that only carries a message, passed straight to ToroRuntimeException; its name ties it
 * to services that cannot be found.
 */
package io.toro.martini.invoker;

import io.toro.martini.exception.ToroRuntimeException;

public class ServiceNotFoundException extends ToroRuntimeException {
    private static final long serialVersionUID = 5412947839604178408L;

    public ServiceNotFoundException(String message) {
        super(message);
    }
}
