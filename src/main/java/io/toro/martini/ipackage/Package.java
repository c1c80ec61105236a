/*
 * User-facing snapshot of a package, built only through `Builder`. `build` copies the builder's
 * current values into final fields, and there are no setters, so a `Package` never changes its own
 * fields. Collections are kept by reference rather than copied, so changes to a set passed to the
 * builder still show through the getters. `Status` turns a `PackageState` into the status shown to
 * users by matching constant names.
 */
package io.toro.martini.ipackage;

import io.toro.martini.endpoint.Endpoint;

import java.util.Collection;
import java.util.Set;

/**
 * A package as shown to users: its config with its live status and endpoints.
 */
public final class Package {

    private final String id;
    private final String name;
    private final String version;
    private final PackageState stateOnStartup;
    private final Status status;
    private final Set<PackageDependency> dependencies;
    private final Collection<String> startupServices;
    private final Collection<String> shutdownServices;
    private final String documentationPage;
    private final Set<Endpoint> endpoints;

    /**
     * Collection references are shared with the builder rather than copied.
     */
    private Package(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.version = builder.version;
        this.stateOnStartup = builder.stateOnStartup;
        this.status = builder.status;
        this.dependencies = builder.dependencies;
        this.startupServices = builder.startupServices;
        this.shutdownServices = builder.shutdownServices;
        this.documentationPage = builder.documentationPage;
        this.endpoints = builder.endpoints;
    }

    /**
     * Every string and state starts null, and every collection starts as an empty immutable set.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public PackageState getStateOnStartup() {
        return stateOnStartup;
    }

    public Status getStatus() {
        return status;
    }

    public Set<PackageDependency> getDependencies() {
        return dependencies;
    }

    public Collection<String> getStartupServices() {
        return startupServices;
    }

    public Collection<String> getShutdownServices() {
        return shutdownServices;
    }

    public String getDocumentationPage() {
        return documentationPage;
    }

    public Set<Endpoint> getEndpoints() {
        return endpoints;
    }

    /**
     * The package's live status; it mirrors {@link PackageState}.
     */
    public enum Status {
        UNLOADED, LOADED, STARTED, STOPPED;

        /**
         * Matches by constant name, so each `PackageState` constant needs a `Status` of the same
         * name or `valueOf` throws IllegalArgumentException. A null state throws
         * NullPointerException.
         */
        public static Status from(PackageState state) {
            return valueOf(state.name());
        }
    }

    /**
     * The definition a {@link FeatureConfigFactory} makes a feature config from.
     */
    public interface Configuration {
    }

    /**
     * One builder can build several Packages; each one shares the builder's collection references
     * at the time it is built.
     */
    public static final class Builder {
        private String id;
        private String name;
        private String version;
        private PackageState stateOnStartup;
        private Status status;
        /**
         * Collections default to empty sets, so getters return null only if a setter was given
         * null.
         */
        private Set<PackageDependency> dependencies = Set.of();
        /**
         * The default is a `Set` but the field type is `Collection`, so callers may pass ordered
         * lists.
         */
        private Collection<String> startupServices = Set.of();
        private Collection<String> shutdownServices = Set.of();
        private String documentationPage;
        private Set<Endpoint> endpoints = Set.of();

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder version(String version) {
            this.version = version;
            return this;
        }

        public Builder stateOnStartup(PackageState stateOnStartup) {
            this.stateOnStartup = stateOnStartup;
            return this;
        }

        public Builder status(Status status) {
            this.status = status;
            return this;
        }

        public Builder dependencies(Set<PackageDependency> dependencies) {
            this.dependencies = dependencies;
            return this;
        }

        public Builder startupServices(Collection<String> startupServices) {
            this.startupServices = startupServices;
            return this;
        }

        public Builder shutdownServices(Collection<String> shutdownServices) {
            this.shutdownServices = shutdownServices;
            return this;
        }

        public Builder documentationPage(String documentationPage) {
            this.documentationPage = documentationPage;
            return this;
        }

        public Builder endpoints(Set<Endpoint> endpoints) {
            this.endpoints = endpoints;
            return this;
        }

        public Package build() {
            return new Package(this);
        }
    }
}
