/*
 * Offers static, script-callable JSON helpers for gloop objects. They convert objects to JSON
 * strings, writers or indent printers, parse JSON strings, streams and readers back into gloop
 * objects, and create cursors that read or write large JSON documents record by record. Each
 * method delegates to the gloop library, and its annotations carry the parameter names, defaults
 * and descriptions shown to callers. The writing and printing methods declare includeNulls,
 * includeRoot and pretty in the same order but pass them on in the order each library call
 * expects. Reordering parameters therefore means updating both sides together.
 */
package io.toro.martini;

import groovy.util.IndentPrinter;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.cursor.json.GloopJsonInputCursor;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.GloopJsonOutput;
import io.toro.gloop.object.GloopObjectUtils;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.HashSet;
import java.util.List;

/**
 * Holds no mutable state, and every method is static and independent, so calls can happen in any
 * order.
 */
public class JsonMethods {

    private static final String OUTPUT_STRING =
            "output{\n" +
            "    jsonCursorOutput{\n" +
            "        indentPrinter:object:printer used to write the json out to::::groovy.util.IndentPrinter\n" +
            "        jsonOutputCursor[]*{\n" +
            "        }\n" +
            "    }\n" +
            "}";

    @GloopParameter(name="gloopJson", value = "a JSON representation of the gloop object")
    @GloopComment("Convert a gloop object to JSON")
    public static String gloopObjectToJsonString(
            @GloopParameter(name = "gloopObject", value = "The gloop object to marshall as JSON") GloopObject gloopObject){
        return GloopObjectUtils.toJson(gloopObject);
    }

    /**
     * allowNull = false on gloopObject only marks null as disallowed in the annotation metadata.
     * The body performs no null check, so a null reaching it fails at the asJson call.
     */
    @GloopParameter("A JSON representation of the gloop object")
    @GloopComment("Convert a gloop object to a json string")
    public static String gloopObjectToJsonString(
            @GloopParameter(name = "gloopObject", value = "The gloop object to convert to a JSON String" , allowNull = false) GloopObject gloopObject,
            @GloopParameter(name = "includeRoot", value = "If the glopo Object is a model, this flag will state whether to include the name of the gloop\nmodel in the root of the json object", defaultValue = "false") boolean includeRoot,
            @GloopParameter(name = "includeNulls", value = "If true, null properties will be marshalled", defaultValue = "false") boolean includeNulls) {

        // asJson takes includeNulls before includeRoot, the reverse of this method's parameter
        // order, so the call swaps them.
        return gloopObject.asJson(includeNulls, includeRoot);
    }

    @GloopParameter("The gloop object")
    @GloopComment("Convert a JSON String to a gloop object")
    public static GloopObject jsonStringToGloopObject(
            @GloopParameter(name="jsonString", value = "The JSON string to unmarshall to a gloop object") String jsonString) {
        // This overload and the next two differ only in their source: a String, an InputStream, or
        // a Reader, each passed to the matching GloopObject.fromJson.
        return GloopObject.fromJson(jsonString);
    }

    @GloopParameter("The gloop object")
    @GloopComment("Convert an input stream containing json data to a gloop object")
    public static GloopObject inputStreamToGloopObject(
            @GloopParameter(name="jsonInputStream", value = "The input stream containing the JSON data") InputStream jsonInputStream) {
        // Byte decoding is left entirely to GloopObject.fromJson. Unlike
        // getInputCursorFromInputStream, this method offers no encoding parameter.
        return GloopObject.fromJson(jsonInputStream);
    }

    @GloopParameter("The gloop object")
    @GloopComment("Convert a reader containing json data to a gloop object")
    public static GloopObject readerToGloopObject(
            @GloopParameter(name="jsonReader", value = "The reader containing the gloop object") Reader jsonReader) {
        // A Reader already supplies characters, so this variant involves no byte-to-character
        // decoding choice.
        return GloopObject.fromJson(jsonReader);
    }

