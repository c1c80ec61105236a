// Stand-in for the Gloop library's checked exception.
package io.toro.gloop.exception;

public class GloopException extends Exception {

    public GloopException(String message) {
        super(message);
    }

    public GloopException(String message, Throwable cause) {
        super(message, cause);
    }
}
