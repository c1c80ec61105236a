/*
 * Exposes static helpers that turn objects into JSON or XML text and read JSON or XML back into a
 * requested class, from a string, file, input stream, reader or URL. All the work is handed to one
 * shared XMLObjectConverter held in a static field. Spring fills that field when it builds the
 * class through its autowired constructor. The constructor must therefore run before any static
 * method is called, and each helper is a single call to the matching converter method.
 */
package io.toro.martini;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.martini.exception.ToroException;
import io.toro.martini.xml.XMLObjectConverter;

import java.io.File;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The class is final and every operation is static, so callers reach the converter through this
 * class without holding an instance; the one instance Spring creates serves only to fill the
 * static field.
 */
public final class MarshallerMethods
{
    /**
     * Shared by every static method and written only by the constructor. Until Spring has built
     * this class it is null, and any helper called before then fails with a NullPointerException
     * on the dereference.
     */
    private static XMLObjectConverter objectConverter;

    /**
     * Spring calls this package-private constructor to inject the converter bean. If the class is
     * built more than once, each construction overwrites the static field, and every later static
     * call uses the converter from the most recent build.
     */
    @Autowired
    MarshallerMethods( XMLObjectConverter xmlObjectConverter )
    {
        // Assigning an instance argument to a static field is what lets the static helpers below
        // use a Spring-managed bean.
        objectConverter = xmlObjectConverter;
    }

    @GloopParameter( "Pretty printed JSON string." )
    @GloopComment(
        "<p>Use the ESB pre-configured Jackson/JAXB marshaller to convert an object to a json string " +
            "</p>\n" +
            "<p><b>Example usage:</b></p>\n" +
            "<pre>\n" +
            "     Dummy dummy = new Dummy( firstname: 'John', lastname: 'Doe' )\n" +
            "     def json = dummy.asJSON()\n" +
            "</pre>"
    )
    public static String asJSON(
            @GloopParameter( name = "o", value = "The object to be marshalled as JSON string." )
            Object o )
            throws ToroException
    {
        // Returns exactly what the converter's toJSON produces for the object. Any ToroException
        // or runtime exception from the converter reaches the caller unchanged, since nothing here
        // catches it.
        return objectConverter.toJSON( o );
    }

    @GloopParameter( "Pretty printed XML string." )
    @GloopComment(
        "<p>Use the ESB pre-configured Jackson/JAXB marshaller to convert an object to a json string</p>\n" +
            "<p><b>Example usage:</b></p>\n" +
            "<pre>\n" +
            "     Dummy dummy = new Dummy( firstname: 'John', lastname: 'Doe' )\n" +
            "     def xml = dummy.asXML()\n" +
            "</pre>"
    )
    public static String asXML(
            @GloopParameter( name = "o", value = "The object to be marshalled as XML" )
            Object o )
            throws ToroException
    {
        // Same pattern as asJSON, routed to the converter's toXML; this class adds no formatting
        // or validation of its own.
        return objectConverter.toXML( o );
    }

    /****************
     *
     * XML
     *
    ***************/

    @GloopParameter( "The class specified as the return type." )
    @GloopComment( "<p>Convert an XML string to the specified return type.</p>\n" +
        "<p><b>Example usage:</b></p>\n" +
        "<pre>\n" +
        "     xml.fromXML( Dummy.class )\n" +
        "</pre>"
    )
    public static <T> T fromXML(
        @GloopParameter( name = "xmlString", value = "The XML string to be unmarshalled into a class." )
        String xmlString,
        @GloopParameter( name = "returnType", value = "The class to be returned after unmarshalling the XML string." )
        Class<T> returnType )
        throws ToroException
    {
        // The fromXML overloads differ only in the static type of the first argument, and Java
        // picks one at compile time. A call whose first argument is a bare null literal matches
        // all five overloads, so it does not compile without a cast.
        return objectConverter.fromXML(xmlString, returnType);
    }

