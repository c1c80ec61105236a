/*
 * Contract for a component that starts and stops the endpoints of the one type it reports, each
 * within its owning package.
 */
package io.toro.martini.endpoint;

import io.toro.martini.ipackage.MartiniPackage;

/**
 * Runs the endpoints of one type; a bean of the root context. An endpoint whose type has no
 * listener is only marked started or stopped.
 */
public interface EndpointListener {

    String getType();

    void start(MartiniPackage martiniPackage, Endpoint endpoint) throws Exception;

    void stop(MartiniPackage martiniPackage, Endpoint endpoint);
}
