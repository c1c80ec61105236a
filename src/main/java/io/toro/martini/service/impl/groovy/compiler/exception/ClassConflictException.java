package io.toro.martini.service.impl.groovy.compiler.exception;

import groovy.lang.GroovyRuntimeException;

/**
 * Unchecked, since GroovyRuntimeException extends RuntimeException, so callers need not declare
 * it.
 */
public class ClassConflictException extends GroovyRuntimeException {

    /**
     * @param message the string representation of the exception
     */
    public ClassConflictException( final String message ) {
        super( message );
    }
}
