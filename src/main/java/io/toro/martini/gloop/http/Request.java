/*
 * Reads a request model into fixed Java fields once, at construction. It requires a uri and
 * upper-cases the method, and takes the other fields as found. Headers and cookies are copied into
 * Java collections. The Builder works the other way, filling a fresh Gloop model field by field; a
 * caller then turns that model into a Request through fromModel.
 */
package io.toro.martini.gloop.http;

import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.http.HttpMethod;

/**
 * An {@code io.toro.martini.http.Request} model read into Java, or built from Java. Unset, the method is GET and
 * redirects are followed.
 */
public final class Request {

    /**
     * Gloop document text for an empty request model, parsed once for each Builder.
     */
    private static final String MODEL = "request#io.toro.martini.http.Request{\n}";

    private final URI uri;
    private final String method;
    private final String contentType;
    /**
     * Insertion order follows the model's header properties. getHeaders returns this map itself,
     * not a copy.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final List<Cookie> cookies = new ArrayList<>();
    private final Config config;
    private final Object body;

    private Request(GloopModel model) {
        String uri = model.get("uri");
        // uri is the only required field; URI.create then throws IllegalArgumentException for a
        // malformed one.
        if (uri == null)
            throw new IllegalArgumentException("The request has no uri");
        this.uri = URI.create(uri);
        String method = model.get("method");
        // Upper-cased so that, for example, post becomes POST.
        this.method = method == null ? "GET" : method.toUpperCase();
        contentType = model.get("contentType");
        body = model.get("body");
        GloopModel headers = model.get("headers");
        // Headers with a null value are dropped; the others are stringified, so a numeric 5
        // becomes "5".
        if (headers != null)
            for (GloopObject<?> header : headers.getGloopProperties())
                if (header.getValue() != null)
                    this.headers.put(header.getAlias(), String.valueOf(header.getValue()));
        GloopModel cookies = model.get("cookies");
        // A missing cookies property and one with a null value both give no cookies. Each item is
        // cast to a model.
        if (cookies != null && cookies.getValue() != null)
            for (Object cookie : (List<?>) cookies.getValue())
                this.cookies.add(new Cookie((GloopModel) cookie));
        GloopModel config = model.get("config");
        // A missing config and a missing flag both mean true; only an explicit false turns
        // redirects off.
        Boolean followRedirect = config == null ? null : config.get("followRedirect");
        this.config = new Config(followRedirect == null || followRedirect);
    }

    public static Request fromModel(GloopModel model) {
        return new Request(model);
    }

    public static Builder builder() {
        return new Builder();
    }

    public URI getUri() {
        return uri;
    }

    public String getMethod() {
        return method;
    }

    public String getContentType() {
        return contentType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public Collection<Cookie> getCookies() {
        return cookies;
    }

    public Config getConfig() {
        return config;
    }

    /** A model, a String, byte[], an InputStream or null. */
    public Object getBody() {
        return body;
    }

    public static final class Cookie {

        private final String name;
        private final String value;
        private final Date expiryDate;
        private final String path;
        private final boolean secure;

        Cookie(GloopModel model) {
            name = model.get("name");
            value = model.get("value");
            Long expiry = model.get("expiryDate");
            // expiryDate is read as epoch milliseconds; when it is absent the cookie has no expiry
            // date.
            expiryDate = expiry == null ? null : new Date(expiry);
            path = model.get("path");
            // Only Boolean.TRUE sets secure; null or false both give false.
            secure = Boolean.TRUE.equals(model.get("secure"));
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public Date getExpiryDate() {
            return expiryDate;
        }

        public String getPath() {
            return path;
        }

        public boolean isSecure() {
            return secure;
        }
    }

    public static final class Config {

        private final boolean followRedirect;

        Config(boolean followRedirect) {
            this.followRedirect = followRedirect;
        }

        public boolean isFollowRedirect() {
            return followRedirect;
        }
    }

    /** Fills a new request model. */
    public static final class Builder {

        /**
         * Each builder owns one model, and buildModel returns that same instance, so builder calls
         * made after buildModel still change it.
         */
        private final GloopModel model = GloopObject.fromGloopDoc(MODEL);

        public Builder method(HttpMethod method) {
            // Uses the enum constant's name, so HttpMethod.POST gives "POST".
            return method(method.name());
        }

        public Builder method(String method) {
            model.put("method", method);
            return this;
        }

        public Builder contentType(String contentType) {
            model.put("contentType", contentType);
            return this;
        }

        /**
         * Writes into the headers sub-model that the template provides.
         */
        public Builder header(String name, String value) {
            ((GloopModel) model.get("headers")).put(name, value);
            return this;
        }

        public Builder uri(String uri) {
            // Stored as given; it is checked and parsed only when fromModel reads it.
            model.put("uri", uri);
            return this;
        }

        public Builder body(Object body) {
            model.put("body", body);
            return this;
        }

        public GloopModel buildModel() {
            return model;
        }
    }
}
