package io.toro.martini.permissions;

/**
 * This exception is used to indicate that an access control request has failed.
 */
public final class AccessControlException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare or catch it.
     */
    public AccessControlException(String message) {
        super(message);
    }
}
