/*
 * Unchecked exception with a message and, optionally, the underlying cause, so callers need not
 * declare it.
 */
package io.toro.martini.ipackage.exception;

/**
 * Thrown when a package's files cannot be read or written.
 */
public class PackageRuntimeException extends RuntimeException {

    public PackageRuntimeException(String message) {
        super(message);
    }

    public PackageRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
