/*
 * Reads one sheet of a workbook row by row and passes each row from the first-line index onward to
 * the closure as a list of formatted strings. It returns the last closure result, or null when the
 * closure never ran.
 */
package io.toro.martini.parser.flatfile;

import groovy.lang.Closure;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * Parses an Excel sheet (.xls or .xlsx) with Apache POI. Arguments: "sheetIndex" (default 0) and
 * {@link #KEY_FIRSTLINE} (the index of the first row read). The closure gets each row's cells as
 * the Strings Excel shows; the last closure result is returned. The stream is closed.
 */
public class ExcelFlatFileParser implements FlatFileParser {

	@Override
	public boolean supportsMimeType(String mimeType) {
		return "application/vnd.ms-excel".equals(mimeType)
				|| "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet".equals(mimeType);
	}

	@Override
	public <T> T parse(InputStream data, Closure<T> closure, Map arguments) throws IOException {
		int sheet = Integer.parseInt(String.valueOf(arguments.getOrDefault("sheetIndex", "0")));
		int firstLine = Integer.parseInt(String.valueOf(arguments.getOrDefault(KEY_FIRSTLINE, "0")));
		DataFormatter formatter = new DataFormatter();
		T result = null;
		try (InputStream in = data; Workbook workbook = WorkbookFactory.create(in)) {
			for (Row row : workbook.getSheetAt(sheet)) {
				// Row numbers are 0-based, so a first line of 1 skips only the top row. Rows that
				// are absent from the sheet are never visited.
				if (row.getRowNum() < firstLine)
					continue;
				List<String> values = new ArrayList<>();
				// getLastCellNum is one past the last cell, and a missing cell formats as an empty
				// string, so gaps keep their column positions. A row with no cells yields an empty
				// list.
				for (int i = 0; i < row.getLastCellNum(); i++)
					values.add(formatter.formatCellValue(row.getCell(i)));
				result = closure.call(values);
			}
		}
		return result;
	}
}
