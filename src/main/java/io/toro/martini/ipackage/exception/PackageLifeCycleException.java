/*
 * A checked exception for PackageManager's load, start, stop and unload; the form with a cause
 * wraps a failed service or handler registration.
 */
package io.toro.martini.ipackage.exception;

/**
 * Thrown when a package cannot be loaded, unloaded, started or stopped.
 */
public class PackageLifeCycleException extends Exception {

    public PackageLifeCycleException(String message) {
        super(message);
    }

    public PackageLifeCycleException(String message, Throwable cause) {
        super(message, cause);
    }
}