    @GloopParameter( "The class specified as the return type." )
    @GloopComment( "<p>Converts an XML file to the specified return type.</p>\n" +
        "<p><b>Example usage:</b></p>\n" +
        "<pre>\n" +
        "     File xmlFile = new File( dummyXMLPath )\n" +
        "     xmlFile.fromXML( Dummy.class )\n" +
        "</pre>"
    )
    public static <T> T fromXML(
        @GloopParameter( name = "xmlFile", value = "XML file" )
        File xmlFile,
        @GloopParameter( name = "returnType", value = "The class where the XML file will be unmarshalled." )
        Class<T> returnType )
        throws ToroException
    {
        // Reading the file, including what happens when it is missing, is left entirely to the
        // converter's File overload.
        return objectConverter.fromXML(xmlFile, returnType);
    }

    @GloopComment( "<p>Converts an XML from an InputStream to a specified class.</p>\n" +
        "<p><b>Example usage:</b></p>\n" +
        "<pre>\n" +
        "    InputStream input = new ByteArrayInputStream( json.getBytes() )\n" +
        "    def jsonFromInputStream = input.fromJSON( Dummy.class )\n" +
        "    input.close()\n" +
        "</pre>"
    )
    public static <T> T fromXML(
        @GloopParameter( name = "xmlInputStream", value = "XML data from an InputStream." )
        InputStream xmlInputStream,
        @GloopParameter( name = "returnType", value = "The class where the InputStream will be unmarshalled." )
        Class<T> returnType )
        throws ToroException
    {
        // The stream is handed over as given. This method neither opens nor closes it, so its
        // position and lifetime depend on the converter and on the caller.
        return objectConverter.fromXML(xmlInputStream, returnType);
    }

    @GloopParameter( "The class specified as the return type." )
    @GloopComment( "<p>Converts an XML from a reader to a specified class.</p>\n" +
        "<p><b>Example usage:</b></p>\n" +
        "<pre>\n" +
        "    StringReader reader = new StringReader( json )\n" +
        "    def xmlFromReader = reader.fromXML( Dummy.class )\n" +
        "</pre>"
    )
    public static <T> T fromXML(
        @GloopParameter( name = "xmlReader", value = "XML from a Reader or its subclasses" )
        Reader xmlReader, @GloopParameter( name = "returnType", value = "The class where the xmlReader will be unmarshalled." )
        Class<T> returnType )
        throws ToroException
    {
        // Character decoding is already done by the Reader, unlike the InputStream overload, where
        // the converter receives raw bytes.
        return objectConverter.fromXML(xmlReader, returnType);
    }

    @GloopParameter( "The class specified as the return type." )
    @GloopComment( "<p>Converts an XML data returned by the given URL will be unmarshalled.</p>\n" +
        "<p><b>Example usage:</b></p>\n" +
        "<pre>\n" +
        "    URL url = new URL( 'https://www.w3schools.com/xml/plant_catalog.xml' )\n" +
        "    Catalog plantCatalog = url.fromXML( Catalog.class )\n" +
        "</pre>"
    )
    public static <T> T fromXML(
        @GloopParameter( name = "xmlURL", value = "The URL for the XML data.")
        URL xmlURL,
        @GloopParameter( name = "returnType", value = "The class where the returned data by the URL will be unmarshalled." )
        Class<T> returnType )
        throws ToroException
    {
        // The URL is passed through without being checked or opened here, so fetching the content
        // and any failure while doing so happen inside the converter's URL overload.
        return objectConverter.fromXML(xmlURL, returnType);
    }

    /*****************
     *
     * JSON
     *
    ******************/

    @GloopParameter( "The class specified as the return type." )
    @GloopComment( "<p>Convert a JSON String to the specified return type.</p>\n" +
        "<p><b>Example usage:</b></p>\n" +
        "<pre>\n" +
        "     json.fromJSON( Dummy.class )\n" +
        "</pre>"
    )
    public static <T> T fromJSON(
            @GloopParameter( name = "jsonString", value = "The JSON string to be unmarshalled into a class." )
            String jsonString,
            @GloopParameter( name = "returnType", value = "The class to be returned after unmarshalling the JSON string." )
            Class<T> returnType )
            throws ToroException
    {
        // The fromJSON overloads mirror the fromXML set one for one, each forwarding to the
        // converter's matching fromJSON, and the returned object is typed by the returnType
        // argument through the generic T.
        return objectConverter.fromJSON( jsonString, returnType );
    }

