/*
 * Exposes YAML handling as static methods. It covers whole-value conversion between GloopObject
 * and a String, stream or reader, and marshalling of a GloopObject to a string, Writer or
 * IndentPrinter. It also provides streaming cursors for large input and output. Each method
 * delegates straight to the gloop library and keeps no state of its own. The input cursors take
 * the node names to extract and the execution context, while openYamlOutputCursor returns a new
 * output cursor and its printer inside a model shaped by OUTPUT_STRING.
 */
package io.toro.martini;

import groovy.util.IndentPrinter;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.cursor.yaml.GloopYamlInputCursor;
import io.toro.gloop.cursor.yaml.GloopYamlOutputCursor;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.GloopObjectUtils;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.List;

public class YamlMethods {
	/**
	 * The gloopYaml parameter annotation names the returned YAML string; the conversion itself is
	 * delegated whole to GloopObjectUtils.toYaml.
	 */
	@GloopComment( "Convert a gloop object to YAML" )
	@GloopParameter( value = "Yaml string", name = "gloopYaml" )
	public static String gloopModelToYamlString( GloopObject gloopObject ) {
		return GloopObjectUtils.toYaml( gloopObject );
	}

	/**
	 * Parses a complete YAML document held in memory; the three fromYaml wrappers differ only in
	 * source type, while the cursor methods below exist for large files.
	 */
	public static GloopObject yamlStringToGloopObject( String yamlString ) {
		return GloopObject.fromYaml( yamlString );
	}

	public static GloopObject inputStreamToGloopObject( InputStream yamlStream ) {
		return GloopObject.fromYaml( yamlStream );
	}
	/**
	 * Reader overload of the same parse; the reader is passed on as is and nothing here closes it.
	 */
	public static GloopObject readerToGloopObject( Reader yamlString ) {
		return GloopObject.fromYaml( yamlString );
	}

	/**
	 * includeRoot and includeNulls both default to false and are handed together to
	 * GloopObject.asYaml; gloopObject must not be null.
	 */
	@GloopComment( "Marshalls the given gloop object as a yaml string" )
	public static String asYaml(
		@GloopParameter( allowNull = false ) GloopObject gloopObject,
		@GloopParameter( defaultValue = "false" ) boolean includeRoot,
		@GloopParameter( defaultValue = "false" ) boolean includeNulls
	) {
		return gloopObject.asYaml( includeNulls, includeRoot );
	}

	/**
	 * Streams into the given writer instead of building a string; nothing here flushes or closes
	 * the writer, so the caller still owns it.
	 */
	@GloopComment( "Marshalls the given gloop object to a writer" )
	public static void writeYaml(
		@GloopParameter( allowNull = false ) Writer writer,
		@GloopParameter( allowNull = false ) GloopObject gloopObject,
		@GloopParameter( defaultValue = "false" ) boolean includeNulls
	) {
		gloopObject.asYaml( writer, includeNulls );
	}

	/**
	 * Writes through the caller's IndentPrinter via GloopObjectUtils.toYaml2, so the text goes
	 * wherever that printer writes; the printer is not closed here.
	 */
	@GloopComment( "Marshalls the given gloop object to an indent printer" )
	public static void printYaml(
		@GloopParameter( allowNull = false ) IndentPrinter printer,
		@GloopParameter( allowNull = false ) GloopObject gloopObject,
		@GloopParameter( defaultValue = "false" ) boolean includeNulls
	) {
		GloopObjectUtils.toYaml2( gloopObject, printer, includeNulls );
	}


	// -------------------------------------------------------------------------
	// Streaming
	// -------------------------------------------------------------------------

	@GloopObjectParameter(
		"gloopYamlCursor{\n" +
			"  gloopYamlCursor[]{\n" +
			"    nodeName\n" +
			"    cursorRecord:object\n" +
			"  }\n" +
			"}"
	)
	@GloopComment( "Parses a large YAML file. Use the yamlNodeNames property to tell it which nodes you want to" +
		"extract from the YAML file." +
		"Use $yamlRoot for root arrays" )
	public static GloopCursor getInputCursorFromFile(
		String filename,
		List<String> yamlNodeNames,
		GloopExecutionContext context
	) throws FileNotFoundException {
		// The cursor is built straight from the filename, and the declared FileNotFoundException
		// can only come from this constructor call.
		return new GloopYamlInputCursor( yamlNodeNames, filename, context );
	}

	/**
	 * Same record shape as the file variant but fed by a stream the caller has opened, so no
	 * FileNotFoundException is declared.
	 */
	@GloopObjectParameter(
		"gloopYamlCursor{\n" +
			"  gloopYamlCursor[]{\n" +
			"    nodeName\n" +
			"    cursorRecord:object\n" +
			"  }\n" +
			"}"
	)
	@GloopComment( "Parses a large YAML file. Use the yamlNodeNames property to tell it which nodes you want to " +
		"extract from the YAML file." +
		"Use $yamlRoot for root arrays" )
	public static GloopCursor getInputCursorFromInputStream(
		java.io.InputStream inputStream,
		List<String> yamlNodeNames,
		GloopExecutionContext context
	) {
		return new GloopYamlInputCursor( yamlNodeNames, inputStream, context );
	}

	/**
	 * Gloop doc for the returned model, used both as the annotation on openYamlOutputCursor and to
	 * build that model at run time, so the declared and actual shapes stay the same.
	 */
	private static final String OUTPUT_STRING = "output{\n" +
		"yamlCursorOutput{\n" +
		"indentPrinter:object:printer used to write the yaml out to::::groovy.util.IndentPrinter\n" +
		"yamlOutputCursor[]*{\n" +
		"}\n" +
		"}\n" +
		"}";

	@GloopObjectParameter( OUTPUT_STRING )
	public static GloopModel openYamlOutputCursor(
		@GloopParameter( defaultValue = "true", value = "True if the cursor will print a `---` at the start of " +
			"document" ) boolean printStartDocument,
		@GloopParameter( "The name to print before declaring the array (null if there is no name)" ) String name,
		@GloopParameter( allowNull = false, defaultValue = "  ", value = "The indent to use for printing. Default " +
			"is 2 spaces" ) String indent,
		@GloopParameter( defaultValue = "true", value = "True if the cursor will close ethe underlying destination " +
			"after printing closing text" ) boolean closeDestination,
		@GloopParameter( "Must be a StringBuffer, Writer, OutputStream or File" ) Object destination,
		GloopExecutionContext context
	) throws IOException {
		// The model is parsed from OUTPUT_STRING, then its inner yamlCursorOutput model receives
		// the cursor and its printer.
		GloopModel outputModel = GloopObject.fromGloopDoc( OUTPUT_STRING );
		GloopModel inModel = outputModel.get( "yamlCursorOutput" );
		// All caller options go to the cursor constructor; the IOException this method declares
		// can arise here, before anything is put into the model.
		GloopYamlOutputCursor cursor =
			new GloopYamlOutputCursor( printStartDocument, name, indent, closeDestination, destination, context );
		// The stored printer is the one the cursor itself returns, so both model entries refer to
		// the same output cursor.
		IndentPrinter printer = cursor.getPrinter();

		inModel.put( "yamlOutputCursor", cursor );
		inModel.put( "indentPrinter", printer );
		return outputModel;
	}
}
