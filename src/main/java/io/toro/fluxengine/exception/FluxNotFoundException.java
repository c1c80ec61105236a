/*
 * Unchecked error naming either a flux definition that is not there or a context id that is
 * unknown.
 */
package io.toro.fluxengine.exception;

public class FluxNotFoundException extends RuntimeException {

    public FluxNotFoundException(String fluxName) {
        super("No flux '" + fluxName + "'");
    }

    public FluxNotFoundException(long contextId) {
        super("No flux context " + contextId);
    }
}
