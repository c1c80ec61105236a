/*
 * Reads delimited text record by record and calls the closure for each record past a skip count.
 * It returns whatever the closure returned last, or null when the closure never ran.
 */
package io.toro.martini.parser.flatfile;

import groovy.lang.Closure;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

/**
 * Parses delimited text (UTF-8) with commons-csv. Arguments: {@link #KEY_FORMAT} (a CSVFormat,
 * default CSVFormat.DEFAULT) and {@link #KEY_FIRSTLINE} (the number of records to skip). The
 * closure gets each CSVRecord; the last closure result is returned. The stream is closed.
 */
public class DelimitedFlatFileParser implements FlatFileParser {

	@Override
	public boolean supportsMimeType(String mimeType) {
		return "text/csv".equals(mimeType) || "text/plain".equals(mimeType) || "text/tab-separated-values".equals(mimeType);
	}

	@Override
	public <T> T parse(InputStream data, Closure<T> closure, Map arguments) throws IOException {
		CSVFormat format = arguments.get(KEY_FORMAT) == null ? CSVFormat.DEFAULT : (CSVFormat) arguments.get(KEY_FORMAT);
		// The skip value may be any object whose string form is a whole number. Record numbers
		// start at 1, so a value of 1 skips the first record, such as a header.
		long firstLine = Long.parseLong(String.valueOf(arguments.getOrDefault(KEY_FIRSTLINE, "0")));
		T result = null;
		// try-with-resources closes the parser, and with it the reader and the stream.
		try (CSVParser parser = format.parse(new InputStreamReader(data, StandardCharsets.UTF_8))) {
			for (CSVRecord record : parser) {
				if (record.getRecordNumber() > firstLine)
					result = closure.call(record);
			}
		}
		return result;
	}
}
