/*
 * Contract for building one call's HTTP context from its credentials, target host and tracking
 * data.
 */
package io.toro.martini.gloop.http;

import org.apache.http.HttpHost;
import org.apache.http.protocol.HttpContext;

public interface GloopHttpContextFactory {

    HttpContext create(Auth auth, HttpHost host, Trackable trackable);
}
