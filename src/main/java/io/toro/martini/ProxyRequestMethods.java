/*
 * Forwards an incoming servlet request to another URL, and turns a Groovy template into a target
 * URL using values from that request. Spring creates the instance through the package-private
 * constructor, which stores the injected HttpProxyService in a static field that the proxying
 * overloads rely on. The proxy overloads call one another: argument order and defaults are
 * normalised, a no-op closure is supplied when none is given, and the last overload expands the
 * URL template and passes everything to the proxy service. The parseUrl overloads and
 * getMatchingPathPart delegate directly to ESBHTTPUtils.
 */
package io.toro.martini;

import groovy.lang.Closure;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.martini.http.ESBHTTPUtils;
import io.toro.martini.http.HttpProxyService;

import java.util.Map;
import java.util.function.Consumer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Final and holding no state apart from the injected service; the overloads come in pairs so that
 * either the request or the target string can come first, matching the receiver-first examples in
 * the annotations.
 */
public final class ProxyRequestMethods {
    
    /**
     * Set only by the constructor; every proxy call fails with a NullPointerException if it runs
     * before Spring has created the instance.
     */
    private static HttpProxyService proxyService;
    
    @Autowired
    ProxyRequestMethods(HttpProxyService httpProxyService) {
        // Assigns a static field from an instance constructor, so the most recently created
        // instance decides which service every caller uses.
        proxyService = httpProxyService;
    }

    @GloopParameter("The original request")
    @GloopComment("<p>A method used to proxy an incoming HTTP request to another server. Read more about the proxy feature <a\n"
            + "href=\"http://docs.vendor.example/user-guide/developing/proxying-a-legacy-api\">here</a>.\n"
            + "Redirects here\n"
            + "will be followed. Remember to pass in the target url parameter with single quotes in groovy. </p> <p><b>Example\n" + "usage:</b></p>\n"
            + "<pre>\n" + "   request.proxy( response, 'http://internal-api-server.com/$matchingPath')\n" + "</pre>")
    public static HttpServletRequest proxy(
            @GloopParameter(name = "request", value = "The Original HTTP Request") HttpServletRequest request,
            @GloopParameter(
                    name = "response",
                    value = "The Original HTTP response") HttpServletResponse response,
            @GloopParameter(
                    name = "targetUrl",
                    value = "The target URL. This URL can be a groovy template string that Martini Runtime will then use to\n" + "    try and generate a new URL using runtime parameters from the original request") String targetUrl)
            throws Exception {
        // Defaults followRedirects to true and forwards to the four-argument request-first
        // overload.
        return proxy(request, response, targetUrl, true);
    }

    @GloopParameter("The original request")
    @GloopComment("<p>A method used to proxy an incoming HTTP request to another server. Read more about the proxy feature\n"
            + "<a href=\"http://docs.vendor.example/user-guide/developing/proxying-a-legacy-api\">here</a>.\n" + "</p>\n"
            + "<p><b>Example usage:</b></p>\n" + "<pre>\n"
            + "   request.proxy( response, 'http://internal-api-server.com/$matchingPath', false)\n" + "</pre>")
    public static HttpServletRequest proxy(
            @GloopParameter(name = "request", value = "The Original HTTP Request") HttpServletRequest request,
            @GloopParameter(
                    name = "response",
                    value = "The Original HTTP response") HttpServletResponse response,
            @GloopParameter(
                    name = "targetUrl",
                    value = "The target URL. This URL can be a groovy template string that Martini Runtime will then use to\n" + "    try and generate a new URL using runtime parameters from the original request") String targetUrl,
            @GloopParameter(
                    name = "followRedirects",
                    value = "A boolean stating whether the proxy will follow a redirect response") boolean followRedirects)
            throws Exception {
        // Only reorders the arguments into the target-first form; no other work happens here.
        return proxy(targetUrl, request, response, followRedirects);
    }

    @GloopParameter("The original request")
    @GloopComment("<p>A method used to proxy an incoming HTTP request to another server. Read more about the proxy feature <a\n"
            + "href=\"http://docs.vendor.example/user-guide/developing/proxying-a-legacy-api\">here</a>.\n"
            + "Redirects here\n"
            + "will be followed. Remember to pass in the target url parameter with single quotes in groovy.</p> <p><b>Example\n" + "usage:</b></p>\n"
            + "<pre>\n" + "   'http://internal-api-server.com/$matchingPath'.proxy( request, response )\n" + "</pre>")
    public static HttpServletRequest proxy(
            @GloopParameter(
                    name = "targetUrl",
                    value = "The target URL. This URL can be a groovy template string that Martini Runtime will then use to\n" + "    try and generate a new URL using runtime parameters from the original request") String targetUrl,
            @GloopParameter(name = "request", value = "The Original HTTP Request") HttpServletRequest request,
            @GloopParameter(
                    name = "response",
                    value = "The Original HTTP response") HttpServletResponse response) throws Exception {
        // Target-first call that follows redirects by default; it goes back through the
        // request-first overload, which swaps the order again before reaching the four-argument
        // target-first form.
        return proxy(request, response, targetUrl, true);
    }

