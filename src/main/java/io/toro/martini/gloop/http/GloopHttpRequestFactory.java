/*
 * Contract for turning a Request into an Apache request ready to send.
 */
package io.toro.martini.gloop.http;

import org.apache.http.HttpRequest;

public interface GloopHttpRequestFactory {

    HttpRequest create(Request request);
}
