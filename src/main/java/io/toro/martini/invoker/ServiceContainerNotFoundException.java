/*
 * Exception that only carries a message, passed unchanged to ToroRuntimeException; its name ties
 * it to missing service containers.
 */
package io.toro.martini.invoker;

import io.toro.martini.exception.ToroRuntimeException;

public class ServiceContainerNotFoundException extends ToroRuntimeException {

    private static final long serialVersionUID = 5965178247824490768L;

    public ServiceContainerNotFoundException(String message) {
        super(message);
    }
}