    @GloopParameter("The original request")
    @GloopComment("<p>A method used to proxy an incoming HTTP request to another server. Read more about the proxy feature\n"
            + "<a href=\"http://docs.vendor.example/user-guide/developing/proxying-a-legacy-api\">here</a>.</p>\n"
            + "<p><b>Example usage:</b></p>\n" + "<pre>\n"
            + "   'http://internal-api-server.com/$matchingPath'.proxy( request, response, false )\n" + "</pre>\n"


            + "<p>The provided response body is automatically closed if and only if, the proxied\n"
            + "request receives a response from the server, regardless of the response code. Otherwise\n"
            + "if the underlying http client that proxies the request throws an exception (e.g., the\n"
            + "{@code targeUrl} is down, or the remote server times out), the provided response body is\n"
            + "kept open to give control to the original caller.\n\n"


            + "Tip: If used with Gloop, declare an output property {@code $requestHandled} to {@code true}\n"
            + "to prevent Martini from further writing to the response.")
    public static HttpServletRequest proxy(
            @GloopParameter(
                    name = "targetUrl",
                    value = "The target URL. This URL can be a groovy template string that Martini Runtime will then use to\n" + "    try and generate a new URL using runtime parameters from the original request") String targetUrl,
            @GloopParameter(name = "request", value = "The Original HTTP Request") HttpServletRequest request,
            @GloopParameter(
                    name = "response",
                    value = "The Original HTTP response") HttpServletResponse response,
            @GloopParameter(
                    name = "followRedirects",
                    value = "A boolean stating whether the proxy will follow a redirect response") boolean followRedirects)
            throws Exception {

        // Supplies a closure that ignores its arguments and returns the request, so the request
        // reaches the proxy service unchanged when the caller gives no modification step. The
        // closure reads nothing from an owner, so null is passed as its owner.
        Closure<HttpServletRequest> nothing = new Closure<HttpServletRequest>(null) {
            @Override
            public HttpServletRequest call(final Object... args) {
                // Returns the same request it closes over; the value is dropped once the closure
                // is wrapped as a Consumer, so only the lack of side effects matters.
                return request;
            }
        };

        // Hands the no-op closure to the full overload, which is the only place in this class
        // where the proxy service is called.
        return proxy(targetUrl, request, response, followRedirects, nothing);
    }

    @GloopParameter("The original request")
    @GloopComment("<p>A method used to proxy an incoming HTTP request to another server. Read more about the proxy feature\n"
            + "<a href=\"http://docs.vendor.example/user-guide/developing/proxying-a-legacy-api\">here</a>.</p>\n"
            + "<p><b>Example usage:</b></p>\n" + "<pre>\n"
            + "   'http://internal-api-server.com/$matchingPath'.proxy( request, response, false, {\n"
            + "       it.putHeader('Authorization', null) // removes 'Authorization' header\n" + "   } )\n" + "</pre>\n"


            + "<p>The provided response body is automatically closed if and only if, the proxied\n"
            + "request receives a response from the server, regardless of the response code. Otherwise\n"
            + "if the underlying http client that proxies the request throws an exception (e.g., the\n"
            + "{@code targeUrl} is down, or the remote server times out), the provided response body is\n"
            + "kept open to give control to the original caller.\n\n"


            + "Tip: If used with Gloop, declare an output property {@code $requestHandled} to {@code true}\n"
            + "to prevent Martini from further writing to the response.")
    public static HttpServletRequest proxy(
            @GloopParameter(
                    name = "targetUrl",
                    value = "The target URL. This URL can be a groovy template string that Martini Runtime will then use to\n" + "    try and generate a new URL using runtime parameters from the original request") String targetUrl,
            @GloopParameter(name = "request", value = "The Original HTTP Request") HttpServletRequest request,
            @GloopParameter(
                    name = "response",
                    value = "The Original HTTP response") HttpServletResponse response,
            @GloopParameter(
                    name = "followRedirect",
                    value = "A boolean stating whether the proxy will follow a redirect response") boolean followRedirect,
            @GloopParameter(
                    name = "requestClosure",
                    value = "Used for modifying the original request before sent") Closure<HttpServletRequest> requestClosure)
            throws Exception {

        // Adapts the closure to a Consumer: the request is passed as the closure argument and any
        // return value is dropped, so a modification closure must change the request in place, as
        // the putHeader example does.
        Consumer<HttpServletRequest> requestConsumer = requestClosure::call;
        // The target is always expanded through the two-argument request-first parseUrl, with null
        // variables, before proxying, so placeholders such as $matchingPath are filled from this
        // request. A double-quoted Groovy string is interpolated by Groovy at the call site before
        // it reaches here, which is why the annotations ask for single quotes.
        return proxyService.proxy(request, response, parseUrl(request, targetUrl), followRedirect, requestConsumer);
    }

