package io.toro.martini.endpoint;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Map;

/**
 * An endpoint of a package: a named trigger of one type that runs the package's services, set up
 * by its properties (those its type's {@link EndpointListener} reads).
 */
@JsonDeserialize(as = EndpointImpl.class)
public interface Endpoint {

    @JsonProperty("name")
    String name();

    @JsonProperty("type")
    String type();

    @JsonProperty("status")
    Status status();

    @JsonProperty("enabled")
    boolean enabled();

    @JsonProperty("properties")
    Map<String, String> properties();

    enum Status {
        STARTED, STARTED_WITH_ERROR, STOPPED, UNRECOGNIZED
    }
}
