/*
 * Implements all three factories of a Gloop HTTP call in one stateless class. The request factory
 * turns a Request into an Apache request. The context factory attaches the credentials and the
 * Trackable. The response handler later reads that Trackable back from its HttpContext argument,
 * so it must be given the same context the client executed with. The handler reads the whole body
 * into memory once and derives every body form, and the tracker record, from those bytes.
 */
package io.toro.martini.gloop.http;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.GloopObjectUtils;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHeaders;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.StatusLine;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The parts of a Gloop HTTP call: the request sent (a model body as XML for an XML content type, else as JSON), the
 * context with the credentials (answering the server's challenge) and the tracking metadata, and the handler that
 * reads the answer into an {@code io.toro.martini.http.Response} model and, given tracking metadata, records the
 * request and the answer in the tracker.
 */
public class GloopHttpFactories implements GloopHttpRequestFactory, GloopHttpContextFactory, GloopResponseHandlerFactory {

    /** The HTTP context attribute holding the call's {@link Trackable}. */
    public static final String TRACKABLE = "trackable";
    /**
     * Gloop document text for an empty response model. It is parsed anew for each answer, so every
     * call gets its own model.
     */
    private static final String RESPONSE = "response#io.toro.martini.http.Response{\n}";

    @Override
    public HttpRequest create(Request request) {
        RequestBuilder builder = RequestBuilder.create(request.getMethod()).setUri(request.getUri());
        // Headers are added, not set, so all given ones are kept. A content type set just below
        // replaces any Content-Type among them.
        request.getHeaders().forEach(builder::addHeader);
        String contentType = request.getContentType();
        if (contentType != null)
            builder.setHeader(HttpHeaders.CONTENT_TYPE, contentType);
        Object body = request.getBody();
        // A model body is serialized first: to XML when the content type contains xml anywhere,
        // for example application/soap+xml, otherwise to JSON, including when no content type is
        // set.
        if (body instanceof GloopModel)
            body = contentType != null && contentType.contains("xml") ? toXml((GloopModel) body) : ((GloopModel) body).asJson(false, false);
        // A byte array or stream is passed through as is. Anything else, including a String or a
        // serialized model, is sent as UTF-8 text of its toString.
        if (body instanceof byte[])
            builder.setEntity(new ByteArrayEntity((byte[]) body));
        else if (body instanceof InputStream)
            builder.setEntity(new InputStreamEntity((InputStream) body));
        else if (body != null)
            builder.setEntity(new StringEntity(body.toString(), StandardCharsets.UTF_8));
        return builder.build();
    }

    @Override
    public HttpContext create(Auth auth, HttpHost host, Trackable trackable) {
        HttpClientContext context = HttpClientContext.create();
        // Credentials need a username, while a null password still passes through. The scope is
        // the target host and port only, so no other host is offered them.
        if (auth != null && auth.getUsername() != null) {
            BasicCredentialsProvider credentials = new BasicCredentialsProvider();
            credentials.setCredentials(new AuthScope(host), new UsernamePasswordCredentials(auth.getUsername(), auth.getPassword()));
            context.setCredentialsProvider(credentials);
        }
        // The trackable is set even when null; the handler reads null as no tracking.
        context.setAttribute(TRACKABLE, trackable);
        return context;
    }

    /**
     * Status code, reason, content type, headers (the last of a repeated one) and the body as asked; a GloopObject is
     * read as XML or JSON as the content type says, else by its first character. An InputStream body is closed with
     * the Gloop context.
     */
    @Override
    public ResponseHandler<GloopModel> create(ReturnType returnType, HttpContext httpContext, GloopExecutionContext context,
                                              boolean throwHttpExceptions) {
        return answer -> {
            StatusLine status = answer.getStatusLine();
            // Only 5xx answers can throw here, and only when asked; a 4xx answer comes back as a
            // normal model.
            if (throwHttpExceptions && status.getStatusCode() >= 500)
                throw new HttpResponseException(status.getStatusCode(), status.getReasonPhrase());
            GloopModel response = GloopObject.fromGloopDoc(RESPONSE);
            response.put("statusCode", status.getStatusCode());
            response.put("reasonPhrase", status.getReasonPhrase());
            GloopModel headers = response.get("headers");
            for (Header header : answer.getAllHeaders())
                headers.put(header.getName(), header.getValue());
            HttpEntity entity = answer.getEntity();
            // The entity is read fully into memory once, and every later step uses these bytes
            // instead of the stream. No entity gives an empty array.
            byte[] bytes = entity == null ? new byte[0] : EntityUtils.toByteArray(entity);
            Trackable trackable = (Trackable) httpContext.getAttribute(TRACKABLE);
            // HttpClientContext.adapt gives the request the client recorded in the context. Its
            // body is tracked only when it encloses an entity; otherwise an empty array is
            // tracked.
            if (trackable != null)
                trackable.track(HttpClientContext.adapt(httpContext).getRequest() instanceof HttpEntityEnclosingRequest sent && sent.getEntity() != null
                        ? EntityUtils.toByteArray(sent.getEntity()) : new byte[0], bytes);
            ContentType type = ContentType.getOrDefault(entity);
            // getOrDefault supplies a default content type when the entity has none; UTF-8 is used
            // only when the resolved type names no charset.
            Charset charset = type.getCharset() == null ? StandardCharsets.UTF_8 : type.getCharset();
            String text = new String(bytes, charset);
            // The raw header value is kept, for example text/xml; charset=UTF-8, or null when
            // there is no entity or no header.
            response.put("contentType", entity == null || entity.getContentType() == null ? null : entity.getContentType().getValue());
            if (returnType == ReturnType.BYTES) {
                response.put("body", bytes);
            } else if (returnType == ReturnType.INPUT_STREAM) {
                // The stream reads the buffered bytes, so it does not depend on the connection
                // once the handler returns.
                InputStream in = new ByteArrayInputStream(bytes);
                context.addCloseable(in);
                response.put("body", in);
            } else if (returnType == ReturnType.STRING || bytes.length == 0) {
                // Reached for STRING, or for a model form with an empty body, which gives a null
                // body rather than a parse error.
                response.put("body", returnType == ReturnType.STRING ? text : null);
            } else {
                String mime = type.getMimeType();
                // && binds tighter than ||, so XML_GLOOP_OBJECT always parses XML and
                // JSON_GLOOP_OBJECT always parses JSON. GLOOP_OBJECT parses XML when the mime type
                // contains xml, or when it contains no json and the trimmed text starts with '<'.
                // For example, text/plain with the body " <a/>" picks XML.
                boolean xml = returnType == ReturnType.XML_GLOOP_OBJECT || returnType == ReturnType.GLOOP_OBJECT
                        && (mime.contains("xml") || !mime.contains("json") && text.trim().startsWith("<"));
                try {
                    response.put("body", xml ? GloopObjectUtils.buildGloopObjectFromXml(text) : GloopObjectUtils.readJson(text));
                } catch (SAXException | UncheckedIOException e) {
                    // A parse failure becomes a ClientProtocolException, an IOException, which
                    // names the format that was tried.
                    throw new ClientProtocolException("The response is not " + (xml ? "XML" : "JSON") + ": " + e.getMessage(), e);
                }
            }
            return response;
        };
    }

    /** The model as an element named by its alias; a required model is written even when empty. */
    private static String toXml(GloopModel model) {
        try {
            Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            // The document itself is the first parent, so the model becomes the root element.
            append(document, document, model);
            StringWriter xml = new StringWriter();
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(xml));
            return xml.toString();
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot write " + model.getAlias() + " as XML: " + e.getMessage(), e);
        }
    }

    /**
     * Writes one property under parent, and through recursion all of its children, as elements
     * named by alias.
     */
    private static void append(Document document, Node parent, GloopObject<?> property) {
        boolean model = property instanceof GloopModel;
        // A null value writes nothing, except for a required model, which writes an element with
        // no children, for example an empty header element.
        if (property.getValue() == null && !(model && property.isRequired()))
            return;
        // An array writes one element per item. A single model uses itself as the value so that
        // its children are walked; a scalar uses its value.
        for (Object value : property.isArray() ? (List<?>) property.getValue() : List.of(model ? property : property.getValue())) {
            Element element = property.getNamespaceUri() == null ? document.createElement(property.getAlias())
                    : document.createElementNS(property.getNamespaceUri(), property.getAlias());
            parent.appendChild(element);
            // Model items recurse into their properties, scalar items become text through
            // toString, and null items leave an empty element.
            if (value instanceof GloopModel)
                ((GloopModel) value).getGloopProperties().forEach(child -> append(document, element, child));
            else if (value != null)
                element.setTextContent(value.toString());
        }
    }
}
