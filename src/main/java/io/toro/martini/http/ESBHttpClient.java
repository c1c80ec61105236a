/*
 * Wraps one Apache client, built once from the given builder and reused for every call until
 * close. All invoke forms reduce to send. send turns the params and headers into a RequestBuilder,
 * executes the request and returns the response body as UTF-8 text.
 */
package io.toro.martini.http;

import io.toro.martini.exception.ToroException;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;

/**
 * The client behind {@code 'uri'.http(...)}: one pooled client for the runtime, closed with it. The params entry
 * "method" picks the HTTP method (GET without a body, POST with one); the other params go as a form for a POST or
 * PUT without a body, else into the query. An answer other than 2xx, like any failure, is a ToroException.
 */
public class ESBHttpClient implements Closeable {

    private final CloseableHttpClient client;

    public ESBHttpClient(Supplier<HttpClientBuilder> httpClientBuilder) {
        // The supplier is asked once, here.
        client = httpClientBuilder.get().build();
    }

    public String invoke(String uri, String body) throws ToroException {
        // With no params and no headers, a null body makes this a GET and any other body a POST.
        return invoke(uri, null, null, body);
    }

    public String invoke(String uri, Map params, Map headers, String body) throws ToroException {
        // A String body is sent as UTF-8 text.
        return send(uri, params, headers, body == null ? null : new StringEntity(body, StandardCharsets.UTF_8));
    }

    public String invoke(String uri, Map params, Map headers, byte[] body) throws ToroException {
        return send(uri, params, headers, body == null ? null : new ByteArrayEntity(body));
    }

    private String send(String uri, Map<?, ?> params, Map<?, ?> headers, HttpEntity body) throws ToroException {
        // Copied so that removing "method" leaves the caller's map unchanged.
        Map<Object, Object> fields = params == null ? new LinkedHashMap<>() : new LinkedHashMap<>(params);
        Object method = fields.remove("method");
        try {
            // An explicit method wins, upper-cased, so put gives PUT. Without one, a null body
            // means GET and any body means POST.
            RequestBuilder request = RequestBuilder.create(method == null ? body == null ? "GET" : "POST" : method.toString().toUpperCase())
                    .setUri(uri).setEntity(body);
            // Names and values are stringified, so a null value is sent as "null".
            fields.forEach((name, value) -> request.addParameter(String.valueOf(name), String.valueOf(value)));
            if (headers != null)
                headers.forEach((name, value) -> request.addHeader(String.valueOf(name), String.valueOf(value)));
            // try-with-resources closes the response whether the status passes or fails.
            try (CloseableHttpResponse response = client.execute(request.build())) {
                // The body is read before the status check so that an error can quote it. A
                // response with no entity gives null.
                String content = response.getEntity() == null ? null : EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
                // Integer division keeps only the status class: 204 / 100 is 2 and passes, while
                // 301 gives 3 and throws.
                if (response.getStatusLine().getStatusCode() / 100 != 2)
                    throw new ToroException("HTTP " + response.getStatusLine().getStatusCode() + " from " + uri + ": " + content);
                return content;
            }
        } catch (IOException | IllegalArgumentException e) {
            // A malformed uri or method surfaces as an IllegalArgumentException and is wrapped
            // like an I/O failure.
            throw new ToroException("Request to " + uri + " failed: " + e.getMessage(), e);
        }
    }

    @Override
    public void close() throws IOException {
        // Closes the client built in the constructor.
        client.close();
    }
}