    @GloopParameter( "The class specified as the return type." )
    @GloopComment( "<p>Converts a JSON file to the specified return type.</p>\n" +
        "<p><b>Example usage:</b></p>\n" +
        "<pre>\n" +
        "     File jsonFile = new File( dummyJSONPath )\n" +
        "     jsonFile.fromJSON( Dummy.class )\n" +
        "</pre>"
    )
    public static <T> T fromJSON(
        @GloopParameter( name = "jsonFile", value = "JSON file." )
        File jsonFile,
        @GloopParameter( name = "returnType", value = "The class where the JSON file will be unmarshalled." )
        Class<T> returnType )
        throws ToroException
    {
        // Like the XML file overload, this adds nothing beyond delegation, so the converter
        // decides the file encoding and any error for a missing or unreadable file.
        return objectConverter.fromJSON(jsonFile, returnType);
    }

    @GloopParameter( "The class specified as the return type." )
    @GloopComment( "<p>Converts a JSON from an InputStream to a specified class.</p>\n" +
        "<p><b>Example usage:</b></p>\n" +
        "<pre>\n" +
        "    InputStream input = new ByteArrayInputStream( json.getBytes() )\n" +
        "    def jsonFromInputStream = input.fromJSON( Dummy.class )\n" +
        "    input.close()\n" +
        "</pre>"
    )
    public static <T> T fromJSON(
        @GloopParameter( name = "jsonInputStream", value = "JSON data from an InputStream" )
        InputStream jsonInputStream,
        @GloopParameter( name = "returnType", value = "The class where the InputStream will be unmarshalled." )
        Class<T> returnType )
        throws ToroException
    {
        // No buffering or closing is done here; the caller keeps ownership of the stream as far as
        // this method is concerned.
        return objectConverter.fromJSON(jsonInputStream, returnType);
    }

    @GloopParameter( "The class specified as the return type." )
    @GloopComment( "<p>Converts a JSON from a reader to a specified class.</p>\n" +
        "<p><b>Example usage:</b></p>\n" +
        "<pre>\n" +
        "    StringReader reader = new StringReader( json )\n" +
        "    def jsonReader = reader.jsonReader( Dummy.class )\n" +
        "    input.close()\n" +
        "</pre>"
    )
    public static <T> T fromJSON(
        @GloopParameter( name = "jsonReader", value = "JSON from a Reader or its subclasses" )
        Reader jsonReader,
        @GloopParameter( name = "returnType", value = "The class where the jsonReader will be unmarshalled." )
        Class<T> returnType )
        throws ToroException
    {
        // The reader is forwarded unchanged, and whether it is closed afterwards is decided by the
        // converter.
        return objectConverter.fromJSON(jsonReader, returnType);
    }

    @GloopParameter( "The class specified as the return type." )
    @GloopComment( "<p>Converts a JSON data returned by the given URL to a class.</p>\n" +
        "<p><b>Example usage:</b></p>\n" +
        "<pre>\n" +
        "    URL url = new URL( 'http://echo.jsontest.com/firstname/John/lastname/Doe' )\n" +
        "    url.fromJSON( Dummy.class )\n" +
        "</pre>"
    )
    public static <T> T fromJSON(
        @GloopParameter( name = "jsonURL", value = "The URL for the JSON data." )
        URL jsonURL,
        @GloopParameter( name = "returnType", value = "The class where the returned data by the URL will be unmarshalled." )
        Class<T> returnType )
        throws ToroException
    {
        // Last of the ten readers: resolving the URL, reading its body and mapping it into
        // returnType all happen inside the converter.
        return objectConverter.fromJSON( jsonURL, returnType );
    }
}
