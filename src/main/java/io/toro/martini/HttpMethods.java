/*
 * Runs HTTP and SOAP calls described by Gloop models on Apache HttpClient and wraps the result in
 * an output GloopModel. http turns the request, auth and tracking models into a new client with
 * its own cookie store and redirect policy, plus an HttpContext and an HttpRequest from the
 * injected factories. It then executes the request with a response handler chosen from the
 * requested return type. soap builds an envelope model, merges the caller's header and body into
 * it, sets SOAP 1.1 or 1.2 headers and delegates to http. The collaborators are static fields set
 * only by the constructor, so neither method works before an instance exists.
 */
package io.toro.martini;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.gloop.http.Auth;
import io.toro.martini.gloop.http.GloopHttpContextFactory;
import io.toro.martini.gloop.http.GloopHttpRequestFactory;
import io.toro.martini.gloop.http.GloopResponseHandlerFactory;
import io.toro.martini.gloop.http.Request;
import io.toro.martini.gloop.http.ReturnType;
import io.toro.martini.gloop.http.Trackable;
import io.toro.martini.util.ApplicationLogger;

import java.io.IOException;
import java.net.URI;
import java.util.LinkedList;
import java.util.function.Supplier;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.client.RedirectStrategy;
import org.apache.http.client.ResponseHandler;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.LaxRedirectStrategy;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.protocol.HttpContext;
import org.slf4j.Logger;
import org.springframework.http.HttpMethod;

public final class HttpMethods
{
    private static final Logger logger = new ApplicationLogger( HttpMethods.class );
    /**
     * These metadata strings are used only inside the annotations below, where they declare the
     * shape of each model parameter and of the output.
     */
    private static final String REQUEST_META_NAME = "request#io.toro.martini.http.Request{\n}";
    private static final String RESPONSE_META_NAME = "response#io.toro.martini.http.Response{\n}";
    private static final String AUTH_META_NAME = "auth#io.toro.martini.http.Auth{\n}";
    private static final String TRACKABLE_META_NAME = "trackable#io.toro.martini.tracker.Trackable{\n}";
    /**
     * Static so the static http and soap methods can reach the collaborators passed to the
     * constructor; each new instance overwrites all four.
     */
    private static GloopHttpRequestFactory requestFactory;
    private static GloopResponseHandlerFactory responseHandlerFactory;
    private static GloopHttpContextFactory httpClientContextFactory;
    /**
     * Called once per http call, so the per-request cookie store and redirect settings are applied
     * to the builder it returns.
     */
    private static Supplier<HttpClientBuilder> httpClientBuilder;

    public HttpMethods(GloopHttpRequestFactory requestFactory,
                       GloopResponseHandlerFactory responseHandlerFactory,
                       GloopHttpContextFactory httpClientContextFactory,
                       Supplier<HttpClientBuilder> httpClientBuilder)
    {
        HttpMethods.requestFactory = requestFactory;
        HttpMethods.responseHandlerFactory = responseHandlerFactory;
        HttpMethods.httpClientContextFactory = httpClientContextFactory;
        HttpMethods.httpClientBuilder = httpClientBuilder;
    }

