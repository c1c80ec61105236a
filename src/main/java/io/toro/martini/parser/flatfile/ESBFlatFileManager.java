/*
 * Runs a Groovy closure over each record of a flat file, using a FlatFileParser picked from the
 * configured list by the content's MIME type. The File overloads detect the type with Tika and
 * open the file. The stream overloads fill in defaults and lead to two methods, one for delimited
 * formats and one for sheet-based input. Each of these buffers the stream, chooses the parser,
 * passes it an arguments map and returns the parser's result as is.
 */
package io.toro.martini.parser.flatfile;

import groovy.lang.Closure;

import io.toro.martini.exception.ToroException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.tika.Tika;
import org.apache.tika.metadata.Metadata;

public class ESBFlatFileManager {

	private Tika tika;

	/**
	 * Created on first use and then reused for every detection.
	 */
	private Tika getTika() {
		if (tika == null) {
			tika = new Tika();
		}
		return tika;
	}

	private List<FlatFileParser> converters = new LinkedList<FlatFileParser>();

	public List<FlatFileParser> getConverters() {
		return converters;
	}

	/**
	 * Replaces the whole list; its order decides which parser wins when several accept a type.
	 */
	public void setConverters(List<FlatFileParser> converters) {
		this.converters = converters;
	}

	/**
	 * Tika detects the type from the file itself, then the opened stream is handed on for the
	 * parser to read.
	 */
	public <T> T eachRecord(File file, int firstLine, char delimiter, Closure<T> closure) throws IOException, ToroException {
		return eachRecord(new FileInputStream(file), getTika().detect(file), firstLine, delimiter, closure);
	}

	public <T> T eachRecord(File file, CSVFormat format, Closure<T> closure) throws IOException, ToroException {
		return eachRecord(new FileInputStream(file), getTika().detect(file), format, closure);
	}

	public <T> T eachRecord(File file, int firstLine, CSVFormat format, Closure<T> closure) throws IOException, ToroException {
		return eachRecord(new FileInputStream(file), getTika().detect(file), firstLine, format, closure);
	}

	public <T> T eachRecord(File file, int firstLine, int sheet, Closure<T> closure) throws IOException, ToroException {
		return eachRecord(new FileInputStream(file), getTika().detect(file), firstLine, sheet, closure);
	}

	public <T> T eachRecord(InputStream self, String mimeType, int firstLine, char delimiter, Closure<T> closure) throws IOException, ToroException { 
		// Starts from CSVFormat.DEFAULT and changes only the delimiter, e.g. ';' for
		// semicolon-separated data.
		return eachRecord(self, mimeType, firstLine, CSVFormat.DEFAULT.withDelimiter(delimiter), closure);
	}

	public <T> T eachRecord(InputStream self, String mimeType, CSVFormat format, Closure<T> closure) throws IOException, ToroException {  
		// Without an explicit first line, parsing starts at 0.
		return eachRecord(self, mimeType, 0, format, closure);
	}

	public <T> T eachRecord(InputStream self, String mimeType, int firstLine, CSVFormat format, Closure<T> closure) throws IOException, ToroException {  
		// Tika's stream detection uses mark/reset to peek at the leading bytes and rewind. The
		// stream is wrapped so it supports that before getParser reads from it.
		if (!(self instanceof BufferedInputStream)) {
			self = new BufferedInputStream(self);
		}

		FlatFileParser parser = getParser(self, mimeType);

		Map properties = new HashMap();
		properties.put(FlatFileParser.KEY_FORMAT, format);
		// The parser receives the first line as a decimal string, e.g. 3 becomes "3", not an
		// Integer.
		properties.put(FlatFileParser.KEY_FIRSTLINE, "" + firstLine);
		return parser.parse(self, closure, properties);
	} 

	public <T> T eachRecord(InputStream self, String mimeType, int firstLine, int sheet, Closure<T> closure) throws IOException, ToroException { 
		if (!(self instanceof BufferedInputStream)) {
			self = new BufferedInputStream(self);
		}

		FlatFileParser parser = getParser(self, mimeType);

		Map properties = new HashMap();
		// The sheet index goes under the literal key sheetIndex, which FlatFileParser does not
		// define, and no CSV format is passed.
		properties.put("sheetIndex", "" + sheet);
		properties.put(FlatFileParser.KEY_FIRSTLINE, "" + firstLine);
		return parser.parse(self, closure, properties);
	}

	private FlatFileParser getParser(InputStream data, String mimeType) throws IOException, ToroException {
		Metadata metadata = new Metadata();
		metadata.add(Metadata.CONTENT_TYPE, mimeType);
		// Detection combines the stream content with the caller's MIME type as a hint and is
		// repeated for each candidate; the first parser in list order that supports the result is
		// used.
		for (FlatFileParser parser: getConverters()) {
			if (parser.supportsMimeType(getTika().detect(data, metadata)))
				return parser;
		}
		// Also reached when the list is empty; the message names the caller's type, not the
		// detected one.
		throw new ToroException("No flat file parser found for MIME type: " + mimeType);
	}
}