    /**
     * Writes directly to the caller's Writer. This method neither flushes nor closes it, so the
     * caller keeps ownership.
     */
    @GloopComment("Marshalls the given gloop object to a writer")
    public static void writeJson(
            @GloopParameter(name="writer", value = "The writer to write the data to", allowNull = false) Writer writer,
            @GloopParameter(name="gloopObject", value = "The gloop object", allowNull = false) GloopObject gloopObject,
            @GloopParameter(name = "includeNulls", value = "If true, null properties will be marshalled",
                    defaultValue = "false") boolean includeNulls,
            @GloopParameter(
                    name="includeRoot",
                    value = "If the glopo Object is a model, this flag will state whether to include the name of the " +
                            "gloop\nmodel in the root of the json object",
                    defaultValue = "false") boolean includeRoot,
            @GloopParameter(name="pretty", value = "Whether to write the JSON using indentation and new lines to make it" +
                    " easier to read",
                    defaultValue = "true") boolean pretty){
        // asJson expects writer, pretty, includeNulls, includeRoot. pretty is therefore moved from
        // last to second.
        gloopObject.asJson(writer, pretty, includeNulls, includeRoot);
    }

    @GloopComment("Marshalls the given gloop object to an indent printer")
    public static void printJson(
            @GloopParameter(name="printer", value="The printer to write the data to", allowNull = false)
            IndentPrinter printer,
            @GloopParameter(name = "gloopObject", value = "The gloop object", allowNull = false) GloopObject gloopObject,
            @GloopParameter(name = "includeNulls", value = "If true, null properties will be marshalled",
                    defaultValue = "false") boolean includeNulls,
            @GloopParameter(
                    name="includeRoot",
                    value = "If the glopo Object is a model, this flag will state whether to include the name of the " +
                            "gloop\nmodel in the root of the json object",
                    defaultValue = "false") boolean includeRoot,
            @GloopParameter(name="pretty", value = "Whether to write the JSON using indentation and new lines to make it" +
                    " easier to read",
                    defaultValue = "true") boolean pretty){

        // Uses GloopJsonOutput.asJson rather than the object's own asJson, passing includeRoot
        // before includeNulls and pretty last. A fresh empty HashSet is created on each call, so
        // no set contents carry over between calls.
        GloopJsonOutput.asJson(gloopObject, printer, includeRoot, includeNulls, new HashSet<>(), pretty);
    }

    @GloopParameter("A cursor that will point to all records that have names contained in the jsonNodeNames property")
    @GloopComment("Parses a large JSON file. Use the jsonNodeNames property to tell it which nodes you want to extract from the JSON\n" +
            "file." +
            "Use $jsonRoot for root arrays. This method will return a gloop cursor. Every record in the cursor will\n" +
            "contain a json object that has the same name as any in the jsonNodeNames property.")
    @GloopObjectParameter("gloopJsonCursor{\n" +
            "  gloopJsonCursor[]{\n" +
            "    nodeName\n" +
            "    cursorRecord:object\n " +
            "}\n}")
    public static GloopCursor getInputCursorFromFile(
            @GloopParameter(name="filename", value="The name of the file containing the JSON data") String filename,
            @GloopParameter(name="encoding", value="The encoding of the JSON data. Default value is UTF-8", defaultValue = "UTF-8") String encoding,
            @GloopParameter(name="jsonNodeNames", value="The names of the JSON objects to seek to whilst parsing the data") List<String> jsonNodeNames,
            @GloopParameter(name="context", value="The Gloop Execution Context, Gloop maps this automatically") GloopExecutionContext context) throws IOException {

        // The cursor constructor takes node names first and the file name second, the reverse of
        // this method's order. UTF-8 is the default only in annotation metadata, so a direct Java
        // call with a null encoding passes null on.
        return new GloopJsonInputCursor(jsonNodeNames, filename, encoding, context);
    }