    @GloopParameter("part of the url")
    @GloopComment("<p>Returns the part of the request URL that was not used to match the URL to the RequestMapping annotations on\n"
            + "your code. Read more\n"
            + "<a href=\"http://docs.vendor.example/user-guide/developing/proxying-a-legacy-api\">here</a>.</p>\n"
            + "<p><b>Example usage:</b></p>\n" + "<pre>\n" + "   def urlPart = request.getMatchingPathPart()\n" + "</pre>")
    public static String getMatchingPathPart(
            @GloopParameter(name = "request", value = "The Original HTTP Request") HttpServletRequest request) {
        // Delegates entirely to ESBHTTPUtils.getOriginalPath; nothing is computed in this class.
        return ESBHTTPUtils.getOriginalPath(request);
    }

    @GloopParameter("The processed URL string")
    @GloopComment("<p>Parses the HTTP Request URL to something else, using a Groovy String template. Read more <a\n"
            + "href=\"http://docs.vendor.example/user-guide/developing/proxying-a-legacy-api\">here</a>.</p>\n"
            + "<p><b>Example\n" + "usage:</b></p>\n"
            + "<pre>\n   def newUrl = request.parseUrl('http://internal-$serverName?$queryString&test=$test', [ test : 'Hello'] )\n</pre>")
    public static String parseUrl(
            @GloopParameter(name = "request", value = "The Original HTTP Request") HttpServletRequest request,
            @GloopParameter(name = "targetUrlTemplate", value = "The target Groovy template string") String targetUrlTemplate,
            @GloopParameter(
                    name = "variables",
                    value = "An optional list of additional variables to pass to the string template engine") Map variables)
            throws Exception {
        // Request-first form with caller variables; the map is passed to convertUrl together with
        // the request that the template reads from.
        return ESBHTTPUtils.convertUrl(request, targetUrlTemplate, variables);
    }

    @GloopParameter("The processed URL string")
    @GloopComment("<p>Parses the HTTP Request URL to something else, using a Groovy String template. Read more <a\n"
            + "href=\"http://docs.vendor.example/user-guide/developing/proxying-a-legacy-api\">here</a>.</p>\n"
            + "<b>Example\n" + "usage:</b>\n"
            + "<pre>\n   def newUrl = request.parseUrl('http://internal-$serverName?$queryString' )\n</pre>")
    public static String parseUrl(
            @GloopParameter(name = "request", value = "The Original HTTP Request") HttpServletRequest request,
            @GloopParameter(name = "targetUrlTemplate", value = "The target Groovy template string") String targetUrlTemplate)
            throws Exception {
        // Passes null as the variables map, which is the same call the proxy path makes when it
        // expands its target URL.
        return ESBHTTPUtils.convertUrl(request, targetUrlTemplate, null);
    }

    @GloopParameter("The processed URL string")
    @GloopComment("<p>Parses the HTTP Request URL to something else, using a Groovy String template. Read more <a\n"
            + "href=\"http://docs.vendor.example/display/proxy-to-existing-apis\">here</a>.</p>\n" + "<p><b>Example usage:</b></p>\n"
            + "<pre>\n" + "   def newUrl = 'http://internal-$serverName?$queryString&test=$test'.parseUrl( request, [ test : 'Hello'] )\n" + "</pre>")
    public static String parseUrl(
            @GloopParameter(name = "targetUrlTemplate", value = "The target Groovy template string") String targetUrlTemplate,
            @GloopParameter(name = "request", value = "The Original HTTP Request") HttpServletRequest request,
            @GloopParameter(
                    name = "variables",
                    value = "An optional list of additional variables to pass to the string template engine") Map variables)
            throws Exception {
        // Target-first twin of the three-argument form; it makes the same convertUrl call with the
        // arguments reordered.
        return ESBHTTPUtils.convertUrl(request, targetUrlTemplate, variables);
    }

    @GloopParameter("The processed URL string")
    @GloopComment("<p>Parses the HTTP Request URL to something else, using a Groovy String template. Read more <a\n"
            + "href=\"http://docs.vendor.example/user-guide/developing/proxying-a-legacy-api\">here</a>.</p>\n"
            + "<p><b>Example\n" + "usage:</b></p>\n"
            + "<pre>\n   def newUrl = 'http://internal-$serverName?$queryString'.parseUrl( request )\n</pre>")
    public static String parseUrl(
            @GloopParameter(name = "targetUrlTemplate", value = "The target Groovy template string") String targetUrlTemplate,
            @GloopParameter(name = "request", value = "The Original HTTP Request") HttpServletRequest request)
            throws Exception {
        // Target-first twin of the two-argument request-first overload, also passing null
        // variables.
        return ESBHTTPUtils.convertUrl(request, targetUrlTemplate, null);
    }

}
