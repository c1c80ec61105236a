// Stand-in for the Gloop library's flat file cursors: delimited (commons-csv), fixed width and Excel (Apache POI) files.
package io.toro.gloop;

import io.toro.gloop.cursor.flatfile.FlatFileInputCursor;
import io.toro.gloop.cursor.flatfile.FlatFileOutputCursor;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.exception.GloopException;
import io.toro.gloop.flatfile.FlatFileDescriptor;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopString;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVPrinter;
import org.apache.commons.csv.CSVRecord;
import org.apache.commons.csv.QuoteMode;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * A record's shape comes from the model reference, else the model template, else the field names (string
 * properties); without any, input takes the names from a header row and output from the first record. Excel is read
 * as .xls or .xlsx and written as .xlsx; sheet number -1 reads the sheets one after another.
 */
public final class FlatFileMethods {

    private FlatFileMethods() {
    }

    public static GloopCursor getFlatFileInputCursor(InputStream data, FlatFileDescriptor d, GloopExecutionContext context) {
        return switch (d.type) {
            case "delimited" -> getDelimitedFileInputCursor(data, d.encoding, d.delimiter, d.quoteCharacter, d.commentCharacter,
                    d.escapeCharacter, d.firstRow, d.ignoreSurroundingSpaces, d.allowMissingColumnNames, d.ignoreEmptyLines,
                    d.nullString, d.modelReferenceName, null, d.fieldNames, d.recordSeparator, context);
            case "fixedWidth" -> getFixedWidthFileInputCursor(data, d.encoding, d.recordSeparator, d.paddingCharacter,
                    d.leftJustified, d.widths, d.firstRow, d.modelReferenceName, null, d.fieldNames, context);
            case "excel" -> getExcelFileInputCursor(data, d.sheetNumber, d.firstRow, d.modelReferenceName, null, d.fieldNames, context);
            default -> throw new IllegalArgumentException("Unknown flat file type '" + d.type + "'");
        };
    }

    public static GloopCursor getFlatFileInputCursor(InputStream data, String descriptorName, GloopExecutionContext context) throws GloopException {
        return getFlatFileInputCursor(data, FlatFileDescriptor.forName(descriptorName), context);
    }

