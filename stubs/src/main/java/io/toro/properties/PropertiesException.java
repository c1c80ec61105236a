// Stand-in for the TORO properties library: its unchecked properties error.
package io.toro.properties;

public class PropertiesException extends RuntimeException {

    public PropertiesException(String message) {
        super(message);
    }
}
