/*
 * Checked ToroException whose only constructor takes a plain message.
 */
package io.toro.martini.exception;

public class UserUnauthorizedException extends ToroException {

    public UserUnauthorizedException(String message) {
        super(message);
    }
}
