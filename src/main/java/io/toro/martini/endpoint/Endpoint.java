package io.toro.martini.endpoint;

/**
 * An endpoint of a package: a named trigger of one type that runs the package's services.
 */
public interface Endpoint {

    String name();

    String type();

    Status status();

    boolean enabled();

    enum Status {
        STARTED, STARTED_WITH_ERROR, STOPPED, UNRECOGNIZED
    }
}
