/*
 * Forwards an incoming servlet request to another URL through Apache HttpClient and streams the
 * other server's answer back into the servlet response. `proxy` wraps the request in
 * `ProxyRequest` and passes it to the caller's modifier, which can change headers through
 * `putHeader`. It then builds the outgoing request from the wrapper's method, query string,
 * headers and body. It runs that request on a new client made from the supplied builder, and
 * copies the status, headers and body back. Hop-by-hop headers are dropped in both directions, and
 * the returned wrapper shows the request headers as the modifier left them.
 */
package io.toro.martini.http;

import java.io.OutputStream;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.Header;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.LaxRedirectStrategy;

/**
 * Sends an incoming servlet request on to another server and writes that server's answer to the servlet response.
 * The request and response are those a package handler gets from the runtime's embedded Tomcat.
 */
public class HttpProxyService {

    /** Headers that belong to one connection, not to the request or answer. */
    private static final Set<String> HOP_BY_HOP = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);

    static {
        // The set uses `CASE_INSENSITIVE_ORDER`, so "content-length" or "host" sent in any case is
        // matched too. Host and Content-Length are left out so the client can set them for the new
        // connection and entity.
        HOP_BY_HOP.addAll(List.of("Connection", "Keep-Alive", "Proxy-Authenticate", "Proxy-Authorization", "TE", "Trailer",
                "Transfer-Encoding", "Upgrade", "Host", "Content-Length"));
    }

    /**
     * Called once per `proxy` call. The redirect setting is applied to whatever builder it
     * returns.
     */
    private final Supplier<HttpClientBuilder> httpClientBuilder;

    public HttpProxyService(Supplier<HttpClientBuilder> httpClientBuilder) {
        this.httpClientBuilder = httpClientBuilder;
    }

    /**
     * Sends the request (after {@code requestModifier} had it) with its method, headers and body to
     * {@code targetUrl} (with the request's query string if it has none), then copies the status, headers and
     * body of the answer and closes the response's stream. Returns the request as sent.
     */
    public HttpServletRequest proxy(HttpServletRequest request, HttpServletResponse response, String targetUrl, boolean followRedirect,
                                    Consumer<HttpServletRequest> requestModifier) throws Exception {
        // Overrides from the modifier live only in the wrapper, so the original request is
        // untouched, while `getHeader` and `getHeaderNames` below already see them.
        ProxyRequest proxied = new ProxyRequest(request);
        requestModifier.accept(proxied);
        if (proxied.getQueryString() != null && !targetUrl.contains("?"))
            targetUrl += "?" + proxied.getQueryString();
        RequestBuilder builder = RequestBuilder.create(proxied.getMethod()).setUri(targetUrl);
        // Names come from the wrapper, so headers removed with a null value are skipped. Each
        // value of a repeated header is added on its own, so all of its values are sent.
        for (String name : Collections.list(proxied.getHeaderNames()))
            if (!HOP_BY_HOP.contains(name))
                for (String value : Collections.list(proxied.getHeaders(name)))
                    builder.addHeader(name, value);
        // A body is attached only when the length is positive or the request is chunked. A chunked
        // request reports length -1, which the entity treats as unknown and streams. The
        // Transfer-Encoding header itself is not forwarded; it only signals that there is a body.
        if (proxied.getContentLengthLong() > 0 || proxied.getHeader("Transfer-Encoding") != null)
            builder.setEntity(new InputStreamEntity(proxied.getInputStream(), proxied.getContentLengthLong()));
        HttpClientBuilder clientBuilder = httpClientBuilder.get();
        // The lax strategy also follows redirects of non-GET requests. With redirects disabled, a
        // 3xx answer and its Location header go back to the caller unchanged.
        if (followRedirect)
            clientBuilder.setRedirectStrategy(new LaxRedirectStrategy());
        else
            clientBuilder.disableRedirectHandling();
        // The client is built for this one call. Both resources close after the answer is copied,
        // the answer first.
        try (CloseableHttpClient client = clientBuilder.build(); CloseableHttpResponse answer = client.execute(builder.build())) {
            // The status is set before any body is written, because once the body commits the
            // response the status can no longer change.
            response.setStatus(answer.getStatusLine().getStatusCode());
            for (Header header : answer.getAllHeaders())
                if (!HOP_BY_HOP.contains(header.getName()))
                    response.addHeader(header.getName(), header.getValue());
            // Closing the stream commits the response even when the answer has no entity, for
            // example a 204, in which case the body stays empty.
            try (OutputStream out = response.getOutputStream()) {
                if (answer.getEntity() != null)
                    answer.getEntity().writeTo(out);
            }
        }
        // The returned wrapper still reports hop-by-hop headers even though they were not
        // forwarded.
        return proxied;
    }

    /**
     * The request as it is sent on: {@code putHeader} sets a header, or removes it when the value is null.
     */
    public static class ProxyRequest extends HttpServletRequestWrapper {

        /**
         * Holds overrides keyed case-insensitively, so `putHeader("x-id", …)` replaces the
         * client's "X-Id". A null value means the header is removed.
         */
        private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        public ProxyRequest(HttpServletRequest request) {
            super(request);
        }

        public void putHeader(String name, String value) {
            headers.put(name, value);
        }

        @Override
        public String getHeader(String name) {
            // `containsKey` is used rather than a null check so that a removed header (null value)
            // yields null instead of falling back to the original request.
            return headers.containsKey(name) ? headers.get(name) : super.getHeader(name);
        }

        @Override
        public Enumeration<String> getHeaders(String name) {
            if (!headers.containsKey(name))
                return super.getHeaders(name);
            // An override replaces every original value. A set header yields exactly one value; a
            // removed one yields an empty enumeration.
            return Collections.enumeration(headers.get(name) == null ? List.of() : List.of(headers.get(name)));
        }

        @Override
        public Enumeration<String> getHeaderNames() {
            // Original names go in first, then overrides add or remove names, all
            // case-insensitively. For example, original {Accept, Cookie} with overrides
            // {cookie=null, X-Id=7} gives {Accept, X-Id}.
            Set<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
            names.addAll(Collections.list(super.getHeaderNames()));
            headers.forEach((name, value) -> {
                if (value == null)
                    names.remove(name);
                else
                    names.add(name);
            });
            return Collections.enumeration(names);
        }
    }
}
