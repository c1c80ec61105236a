/*
 * Contract for building the handler that reads an HTTP answer into a response model in the chosen
 * body form.
 */
package io.toro.martini.gloop.http;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;

import org.apache.http.client.ResponseHandler;
import org.apache.http.protocol.HttpContext;

public interface GloopResponseHandlerFactory {

    ResponseHandler<GloopModel> create(ReturnType returnType, HttpContext httpContext, GloopExecutionContext context, boolean throwHttpExceptions);
}
