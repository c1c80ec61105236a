/*
 * Holds one endpoint's name, type, status, enabled flag and properties as an immutable value.
 * Instances come only from the nested Builder, filled by hand, copied from another Endpoint
 * through builder(copyFrom), or filled from JSON through the Jackson creator of. The Builder
 * supplies the defaults, and the private constructor copies its state, so later changes to the
 * Builder or to a map passed to it do not reach a built endpoint.
 */
package io.toro.martini.endpoint;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The plain, immutable {@link Endpoint}. Endpoints are equal when their names are.
 */
public final class EndpointImpl implements Endpoint {

    private final String name;
    private final String type;
    private final Status status;
    private final boolean enabled;
    private final Map<String, String> properties;

    private EndpointImpl(Builder builder, String type) {
        // A null name throws NullPointerException here, but type is not checked and may be null.
        this.name = Objects.requireNonNull(builder.name, "name is null");
        this.type = type;
        this.status = builder.status;
        this.enabled = builder.enabled;
        // The TreeMap copy makes properties() iterate in key order, and a null key in the
        // Builder's map throws NullPointerException here.
        this.properties = Collections.unmodifiableMap(new TreeMap<>(builder.properties));
    }

    public static Builder builder(Endpoint copyFrom) {
        return new Builder(copyFrom.name(), copyFrom.type()).status(copyFrom.status()).enabled(copyFrom.enabled())
                .properties(copyFrom.properties());
    }

    /**
     * The form Gloop models and JSON are read in; a missing status or enabled flag takes the
     * builder's default.
     */
    @JsonCreator
    static EndpointImpl of(@JsonProperty("name") String name, @JsonProperty("type") String type,
                           @JsonProperty("status") Status status, @JsonProperty("enabled") Boolean enabled,
                           @JsonProperty("properties") Map<String, String> properties) {
        // A missing enabled flag counts as true, so JSON without "enabled" builds an enabled
        // endpoint and "enabled": false builds a disabled one.
        Builder builder = new Builder(name, type).enabled(enabled == null || enabled).properties(properties);
        // Status is set only when given, so a missing status keeps the Builder's STOPPED default;
        // the cast holds because build always creates an EndpointImpl.
        return (EndpointImpl) (status == null ? builder : builder.status(status)).build();
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public String type() {
        return type;
    }

    @Override
    public Status status() {
        return status;
    }

    @Override
    public boolean enabled() {
        return enabled;
    }

    @Override
    public Map<String, String> properties() {
        return properties;
    }

    @Override
    public boolean equals(Object obj) {
        // Status, type, enabled and properties are ignored, so a STOPPED and a STARTED endpoint
        // with the same name are equal.
        return obj instanceof Endpoint && ((Endpoint) obj).name().equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    public static final class Builder {
        private final String name;
        private final String type;
        private Status status = Status.STOPPED;
        private boolean enabled = true;
        private Map<String, String> properties = Map.of();

        public Builder(String name, String type) {
            this.name = name;
            this.type = type;
        }

        public Builder status(Status status) {
            this.status = status;
            return this;
        }

        public Builder enabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder properties(Map<String, String> properties) {
            // Null becomes an empty map, so the constructor's TreeMap copy never receives null.
            this.properties = properties == null ? Map.of() : properties;
            return this;
        }

        /**
         * The given type replaces the Builder's own, while name, status, enabled and properties
         * come from the Builder; each call copies the properties again, so one Builder can build
         * several endpoints.
         */
        public Endpoint build(String type) {
            return new EndpointImpl(this, type);
        }

        public Endpoint build() {
            return build(type);
        }
    }
}