    @GloopObjectParameter( "output{\n" + RESPONSE_META_NAME + "\n}")
    @GloopComment( "Make an http request, and parse the xml/json response into a gloop model" )
    public static GloopModel http(
            @GloopParameter( "HTTP request to be executed" )
            @GloopObjectParameter( REQUEST_META_NAME )
            GloopModel requestModel,
            @GloopParameter( "Authentication model to be used for the request" )
            @GloopObjectParameter( AUTH_META_NAME )
            GloopModel authModel,
            @GloopParameter(value = "Return As", choices = {
                    "InputStream", "String", "byte[]", "GloopObject"
            }, defaultValue = "String")
                    String returnAs,
            @GloopParameter(value = "Response Type", choices = {"Xml", "Json", "Auto Detect"}, defaultValue = "Auto Detect")
                    String responseType,
            @GloopParameter(value = "Boolean stating whether the exceptions should be thrown if HTTP response code >= 500", defaultValue = "false")
                    boolean throwHttpExceptions,
            @GloopParameter( "Tracking metadata to be used by Martini's tracker engine" )
            @GloopObjectParameter( TRACKABLE_META_NAME )
            GloopModel trackableModel,
            GloopExecutionContext context) throws IOException
    {
        Request request = Request.fromModel( requestModel );


        // A fresh cookie store per call keeps one request's cookies out of other requests'
        // clients. Cookies without a name are dropped; the others keep their expiry, path and
        // secure flag.
        BasicCookieStore cookieStore = new BasicCookieStore();

        request.getCookies().stream()
                .filter(c -> c.getName() != null)
                .map(c -> {
                   BasicClientCookie cookie = new BasicClientCookie(c.getName(), c.getValue());
                   cookie.setExpiryDate(c.getExpiryDate());
                   cookie.setPath(c.getPath());
                   // the client sends a cookie only to its domain: the request's host
                   cookie.setDomain(request.getUri().getHost());
                   cookie.setSecure(c.isSecure());
                   return cookie;
                })
                .forEach(cookieStore::addCookie);

        // LaxRedirectStrategy also follows redirects after POST. When following is turned off,
        // redirect handling is disabled, as in HttpProxyService, so no redirect is followed.
        RedirectStrategy redirectStrategy = new LaxRedirectStrategy();

        HttpClientBuilder clientBuilder = httpClientBuilder.get().setDefaultCookieStore( cookieStore )
                .setRedirectStrategy(redirectStrategy);

        if (!request.getConfig().isFollowRedirect())
        {
            clientBuilder.disableRedirectHandling();
        }

        // The client built here is never closed in this method; it is handed to the execution
        // context in the finally block below.
        CloseableHttpClient httpclient = clientBuilder.build();

        URI uri = request.getUri();
        HttpHost host = new HttpHost(uri.getHost(), uri.getPort(), uri.getScheme());

        Auth auth  = Auth.fromModel( authModel );
        Trackable trackerInfo = Trackable.fromModel( trackableModel );

        // The same context object goes to both the handler factory and execute, so auth, target
        // host and tracking data are shared by both.
        HttpContext httpContext = httpClientContextFactory.create( auth, host, trackerInfo );
        HttpRequest httpRequest = requestFactory.create( request );
        // A returnAs value that fromString does not recognize falls back to STRING.
        ReturnType returnType = ReturnType.fromString( returnAs ).orElse(ReturnType.STRING);
        // Only GloopObject is refined by responseType. "Xml" gives XML_GLOOP_OBJECT and "Json"
        // gives JSON_GLOOP_OBJECT, while "Auto Detect" or any other value keeps GLOOP_OBJECT;
        // other return types ignore responseType.
        if ( returnType == ReturnType.GLOOP_OBJECT )
        {
            if ( "Xml".equals( responseType ) )
                returnType = ReturnType.XML_GLOOP_OBJECT;
            else if ( "Json".equals( responseType ) )
                returnType = ReturnType.JSON_GLOOP_OBJECT;
        }
        ResponseHandler<GloopModel> handler = responseHandlerFactory.create( returnType,
                httpContext, context, throwHttpExceptions);


        // The handler's single GloopModel becomes both the only element of the output's value list
        // and its response property.
        try
        {
            //Perform the request
            GloopModel body = httpclient.execute( host, httpRequest, handler, httpContext );
            LinkedList<GloopObject> outputValue = new LinkedList<>();
            outputValue.add( body );
            GloopModel outputModel = new GloopModel( "output", outputValue );
            outputModel.setProperty( "response", body );
            return outputModel;
        }
        finally
        {
            // Because this runs in finally, the client is registered for closing whether execute
            // succeeds or throws.
            context.addCloseable( httpclient );
        }
    }

