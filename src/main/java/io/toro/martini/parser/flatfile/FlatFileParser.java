/*
 * A parser is chosen through the MIME type check. Its parse call then applies the closure to each
 * record and returns the closure's result type.
 */
package io.toro.martini.parser.flatfile;

import groovy.lang.Closure;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface FlatFileParser {

	/**
	 * ESBFlatFileManager fills these keys: the first line as a decimal string under KEY_FIRSTLINE,
	 * and the CSVFormat under KEY_FORMAT.
	 */
	public static final String KEY_FIRSTLINE = "firstLine";
	public static final String KEY_FORMAT = "format";

	/**
	 * Indicates if the flat file parser is capable of parsing MIME data. The MIME
	 * data provided must match the complete MIME type.
	 * 
	 * @param mimeType The MIME type to query.
	 * 
	 * @return true if the parser supports the specified MIME type.
	 */
	boolean supportsMimeType(String mimeType);

	/**
	 * Parses a flat file stream.
	 * 
	 * @param <T>       The type of object returned by the closure.
	 * @param data      The data to parse.
	 * @param closure   The closure invoked against each record found in the flat
	 *                  file.
	 * @param arguments Arguments for the specific parser. Each implementation of
	 *                  FlatFileParser will document which keys, if any, will need
	 *                  to be included to configure the specific parser.
	 * 
	 * @throws IOException
	 */
	<T> T parse(InputStream data, Closure<T> closure, Map arguments) throws IOException;

}
