/*
 * Builds URL strings from servlet request data and pulls names out of URL and header text.
 * constructUrl and getBaseUrl both derive scheme, host and port from the request and omit the port
 * when it is the scheme's default. They differ in that constructUrl always ends in "/" and can
 * append the context path, while getBaseUrl has no trailing slash and can drop the scheme. The
 * filename helpers return null instead of throwing for unusable input. The remaining helpers cut a
 * path after a marker or escape a single path segment with Guava.
 */
package io.toro.martini;

import com.google.common.base.Splitter;
import com.google.common.base.Strings;
import com.google.common.net.UrlEscapers;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;

import java.net.URI;

import javax.servlet.http.HttpServletRequest;

/**
 * Static-only helper class that is never instantiated.
 */
public final class UrlMethods {

    private UrlMethods() {
        // Throwing here means even a reflective call to the private constructor cannot produce an
        // instance.
        throw new AssertionError("Intentionally unimplemented");
    }

    // ========================================
    //  PUBLIC METHODS
    // ========================================

    public static String constructUrl(HttpServletRequest request) {
        // Without the context path the result is scheme, host, optional port and a single "/".
        return constructUrl(request, false);
    }

    public static String constructUrl(HttpServletRequest request, boolean includeContextPath) {

        String apiUrl = (request.isSecure() ? "https://" : "http://") + request.getServerName();

        if (request.getServerPort() != (request.isSecure() ? 443 : 80)) {
            apiUrl += ":" + request.getServerPort();
        }

        String contextPath = "/";
        if (includeContextPath) {
            contextPath = !request.getContextPath().isEmpty() ? request.getContextPath() : "/";
            if (!contextPath.endsWith("/")) {
                contextPath = contextPath + "/";
            }
        }
        return apiUrl + contextPath;
    }

    public static String getBaseUrl(final HttpServletRequest req) {
        return getBaseUrl(req, true);
    }

    public static String getBaseUrl(
            final HttpServletRequest req,
            final boolean withProtocol) {

        // Starts empty so that, with withProtocol false, the result is bare host plus optional
        // port, for example "host:8443". No trailing slash is ever added, unlike in constructUrl.
        String uri = "";
        if (withProtocol) {
            if (req.isSecure()) {
                uri = "https://";
            } else {
                uri = "http://";
            }
        }

        uri += req.getServerName();

        // Applies the same default-port rule as constructUrl, with the two schemes written as
        // separate branches.
        if (req.isSecure() && req.getServerPort() != 443) {
            uri += ":" + req.getServerPort();
        } else if (!req.isSecure() && req.getServerPort() != 80) {
            uri += ":" + req.getServerPort();
        }

        return uri;
    }

    public static String extractRemainder(final String from, final String uri) {
        // The marker is from followed by "/". When uri ends with "/", the remainder keeps that one
        // trailing "/".
        String path = StringMethods.substringAfter(uri, from + "/");

        if (uri.endsWith("/") && !path.endsWith("/")) {
            path += "/";
        }

        return path;
    }

    @GloopParameter("the extracted filename based from {@code name}, or {@code name}")
    @GloopComment(
        "Attempts to extract the {@code filename} from a provided string. Possible values\n"
        + "are in the form of:\n"
        + "<pre>{@code\n"
        + " Content-Disposition: inline\n"
        + " Content-Disposition: attachment\n"
        + " Content-Disposition: attachment; filename=\"filename.jpg\"\n"
        + "\n"
        + " Content-Disposition: form-data\n"
        + " Content-Disposition: form-data; name=\"fieldName\"\n"
        + " Content-Disposition: form-data; name=\"fieldName\"; filename=\"filename.jpg\"\n"
        + "}</pre>\n"
        + "\n"
        + "The results for the above will then be:\n"
        + "<pre>{@code\n"
        + " filenameFromContentDisposition( \"inline\" )      => null\n"
        + " filenameFromContentDisposition( \"attachment\" )  => null\n"
        + " filenameFromContentDisposition( \"attachment; filename=\\\"filename.jpg\\\"\" )      => \"filename.jpg\"\n"
        + "\n"
        + " filenameFromContentDisposition( \"form-data\" ) => null\n"
        + " filenameFromContentDisposition( \"form-data; name=\"fieldName\"\" ) => null\n"
        + " filenameFromContentDisposition( \"form-data; name=\"fieldName\"; filename=\\\"filename.jpg\\\"\" ) => \"filename.jpg\"\n"
        + "}</pre>"
    )
    public static String filenameFromContentDisposition(
        @GloopParameter(
            name = "name",
            value = "the value of the {@code Content-Disposition} header")
            final String name
    ) {

        final String marker = "filename=";

        // The contains check only screens out headers with no marker anywhere. A header where
        // "filename=" appears only mid-segment still passes here and ends up as null from the
        // stream below.
        if (Strings.isNullOrEmpty(name) || !name.contains(marker)) {
            return null;
        }

        // Splits on ";", trims each piece and drops empty ones, then takes the first piece that
        // begins with the marker, so pieces such as name="fieldName" are skipped. Example:
        // attachment; filename="a.jpg" gives the pieces attachment and filename="a.jpg", which
        // becomes "a.jpg" after the marker and quotes are stripped.
        return Splitter.on(";").omitEmptyStrings().trimResults().splitToList(name).stream()
                .filter(s -> s.startsWith(marker))
                .findFirst()
                // First take off "filename=" at the beginning
                .map(s -> s.substring(marker.length()))
                .map(s -> {
                    // Now get rid of quotes on either side of the filename
                    String clean = s;

                    // Each side is stripped on its own, at most one quote per side, so an
                    // unbalanced value such as "a.jpg loses its single leading quote too.
                    if (clean.startsWith("\"")) {
                        clean = clean.substring(1);
                    }

                    if (clean.endsWith("\"")) {
                        clean = clean.substring(0, clean.length() - 1);
                    }

                    return clean;
                }).filter(s -> !s.isEmpty()).orElse(null);
    }

