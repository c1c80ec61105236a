/*
 * Looks up a group's services by name, and `Type` lists the group kinds by their lowercase type
 * string.
 */
package io.toro.martini.invocation;

import io.toro.martini.invoker.Service;

import java.util.Arrays;
import java.util.Optional;

/**
 * A group of services, such as the methods of one Groovy class.
 */
public interface ServiceGroup {

    /**
     * @return the service by that name, or empty if the group has none
     */
    Optional<Service> load(String serviceName);

    enum Type {
        GROOVY("groovy");

        private final String type;

        Type(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        /**
         * The match is exact and case-sensitive: "groovy" gives GROOVY, while "Groovy" or null
         * gives empty.
         */
        public static Optional<Type> of(String type) {
            return Arrays.stream(values()).filter(t -> t.type.equals(type)).findFirst();
        }
    }
}