    public static GloopCursor getFlatFileOutputCursor(OutputStream data, String descriptorName, GloopExecutionContext context) {
        FlatFileDescriptor d;
        try {
            d = FlatFileDescriptor.forName(descriptorName);
        } catch (GloopException e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        return switch (d.type) {
            case "delimited" -> getDelimitedFileOutputCursor(data, d.encoding, d.delimiter, d.quoteCharacter, d.quoteMode,
                    d.escapeCharacter, d.nullString, d.modelReferenceName, null, d.fieldNames, d.recordSeparator, d.writeHeaderRecord, context);
            case "fixedWidth" -> getFixedWidthOutputCursor(data, d.encoding, d.widths, d.recordSeparator, d.paddingCharacter,
                    d.modelReferenceName, null, d.fieldNames, d.leftJustified, d.writeHeaderRecord, context);
            case "excel" -> getExcelFileOutputCursor(data, d.modelReferenceName, null, d.fieldNames, d.writeHeaderRecord, context);
            default -> throw new IllegalArgumentException("Unknown flat file type '" + d.type + "'");
        };
    }

    public static GloopCursor getDelimitedFileInputCursor(InputStream data, String encoding, char delimiter, Character quote,
                                                          Character comment, Character escape, int firstRow, boolean ignoreSurroundingSpaces,
                                                          boolean allowMissingColumnNames, boolean ignoreEmptyLines, String nullString,
                                                          String modelReferenceName, GloopModel modelTemplate, String[] fieldNames,
                                                          String recordSeparator, GloopExecutionContext context) {
        CSVFormat format = CSVFormat.DEFAULT.builder().setDelimiter(delimiter).setQuote(quote).setCommentMarker(comment)
                .setEscape(escape).setIgnoreSurroundingSpaces(ignoreSurroundingSpaces).setIgnoreEmptyLines(ignoreEmptyLines)
                .setNullString(nullString).setRecordSeparator(separator(recordSeparator)).build();
        try {
            CSVParser parser = format.parse(new InputStreamReader(data, charset(encoding)));
            return new FlatFileInputCursor(parser.stream().map(CSVRecord::toList).iterator(), parser, firstRow,
                    shape(modelReferenceName, modelTemplate, fieldNames), allowMissingColumnNames, context);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static GloopCursor getFixedWidthFileInputCursor(InputStream data, String encoding, String recordSeparator, char padding,
                                                           boolean leftJustified, int[] widths, int firstDataRow, String modelReferenceName,
                                                           GloopModel modelTemplate, String[] fieldNames, GloopExecutionContext context) {
        checkWidths(widths);
        Scanner scanner = new Scanner(data, charset(encoding)).useDelimiter(Pattern.quote(separator(recordSeparator)));
        return new FlatFileInputCursor(scanner.tokens().map(line -> {
            List<String> values = new ArrayList<>();
            int at = 0;
            for (int width : widths)
                values.add(strip(line.substring(Math.min(at, line.length()), Math.min(at += width, line.length())), padding, leftJustified));
            return values;
        }).iterator(), scanner, firstDataRow, shape(modelReferenceName, modelTemplate, fieldNames), false, context);
    }

    public static GloopCursor getExcelFileInputCursor(InputStream data, int sheetNumber, int firstDataRow, String modelReferenceName,
                                                      GloopModel modelTemplate, String[] fieldNames, GloopExecutionContext context) {
        Workbook workbook;
        try (InputStream in = data) {
            workbook = WorkbookFactory.create(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        DataFormatter formatter = new DataFormatter();
        Stream<Sheet> sheets = sheetNumber < 0 ? StreamSupport.stream(workbook.spliterator(), false) : Stream.of(workbook.getSheetAt(sheetNumber));
        return new FlatFileInputCursor(sheets.flatMap(sheet -> StreamSupport.stream(sheet.spliterator(), false)).map(row -> {
            List<String> values = new ArrayList<>();
            for (int i = 0; i < row.getLastCellNum(); i++)
                values.add(formatter.formatCellValue(row.getCell(i)));
            return values;
        }).iterator(), workbook, firstDataRow, shape(modelReferenceName, modelTemplate, fieldNames), false, context);
    }

    public static GloopCursor getDelimitedFileOutputCursor(OutputStream data, String encoding, char delimiter, Character quote,
                                                           String quoteMode, Character escape, String nullString, String modelReferenceName,
                                                           GloopModel modelTemplate, String[] fieldNames, String recordSeparator,
                                                           boolean writeHeaderRecord, GloopExecutionContext context) {
        CSVFormat format = CSVFormat.DEFAULT.builder().setDelimiter(delimiter).setQuote(quote).setEscape(escape).setNullString(nullString)
                .setQuoteMode(QuoteMode.valueOf((quoteMode == null ? "All" : quoteMode).trim().toUpperCase().replace(' ', '_')))
                .setRecordSeparator(separator(recordSeparator)).build();
        try {
            CSVPrinter printer = new CSVPrinter(new OutputStreamWriter(data, charset(encoding)), format);
            return new FlatFileOutputCursor(names(modelReferenceName, modelTemplate, fieldNames), writeHeaderRecord,
                    row -> printer.printRecord(row), printer::flush, context);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static GloopCursor getFixedWidthOutputCursor(OutputStream data, String encoding, int[] widths, String recordSeparator,
                                                        char padding, String modelReferenceName, GloopModel modelTemplate, String[] fieldNames,
                                                        boolean leftJustified, boolean writeHeaderRecord, GloopExecutionContext context) {
        checkWidths(widths);
        Writer writer = new OutputStreamWriter(data, charset(encoding));
        return new FlatFileOutputCursor(names(modelReferenceName, modelTemplate, fieldNames), writeHeaderRecord, row -> {
            for (int i = 0; i < widths.length; i++) {
                String text = i < row.size() && row.get(i) != null ? row.get(i).toString() : "";
                String fill = String.valueOf(padding).repeat(Math.max(0, widths[i] - text.length()));
                writer.write(text.length() > widths[i] ? text.substring(0, widths[i]) : leftJustified ? text + fill : fill + text);
            }
            writer.write(separator(recordSeparator));
        }, writer::flush, context);
    }

    public static GloopCursor getExcelFileOutputCursor(OutputStream data, String modelReferenceName, GloopModel modelTemplate,
                                                       String[] fieldNames, boolean writeHeaderRecord, GloopExecutionContext context) {
        Workbook workbook = new XSSFWorkbook();
        Sheet sheet = workbook.createSheet();
        return new FlatFileOutputCursor(names(modelReferenceName, modelTemplate, fieldNames), writeHeaderRecord, row -> {
            Row sheetRow = sheet.createRow(sheet.getPhysicalNumberOfRows());
            for (int i = 0; i < row.size(); i++) {
                Cell cell = sheetRow.createCell(i);
                if (row.get(i) instanceof Number)
                    cell.setCellValue(((Number) row.get(i)).doubleValue());
                else if (row.get(i) != null)
                    cell.setCellValue(row.get(i).toString());
            }
        }, () -> {
            workbook.write(data);
            data.flush();
            workbook.close();
        }, context);
    }

    /** The record model, or null if none is given; a model without properties is refused. */
    private static GloopModel shape(String modelReferenceName, GloopModel modelTemplate, String[] fieldNames) {
        GloopModel shape = modelTemplate;
        if (modelReferenceName != null && !modelReferenceName.isEmpty()) {
            shape = new GloopModel(GloopModel.getNameFromReference(modelReferenceName));
            shape.setReference(modelReferenceName);
        } else if (modelTemplate == null && fieldNames != null && fieldNames.length > 0) {
            shape = new GloopModel("record", true);
            for (String name : fieldNames)
                shape.addChild(new GloopString(name));
        }
        if (shape != null && shape.getGloopProperties().isEmpty())
            throw new IllegalArgumentException("Model '" + (modelReferenceName != null ? modelReferenceName : shape.getName()) + "' has no properties");
        return shape;
    }

    private static List<String> names(String modelReferenceName, GloopModel modelTemplate, String[] fieldNames) {
        GloopModel shape = shape(modelReferenceName, modelTemplate, fieldNames);
        return shape == null ? null : shape.getGloopProperties().stream().map(property -> property.getAlias()).toList();
    }

    private static void checkWidths(int[] widths) {
        if (widths == null || widths.length == 0)
            throw new IllegalArgumentException("A fixed width file needs its column widths");
    }

    private static String strip(String value, char padding, boolean leftJustified) {
        int start = 0;
        int end = value.length();
        while (leftJustified && end > 0 && value.charAt(end - 1) == padding)
            end--;
        while (!leftJustified && start < end && value.charAt(start) == padding)
            start++;
        return value.substring(start, end);
    }

    private static Charset charset(String encoding) {
        return Charset.forName(encoding == null || encoding.isEmpty() ? "UTF-8" : encoding);
    }

    private static String separator(String recordSeparator) {
        return recordSeparator == null || recordSeparator.isEmpty() ? "\n" : recordSeparator;
    }
}
