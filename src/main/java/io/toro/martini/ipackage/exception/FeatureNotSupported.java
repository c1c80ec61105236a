/*
 * An unchecked exception for asking a package for a feature it was not given; it carries only a
 * message.
 */
package io.toro.martini.ipackage.exception;

/**
 * Thrown by {@code MartiniPackage.getFeature} when the package lacks the asked feature.
 */
public class FeatureNotSupported extends RuntimeException {

    public FeatureNotSupported(String message) {
        super(message);
    }
}
