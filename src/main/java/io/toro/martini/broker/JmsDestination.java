/*
 * Declares the qualified name that broker destinations share, with Type supplying the lower-case
 * scheme prefix.
 */
package io.toro.martini.broker;

/**
 * A queue or topic of the broker, named as {@code queue://name} or {@code topic://name}.
 */
public interface JmsDestination {

    String qualifiedName();

    enum Type {
        QUEUE, TOPIC;

        public String prefix() {
            return name().toLowerCase() + "://";
        }
    }
}
