package io.toro.martini.endpoint;

import java.util.Objects;

/**
 * The plain, immutable {@link Endpoint}. Endpoints are equal when their names are.
 */
public final class EndpointImpl implements Endpoint {

    private final String name;
    private final String type;
    private final Status status;
    private final boolean enabled;

    private EndpointImpl(Builder builder, String type) {
        this.name = Objects.requireNonNull(builder.name, "name is null");
        this.type = type;
        this.status = builder.status;
        this.enabled = builder.enabled;
    }

    public static Builder builder(Endpoint copyFrom) {
        return new Builder(copyFrom.name(), copyFrom.type()).status(copyFrom.status()).enabled(copyFrom.enabled());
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
    public boolean equals(Object obj) {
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

        public Endpoint build(String type) {
            return new EndpointImpl(this, type);
        }

        public Endpoint build() {
            return build(type);
        }
    }
}
