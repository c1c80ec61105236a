/*
 * Lets script code send an HTTP request from a URI string, with an optional parameter map, header
 * map and body, and get the response entity back as a String. Each overload only normalizes its
 * arguments and delegates to one shared ESBHttpClient. That client sits in a static field that
 * only the constructor fills, so the static methods depend on an instance having been built first;
 * before that, each throws NullPointerException. Closure bodies are evaluated once, synchronously,
 * before the request is handed to the client.
 */
package io.toro.martini;

import groovy.lang.Closure;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.martini.exception.ToroException;
import io.toro.martini.http.ESBHttpClient;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public final class HttpClientMethods
{
    /**
     * Static so the static overloads can reach the client injected into an instance; each
     * constructed instance overwrites it, so the last one wins.
     */
    private static ESBHttpClient httpClient;

    /**
     * Spring calls this when it creates the bean, and it is the only assignment to httpClient
     * here, so every static call depends on it having run.
     */
    @Autowired
    HttpClientMethods(ESBHttpClient esbHttpClient)
    {
        httpClient = esbHttpClient;
    }

    @GloopParameter( "The response message entity content as String" )
    @GloopComment( "<p>Send a HTTP GET Request</p>\n" +
            "<p><b>Example Usage:</b></p>\n" +
            "<pre>\n" +
            "     def messageEntity = 'http://wsf.cdyne.com/WeatherWS/Weather.asmx'.http()\n" +
            "</pre>" )
    public static String http( @GloopParameter( name = "uri", value = "The uri to request" ) String uri )
            throws ToroException
    {
        // The (byte[]) cast picks the invoke overload that takes a byte array. A bare null would
        // be ambiguous in Java, because invoke also has an overload with a String body in that
        // position. No params, headers or body are passed.
        return httpClient.invoke( uri, null, null, (byte[]) null );
    }

    @GloopParameter( "The response message entity content as String" )
    @GloopComment( "<p>Send a HTTP POST Request</p>\n" +
            "<p><b>Example Usage:</b></p>\n" +
            "<pre>\n" +
            "     def response = \"http://www.example.com\".http(\"<xml>Hello World</xml>\")\n" +
            "</pre>" )
    public static String http( @GloopParameter( name = "uri", value = "The uri to request" ) String uri,
                               @GloopParameter( name = "body", value = "The body content in String for the request" ) String body )
            throws ToroException
    {
        // Because body is typed String here, this resolves to the String-body invoke overload,
        // with null params and headers; a null body goes there too.
        return httpClient.invoke( uri, null, null, body );
    }

    @GloopParameter( "String The response message entity content as String" )
    @GloopComment( "<p>Send a HTTP POST Request</p>\n" +
            "<p><b>Example Usage:</b></p>\n" +
            "<pre>\n" +
            "         boolean success = false;\n" +
            "         def response = \"http://www.example.com\".http(){\n" +
            "             if(success)\n" +
            "                 \"Successful\" //This returns the string even without the keyword return\n" +
            "             else\n" +
            "                 \"Failed to Authenticate\"\n" +
            "         }\n" +
            "</pre>" )
    public static String http( @GloopParameter( name = "uri", value = "The uri to request" ) String uri,
                               @GloopParameter( name = "body",
                                       value = "The body content in Closure of return type String for the request" )
                                       Closure<String> body )
            throws ToroException
    {
        // body.call() runs the closure right here, once, and passes its String result to the
        // two-argument invoke. A null closure throws NullPointerException before any request is
        // made.
        return httpClient.invoke( uri, body.call() );
    }

    @GloopParameter( "String The response message entity content as String" )
    @GloopComment( "<p>Send a HTTP Request</p>\n" +
            "<p><b>Example Usage:</b></p>\n" +
            "<pre>\n" +
            "     def properties = [ method: \"POST\", email : \"yourEmail@example.com\", password : \"helloWorld\" ] </br>\n" +
            "     def response = \"https://www.example.com/login\".http ( properties )\n" +
            "</pre>" )
    public static String http( @GloopParameter( name = "uri", value = "The uri to request" ) String uri,
                               @GloopParameter( name = "params", value = "Optional properties for request") Map params )
            throws ToroException
    {
        // Only params is forwarded; headers and body are null, and the byte[] cast again chooses
        // the byte-array invoke overload.
        return httpClient.invoke( uri, params, null, (byte[]) null );
    }

    @GloopParameter( "String The response message entity content as String" )
    @GloopComment( "<p>Send a HTTP Request</p>\n" +
            "<p><b>Example Usage:</b></p>\n" +
            "<pre>\n" +
            "     def properties = [ method: \"POST\", email : \"yourEmail@example.com\", password : \"helloWorld\" ]\n" +
            "     def header = [ \"Content-Type\" : \"text/xml\", \"Connection\" : \"keep-alive\" ]\n" +
            "     def response = \"https://www.example.com/login\".http ( properties, header )\n" +
            "</pre>" )
    public static String http( @GloopParameter( name = "uri", value = "The uri to request") String uri,
                               @GloopParameter( name = "params", value = "Optional properties for request") Map params,
                               @GloopParameter( name = "headers", value = "Optional header for request") Map headers )
            throws ToroException
    {
        // Same as the params-only form but with headers forwarded; the body stays a null byte
        // array.
        return httpClient.invoke( uri, params, headers, (byte[]) null );
    }

    @GloopParameter( "String The response message entity content as String" )
    @GloopComment( "<p>Send a HTTP Request</p>\n" +
            "<p><b>Example Usage:</b></p>\n" +
            "<pre>\n" +
            "     def properties = [ method: \"POST\", email : \"yourEmail@example.com\", password : \"helloWorld\" ]\n" +
            "     def header = [ \"Content-Type\" : \"text/xml\", \"Connection\" : \"keep-alive\" ]\n" +
            "     def response = \"https://www.example.com/login\".http ( properties, header, \"<xml>Hello World</xml>\" )\n" +
            "</pre>" )
    public static String http( @GloopParameter( name = "uri", value = "The uri to request" ) String uri,
                               @GloopParameter( name = "params", value = "Optional properties for request" ) Map params,
                               @GloopParameter( name = "headers", value = "Optional header for request" ) Map headers,
                               @GloopParameter( name = "body", value = "The body content in String for the request")
                                       String body )
            throws ToroException
    {
        // String.getBytes() encodes with the JVM's default charset, so non-ASCII text depends on
        // how the JVM is configured. A null body stays null instead of calling getBytes on it.
        // Example: "<xml>Hello World</xml>" becomes 22 ASCII bytes.
        return httpClient.invoke( uri, params, headers, body == null? null: body.getBytes() );
    }

    @GloopParameter( "String The response message entity content as String" )
    @GloopComment( "<p>Send a HTTP Request</p>\n" +
            "<p><b>Example Usage:</b><p>\n" +
            "<pre>\n" +
            "     def properties = [ method: \"POST\", email : \"yourEmail@example.com\", password : \"helloWorld\" ]\n" +
            "     def header = [ \"Content-Type\" : \"text/xml\", \"Connection\" : \"keep-alive\" ]\n" +
            "     boolean success = header != null\n" +
            "     def response = \"https://www.example.com/login\".http ( properties, header, {\n" +
            "         if( success )\n" +
            "             \"Successful\" //This returns the string even without the keyword return\n" +
            "         else\n" +
            "             \"Failed to Authenticate\"\n" +
            "     } )\n" +
            "\n" +
            "</pre>" )
    public static String http( @GloopParameter( name = "uri", value = "The uri to request" ) String uri,
                               @GloopParameter( name = "params", value = "Optional properties for request") Map params,
                               @GloopParameter( name = "headers", value = "Optional header for request" ) Map headers,
                               @GloopParameter( name = "body",
                                       value = "The body content in Closure of return type String content for the request")
                                       Closure<String> body )
            throws ToroException
    {
        // Unlike the String overload above, the closure's result goes to invoke as a String and is
        // not converted to bytes here. The closure is called once, and a null closure throws
        // NullPointerException.
        return httpClient.invoke( uri, params, headers, body.call() );
    }

    @GloopParameter( "String The response message entity content as String" )
    @GloopComment( "<p>Send a HTTP Request</p>\n" +
            "<p><b>Example Usage:</b></p>\n" +
            "<pre>\n" +
            "     def properties = [ method: \"POST\", email : \"yourEmail@example.com\", password : \"helloWorld\" ]\n" +
            "     def header = [ \"Content-Type\" : \"text/xml\", \"Connection\" : \"keep-alive\" ]\n" +
            "     def body = \"This is an example body in bytes\"\n" +
            "     def response = \"https://www.example.com/login\".http ( properties, header, body.getBytes() )\n" +
            "</pre>" )
    public static String http( @GloopParameter( name = "uri", value = "The uri to request" ) String uri,
                               @GloopParameter( name = "params", value = "Optional properties for request") Map params,
                               @GloopParameter( name = "headers", value = "Optional header for request" ) Map headers,
                               @GloopParameter( name = "body", value = "The body content in bytes for the request")
                                       byte[] body )
            throws ToroException
    {
        // Forwards the byte array as given; this method does not copy it.
        return httpClient.invoke( uri, params, headers, body );
    }

}