    @GloopParameter("the extracted filename from the {@code url}, or null")
    @GloopComment(
        "Attempts to extract a filename based from the provided {@code url}.\n"
        + "\n"
        + "This method simply takes the last path segment of the URL, stripping\n"
        + "query parameters, if any."
    )
    public static String filenameFromUrl(
        @GloopParameter(
            name = "url",
            value = "the string-based URL to resolve a filename")
            final String url
    ) {

        if (Strings.isNullOrEmpty(url)) {
            return null;
        }

        try {
            // Only the path part of the URI is split, so a query or fragment never reaches the
            // result.
            final URI uri = URI.create(url);

            return Splitter.on("/")
                .omitEmptyStrings()
                .splitToList(uri.getPath())
                .stream()
                .reduce((l, r) -> r)
                .orElse(null);
        } catch (final Exception ex) {
            // Any failure, such as a malformed string rejected by URI.create, is turned into null
            // rather than surfaced.
            return null;
        }
    }

    @GloopComment(
        "Escapes the provided string such that they can be safely included in <a\n"
        + "href=\"https://goo.gl/m2MIf0\">URL path segments</a>. The returned escaper escapes all non-ASCII\n"
        + "characters, even though <a href=\"https://goo.gl/e7E0In\">many of these are accepted in modern\n"
        + "URLs</a>. (<a href=\"https://goo.gl/jfVxXW\">If the escaper were to leave these characters\n"
        + "unescaped, they would be escaped by the consumer at parse time, anyway.</a>) Additionally, the\n"
        + "escaper escapes the slash character (\"/\"). While slashes are acceptable in URL paths, they are\n"
        + "considered by the specification to be separators between \"path segments.\" This implies that, if\n"
        + "you wish for your path to contain slashes, you must escape each segment separately and then\n"
        + "join them.\n"
        + "\n"
        + "<p>When escaping a String, the following rules apply:\n"
        + "\n"
        + "<ul>\n"
        + "  <li>The alphanumeric characters \"a\" through \"z\", \"A\" through \"Z\" and \"0\" through \"9\" remain\n"
        + "      the same.\n"
        + "  <li>The unreserved characters \".\", \"-\", \"~\", and \"_\" remain the same.\n"
        + "  <li>The general delimiters \"@\" and \":\" remain the same.\n"
        + "  <li>The subdelimiters \"!\", \"$\", \"&amp;\", \"'\", \"(\", \")\", \"*\", \"+\", \",\", \";\", and \"=\" remain\n"
        + "      the same.\n"
        + "  <li>The space character \" \" is converted into %20.\n"
        + "  <li>All other characters are converted into one or more bytes using UTF-8 encoding and each\n"
        + "      byte is then represented by the 3-character string \"%XY\", where \"XY\" is the two-digit,\n"
        + "      uppercase, hexadecimal representation of the byte value.\n"
        + "</ul>"
    )
    public static String asUrlPathSegment(@GloopParameter(name = "string") final String string) {
        // Because the slash is escaped too, "a b/c" becomes "a%20b%2Fc". Escape each segment
        // separately and join them with "/".
        return UrlEscapers.urlPathSegmentEscaper().escape(string);
    }
}
