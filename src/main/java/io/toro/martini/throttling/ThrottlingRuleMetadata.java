/*
 * Holds a rule's name, description and enabled flag, which Jackson reads and writes straight from
 * the fields because getters are hidden from it. The Builder copies an existing rule and changes
 * only the enabled flag, leaving the original object untouched.
 */
package io.toro.martini.throttling;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

/**
 * The metadata of a throttling rule: its name, description and whether it is enabled.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public final class ThrottlingRuleMetadata {

    private String name;
    private String description;
    private boolean enabled;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {

        /**
         * build hands out this same instance, so an enable or disable call after build still
         * changes the returned object.
         */
        private final ThrottlingRuleMetadata rule = new ThrottlingRuleMetadata();

        public Builder(ThrottlingRuleMetadata copyOf) {
            rule.name = copyOf.name;
            rule.description = copyOf.description;
            rule.enabled = copyOf.enabled;
        }

        public Builder enable() {
            rule.enabled = true;
            return this;
        }

        public Builder disable() {
            rule.enabled = false;
            return this;
        }

        public ThrottlingRuleMetadata build() {
            return rule;
        }
    }
}