    @GloopParameter("A cursor that will point to all records that have names contained in the jsonNodeNames property")
    @GloopComment("Parses a large JSON input stream. Use the jsonNodeNames property to tell it which nodes you want to extract from\n" +
            "the JSON file." +
            "Use $jsonRoot for root arrays. This method will return a gloop cursor. Every record in the cursor\n" +
            "will contain a json object that has the same name as any in the jsonNodeNames property.")
    @GloopObjectParameter("gloopJsonCursor{\n" +
            "  gloopJsonCursor[]{\n" +
            "    nodeName\n" +
            "   cursorRecord:object\n" +
            " }\n" +
            "}")
    public static GloopCursor getInputCursorFromInputStream(
            @GloopParameter(name="inputStream", value="The inputstream containing the JSON data") InputStream inputStream,
            @GloopParameter(name="encoding", value="The encoding of the JSON data. Default value is UTF-8", defaultValue = "UTF-8") String encoding,
            @GloopParameter(name="jsonNodeNames", value="The names of the JSON objects to seek to whilst parsing the data") List<String> jsonNodeNames,
            @GloopParameter(name="context", value="The Gloop Execution Context, Gloop maps this automatically") GloopExecutionContext context) throws IOException {

        // Same as getInputCursorFromFile except that it reads a caller-supplied stream. The node
        // names, encoding and execution context are forwarded in the same positions.
        return new GloopJsonInputCursor(jsonNodeNames, inputStream, encoding, context);
    }


    /**
     * Six flags control the text framing the cursor records. The opening brace, leading comma and
     * opening bracket each print before the data, and the closing bracket and brace after it. Each
     * can be turned off separately so a caller can leave out characters it writes itself. The
     * returned model's shape comes from OUTPUT_STRING.
     */
    @GloopParameter("An output cursor that can be used to add objects to")
    @GloopComment("Opens a cursor used to write large amounts of json data")
    @GloopObjectParameter(OUTPUT_STRING)
    public static GloopModel openJsonOutputCursor(
            @GloopParameter(name="prettyPrint", value="Whether to write the JSON using indentation and new lines to " +
                    "make it easier to read", defaultValue = "true") boolean prettyPrint,
            @GloopParameter(
                    name="printStartDocumentBrace",
                    value="Whether to print a start document character ({) before outputting any cursor data",
                    defaultValue="true") boolean printStartDocumentBrace,
            @GloopParameter(
                    name="printCommaAtStart",
                    value="Whether to print comma before outputting any cursor data",
                    defaultValue = "true") boolean printCommaAtStart,
            @GloopParameter(
                    name="printStartArrayBracket",
                    value="Whether to print an open array ([) character before outputting any cursor data",
                    defaultValue="true") boolean printStartArrayBracket,
            @GloopParameter(
                    name="printEndArrayBracket",
                    value="Whether to print an end array character (]) after outputting the cursor data",
                    defaultValue="true") boolean printEndArrayBracket,
            @GloopParameter(
                    name="printEndDocumentBrace",
                    value="Whether to print an end document character (}) after outputting the cursor data",
                    defaultValue="true") boolean printEndDocumentBrace,
            @GloopParameter(name="name", value="The name to print before declaring the array (null if there is no name)")
            String name,
            @GloopParameter(name="indent", allowNull = false, value="The indent to use if pretty printing. Default is 4 spaces",
                    defaultValue = "    ") String indent,
            @GloopParameter(name="closeDestination", value="True if the cursor will close the underlying destination after printing closing text",
                    defaultValue = "true") boolean closeDestination,
            @GloopParameter(name="destination", value="Where to write the data to. Must be a StringBuffer, Writer, or File") Object destination,
            @GloopParameter(name = "context", value = "The Gloop Execution Context, Gloop maps this automatically") GloopExecutionContext context
    ){
        // Written with its full package name because this class shares the simple name
        // JsonMethods. All eleven arguments are forwarded in their declared order.
        return io.toro.gloop.JsonMethods.openJsonOutputCursor(
                prettyPrint, printStartDocumentBrace, printCommaAtStart, printStartArrayBracket, printEndArrayBracket,
                printEndDocumentBrace, name, indent, closeDestination, destination, context
        );
    }

}