    @GloopObjectParameter("output{\n" + RESPONSE_META_NAME + "\n}")
    public static GloopModel soap(
            @GloopParameter( "URL to Request" )
            String url,
            @GloopObjectParameter( AUTH_META_NAME )
            GloopModel authModel,
            @GloopParameter(value = "SOAP Action", defaultValue = "")
            String soapAction,
            @GloopParameter(value = "Is this an RPC operation", defaultValue = "false")
            String style,
            @GloopParameter(value = "Is this a SOAP 1.2 operations", defaultValue = "false")
            String soapProtocol,
            @GloopParameter( "Message Header" )
            GloopModel messageHeader,
            @GloopParameter( "Message body" )
            GloopModel messageBody,
            @GloopObjectParameter( TRACKABLE_META_NAME )
            GloopModel trackable,
            GloopExecutionContext context) throws Exception
    {
        GloopModel env = buildSoapEnvelopModel( soapProtocol );

        // A null messageHeader or messageBody leaves the matching envelope child empty.
        if ( messageHeader != null )
        {
            GloopModel header = ( GloopModel ) env.getProperty( "soapenv_Header" );
            header.addProperties( messageHeader.getGloopProperties() );
        }

        if ( messageBody != null )
        {
            GloopModel body = ( GloopModel ) env.getProperty( "soapenv_Body" );
            body.addProperties( messageBody.getGloopProperties() );
        }

        Request.Builder requestBuilder = Request.builder().method( HttpMethod.POST );

        // A null action becomes an empty, unquoted string, and any other value is wrapped in
        // double quotes unless it is already quoted. Examples: urn:Get gains quotes on both sides,
        // an already quoted value is unchanged, and an empty string becomes a pair of quotes.
        if ( soapAction == null )
            soapAction = "";
        else
        {
            if ( !soapAction.startsWith("\"") )
                soapAction = "\""+ soapAction;
            // a lone quote still needs its closing quote
            if ( soapAction.length() == 1 || !soapAction.endsWith("\"") )
                soapAction = soapAction + "\"";
        }
        // Only the exact value "soap12" selects SOAP 1.2, where the action travels inside the
        // application/soap+xml content type. Anything else, including the default "false", uses
        // text/xml with a separate SOAPAction header.
        if ( !"soap12".equals( soapProtocol ) )
        {
            requestBuilder.contentType( "text/xml;charset=UTF-8" );
            requestBuilder.header( "SOAPAction", soapAction );
        }else
            requestBuilder.contentType( "application/soap+xml;charset=UTF-8;action="+soapAction );

        requestBuilder.uri( url );
        requestBuilder.method( "POST" );
        requestBuilder.body( env );
        // Passing "GloopObject" with "Xml" makes http use XML_GLOOP_OBJECT, so the reply is parsed
        // as XML; throwHttpExceptions is false.
        return HttpMethods.http( requestBuilder.buildModel(), authModel, "GloopObject",
                "Xml", false, trackable, context );
    }

    private static GloopModel buildSoapEnvelopModel( String soapProtocol )
    {
        // The envelope, Header and Body share one namespace, chosen by the same "soap12" test that
        // soap uses.
        GloopModel envelope = new GloopModel( "soapenv:Envelope", true );
        String namespace = "http://schemas.xmlsoap.org/soap/envelope/";

        if ( "soap12".equals( soapProtocol ) )
            namespace = "http://www.w3.org/2003/05/soap-envelope";

        envelope.setNamespaceUri( namespace );
        envelope.setRequired( true );
        GloopModel header = new GloopModel( "soapenv:Header", true );
        header.setRequired( true );
        header.setNamespaceUri( namespace );
        envelope.addChild( header );

        GloopModel body = new GloopModel( "soapenv:Body", true );
        body.setRequired( true );
        body.setNamespaceUri( namespace );
        // Header is added before Body, matching the element order the SOAP envelope standard
        // requires.
        envelope.addChild( body );

        return envelope;
    }
}
