/*
 * Exposes flat-file reading and writing as static entry points, each handing every argument
 * unchanged to the same-named static method in io.toro.gloop.FlatFileMethods and returning that
 * method's GloopCursor. Input cursors read records from an InputStream and output cursors write
 * records to an OutputStream. A record's layout comes from a named descriptor, a descriptor
 * object, or an explicit format (delimited, fixed width or Excel) together with a model reference
 * name, model template or field names. No state is kept between calls, and no stream is opened,
 * wrapped or closed here.
 */
package io.toro.martini;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.exception.GloopException;
import io.toro.gloop.flatfile.FlatFileDescriptor;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.gloop.object.property.GloopModel;

import java.io.InputStream;
import java.io.OutputStream;

public class FlatFileMethods {

    public static GloopCursor getFlatFileInputCursor(InputStream flatFileData, FlatFileDescriptor flatFileDescriptor, GloopExecutionContext context){
        // The delegate's class name is written out in full because this class is also called
        // FlatFileMethods. An unqualified call would bind to this same method and recurse until a
        // StackOverflowError.
        return io.toro.gloop.FlatFileMethods.getFlatFileInputCursor(flatFileData, flatFileDescriptor, context);
    }

    /**
     * Reads spreadsheet data rather than text. Per its annotation, sheetNumber -1 means every
     * sheet and 0 means only the first. Both sheetNumber and firstDataRow are primitive ints, so a
     * caller cannot pass null; an omitted value has to come from the declared default of "0".
     */
    public static GloopCursor getExcelFileInputCursor(@GloopParameter("Input Stream of data") InputStream flatFileData, @GloopParameter(value = "First Sheet, default 0. -1 will process all sheets", defaultValue = "0") int sheetNumber, @GloopParameter(value = "First Data row, default 0", defaultValue = "0") int firstDataRow, @GloopParameter("Model reference name to use") String modelReferenceName, @GloopParameter("Model template to use")  GloopModel modelTemplate, String[] fieldNames, GloopExecutionContext context){
        // Every argument is forwarded unchanged. Choosing between modelReferenceName,
        // modelTemplate and fieldNames to shape each row is left to the delegate.
        return io.toro.gloop.FlatFileMethods.getExcelFileInputCursor(flatFileData, sheetNumber, firstDataRow, modelReferenceName, modelTemplate, fieldNames, context);
    }

    /**
     * Overload that takes the descriptor's namespace instead of a descriptor object. It is the
     * only method here that declares GloopException, so a failure such as an unresolvable name
     * reaches the caller as a checked exception.
     */
    @GloopParameter("A GloopCursor implementation that can be used to iterate over the records in the flat file")
    @GloopComment("Returns a GloopCursor that's used to read in a flat file.")
    public static GloopCursor getFlatFileInputCursor(
            @GloopParameter(name = "flatFileData", value = "The flat file data that will be read") InputStream flatFileData,
            @GloopParameter(name = "flatFileDescriptorName", value = "The namespace of the flat file descriptor") String flatFileDescriptorName,
        	@GloopParameter(name = "context", value = "The Gloop Execution Context, Gloop maps this automatically") GloopExecutionContext context
     ) throws GloopException
    {
        // The String argument selects the delegate overload that resolves the descriptor by name,
        // while the descriptor-object variant above selects the other one.
        return io.toro.gloop.FlatFileMethods.getFlatFileInputCursor(flatFileData, flatFileDescriptorName, context);
    }
    
    /**
     * delimiter is a primitive char and always has a value, with "," as its declared default.
     * quoteCharacter, commentCharacter and escapeCharacter are boxed Character, so null can be
     * passed; per the annotation, a null comment character turns comment handling off.
     * recordSeparator is a String, so the type itself allows a two-character separator such as
     * "\r\n".
     */
    @GloopParameter("A GloopCursor implementation that can be used to iterate over the records in the flat file")
    @GloopComment("Returns a gloop cursor that's used to read in a delimited flat file")
    public static GloopCursor getDelimitedFileInputCursor(
        @GloopParameter(name = "flatFileData", value = "The flat file data that will be read") InputStream flatFileData,
        @GloopParameter(name = "encoding", value = "The encoding to be used. Default value is UTF-8", defaultValue = "UTF-8") String encoding,
        @GloopParameter(name = "delimiter", value = "Column delimiter. Default value is ,", defaultValue = ",") char delimiter,
        @GloopParameter(name = "quoteCharacter", value= "Quote Character") Character quoteCharacter,
        @GloopParameter(name = "commentCharacter", value = "Character used to signify the start of a comment. If null commenting is disabled") Character commentCharacter,
        @GloopParameter(name = "escapeCharacter", value = "Character used to escape other characters") Character escapeCharacter,
        @GloopParameter(name = "firstRow", value = "The 0 based index that signifies the first data row of the input", defaultValue = "0") int firstRow,
        @GloopParameter(name = "ignoreSurroundingSpaces", value = "Ignore spaces around column values. If true, column values will be trimmed", defaultValue = "false") boolean ignoreSurroundingSpaces,
        @GloopParameter(name = "allowMissingColumnNames", value = "Specified whether missing column names are allowed when parsing the header line", defaultValue = "false") boolean allowMissingColumnNames,
        @GloopParameter(name = "ignoreEmptyLines", value = "If true, empty lines will be ignored", defaultValue = "false") boolean ignoreEmptyLines,
        @GloopParameter(name = "nullString", value = "A string signifying what a null value is") String nullString,
        @GloopParameter(name = "modelReferenceName", value = "A namespace to a model that is used to determine what the model of the cursor\n" +
                                                             "                               will look like") String modelReferenceName,
        @GloopParameter(name = "modelTemplate", value = "An existing model to use to determine waht the model of the cursor will look\n" +
                                                         "                               like. It's important that the value of the model is not null. To do this, make\n" +
                                                         "                               sure the model is not an array, and has at least one property that has a\n" +
                                                         "                               non-null value") GloopModel modelTemplate,
        @GloopParameter(name = "fieldNames", value = "A string array of the field names. This will be used to create a gloop model\n" +
                                                     "                               with the given names as it's properties") String[] fieldNames,
        @GloopParameter(name = "recordSeparator", value = "The character signifying the end of a record. Default value is \\n", defaultValue = "\n") String recordSeparator,
        @GloopParameter(name = "context", value = "The Gloop Execution Context, Gloop maps this automatically") GloopExecutionContext context)
    {
        // Arguments keep their declared order. encoding, nullString, modelReferenceName and
        // recordSeparator are all Strings, so swapping two of them would still compile but pass
        // wrong values. With no throws clause, any failure from the delegate must surface as an
        // unchecked exception.
        return io.toro.gloop.FlatFileMethods.getDelimitedFileInputCursor(flatFileData, encoding, delimiter, quoteCharacter, commentCharacter, escapeCharacter,
                firstRow, ignoreSurroundingSpaces, allowMissingColumnNames, ignoreEmptyLines, nullString, modelReferenceName, modelTemplate, fieldNames, recordSeparator, context);
    }
    
    /**
     * Columns are cut by the widths array rather than by a delimiter. For example, widths {5, 3}
     * applied to "Alice 42" read with paddingCharacter ' ' should yield "Alice" and "42" once
     * padding is stripped. leftJustified tells the delegate which side of each value the padding
     * sits on.
     */
    @GloopParameter("A GloopCursor implementation that can be used to iterate over the records in the flat file")
    @GloopComment("Returns a gloop cursor that's used to read in a fixed width flat file")
    public static GloopCursor getFixedWidthFileInputCursor(
        @GloopParameter(name = "flatFileData", value = "The flat file data that will be read") InputStream flatFileData,
        @GloopParameter(name = "encoding", value = "The encoding to be used. Default value is UTF-8", defaultValue = "UTF-8") String encoding,
        @GloopParameter(name = "recordSeparator", value = "The character signifying the end of a record. Default value is \\n", defaultValue = "\n") String recordSeparator,
        @GloopParameter(name = "paddingCharacter", value = "The character that's used to pad the columns. Default value is space. Used to remove\n" +
                                                            "                          the padding when parsing column values", defaultValue = " ") char paddingCharacter,
        @GloopParameter(name = "leftJustified", value = "Specifies whether the values are left justified or not. Default value is true", defaultValue = "true") boolean leftJustified,
        @GloopParameter(name = "widths", value = "An array of column widths to use") int[] widths,
        @GloopParameter(name = "firstDataRow", value = "The 0 based index that ignifies the first data row of the input", defaultValue = "0") int firstDataRow,
        @GloopParameter(name = "modelReferenceName", value = "A namespace to a model that is used to determine what the model of the cursor\n" +
                                                            "                          will look like") String modelReferenceName,
        @GloopParameter(name = "modelTemplate", value = "An existing model to use to determine waht the model of the cursor will look\n" +
                                                        "                          like. It's important that the value of the model is not null. To do this, make\n" +
                                                        "                          sure the model is not an array, and has at least one property that has a\n" +
                                                        "                          non-null value") GloopModel modelTemplate,
        @GloopParameter(name = "fieldNames", value = "A string array of the field names. This will be used to create a gloop model\n" +
                                                    "                          with the given names as it's properties") String[] fieldNames,
        @GloopParameter(name = "context", value = "The Gloop Execution Context, Gloop maps this automatically") GloopExecutionContext context)
    {
        // recordSeparator comes before paddingCharacter here, the reverse of the output variant's
        // parameter order. The call must keep this method's own order to match the delegate.
        return io.toro.gloop.FlatFileMethods.getFixedWidthFileInputCursor(flatFileData, encoding, recordSeparator,
            paddingCharacter, leftJustified, widths, firstDataRow, modelReferenceName, modelTemplate, fieldNames, context);
    }
    
    /**
     * Mirror of the name-based input overload, but it writes to an OutputStream. It declares no
     * GloopException, so descriptor lookup failures can only arrive as unchecked exceptions.
     */
    @GloopParameter("A GloopCursor implementation that can be used to write the data to")
    @GloopComment("Returns a GloopCursor that's used to write to a flat file.")
    public static GloopCursor getFlatFileOutputCursor(
            @GloopParameter(name = "flatFileData", value = "The OutputStream that the data will be written to") OutputStream flatFileData,
            @GloopParameter(name = "flatFileDescriptorName", value = "The namespace of the flat file descriptor") String flatFileDescriptorName,
            @GloopParameter(name = "context", value = "The Gloop Execution Context, Gloop maps this automatically") GloopExecutionContext context
     )
    {
        // Returns the delegate's cursor directly. The caller keeps ownership of flatFileData,
        // since nothing in this method flushes or closes it.
        return io.toro.gloop.FlatFileMethods.getFlatFileOutputCursor(flatFileData, flatFileDescriptorName, context);
    }
    
    /**
     * quoteMode is passed as a raw String, and the choices attribute lists the four accepted
     * labels. "Non Numeric" contains a space, so callers must send exactly that text.
     * escapeCharacter is boxed so it can be left null. Per the annotation, that makes None mode
     * throw as soon as a value needs escaping.
     */
    @GloopParameter("A GloopCursor implementation that can be used to iterate over the records in the flat file")
    @GloopComment("Returns a GloopCursor that's used to write to a delimited flat file.")
    public static GloopCursor getDelimitedFileOutputCursor(
        @GloopParameter(name = "flatFileData", value = "The OutputStream that the data will be written to") OutputStream flatFileData,
        @GloopParameter(name = "encoding", value = "The encoding to be used. Default value is UTF-8", defaultValue = "UTF-8") String encoding,
        @GloopParameter(name = "delimiter", value = "Column delimiter. Default value is ,", defaultValue = ",") char delimiter,
        @GloopParameter(name = "quoteCharacter", value= "Quote Character") Character quoteCharacter,
        @GloopParameter(name = "quoteMode", value = "Tells the cursor how to quote column values. Choices are All, Minimal, Non\n" +
                                                    "                          Numeric, and None. <br/>\n" +
                                                    "                          <ul>\n" +
                                                    "                             <li>All - Quote all columns.</li>\n" +
                                                    "                             <li>Minimal - Quotes fields which contain special characters such as a delimiter,\n" +
                                                    "                              quote character or any of the characters in line separator.</li>\n" +
                                                    "                             <li>Non Numeric - Quotes all non-numeric fields.</li>\n" +
                                                    "                             <li>None -  Never quotes fields. When the delimiter occurs in data, it is\n" +
                                                    "                             preceded by the current escape character. If the escape character is not set,\n" +
                                                    "                             printing will throw an exception if any characters that require escaping are\n" +
                                                    "                             encountered.</li>\n" +
                                                    "                          </ul>", choices = {"All", "Minimal", "Non Numeric", "None" }, defaultValue = "All" ) String quoteMode,
        @GloopParameter(name = "escapeCharacter", value = "Character used to escape other characters") Character escapeCharacter,
        @GloopParameter(name = "nullString", value = "A string signifying what a null value is") String nullString,
        @GloopParameter(name = "modelReferenceName", value = "A namespace to a model that is used to determine what the model of the cursor\n" +
                                                             "                          will look like") String modelReferenceName,
        @GloopParameter(name = "modelTemplate", value = "An existing model to use to determine waht the model of the cursor will look\n" +
                                                        "                          like. It's important that the value of the model is not null. To do this, make\n" +
                                                        "                          sure the model is not an array, and has at least one property that has a\n" +
                                                        "                          non-null value") GloopModel modelTemplate,
        @GloopParameter(name = "fieldNames", value = "A string array of the field names. This will be used to create a gloop model\n" +
                                                    "                          with the given names as it's properties") String[] fieldNames,
        @GloopParameter(name = "recordSeparator", value = "The character signifying the end of a record. Default value is \\n", defaultValue = "\n") String recordSeparator,
        @GloopParameter(name = "writeHeaderRecord", value = "If true, a header record containing the column names will be written", defaultValue = "true") boolean writeHeaderRecord,
        @GloopParameter(name = "context", value = "The Gloop Execution Context, Gloop maps this automatically") GloopExecutionContext context
    )
    {
        // writeHeaderRecord is forwarded as given, with a declared default of "true". A caller who
        // wants no header line must set it to false.
        return io.toro.gloop.FlatFileMethods.getDelimitedFileOutputCursor(flatFileData, encoding, delimiter,
                                          quoteCharacter, quoteMode, escapeCharacter, nullString, modelReferenceName,
                                          modelTemplate, fieldNames, recordSeparator, writeHeaderRecord, context);
    }

    /**
     * Parameter order differs from getFixedWidthFileInputCursor: widths comes before
     * recordSeparator, and leftJustified follows fieldNames. Code that calls both methods
     * positionally cannot reuse one argument list for the other. Unlike the delimited writer, it
     * takes no quote or escape settings.
     */
    @GloopParameter("A GloopCursor implementation that can be used to iterate over the records in the flat file")
    @GloopComment("Returns a gloop cursor that's used to write to a fixed width flat file")
    public static GloopCursor getFixedWidthOutputCursor(
        @GloopParameter(name = "flatFileData", value = "The OutputStream that the data will be written to") OutputStream flatFileData,
        @GloopParameter(name = "encoding", value = "The encoding to be used. Default value is UTF-8", defaultValue = "UTF-8") String encoding,
        @GloopParameter(name = "widths", value = "An array of column widths to use") int[] widths,
        @GloopParameter(name="recordSeparator", value = "The character signifying the end of a record. Default value is \\n", defaultValue = "\n") String recordSeparator,
        @GloopParameter(name = "paddingCharacter", value = "The character that's used to pad the columns. Default value is space. Used to remove\n" +
                                                    "                          the padding when parsing column values", defaultValue = " ") char paddingCharacter,
        @GloopParameter(name = "modelReferenceName", value = "A namespace to a model that is used to determine what the model of the cursor\n" +
                                                            "                          will look like") String modelReferenceName,
        @GloopParameter(name = "modelTemplate", value = "An existing model to use to determine waht the model of the cursor will look\n" +
                                                        "                          like. It's important that the value of the model is not null. To do this, make\n" +
                                                        "                          sure the model is not an array, and has at least one property that has a\n" +
                                                        "                          non-null value") GloopModel modelTemplate,
        @GloopParameter(name = "fieldNames", value = "A string array of the field names. This will be used to create a gloop model\n" +
                                                    "                          with the given names as it's properties") String[] fieldNames,
        @GloopParameter(name = "leftJustified", value = "Specifies whether the values are left justified or not. Default value is true", defaultValue = "true") boolean leftJustified,
        @GloopParameter(name = "writeHeaderRecord", value = "If true, a header record containing the column names will be written", defaultValue = "true") boolean writeHeaderRecord,
        @GloopParameter(name = "context", value = "The Gloop Execution Context, Gloop maps this automatically") GloopExecutionContext context
    )
    {
        // Forwarded in this method's own parameter order, which must match the delegate's
        // signature. The shared ellipsis types mean a mismatch between adjacent Strings would not
        // be caught at compile time.
        return io.toro.gloop.FlatFileMethods.getFixedWidthOutputCursor(flatFileData, encoding, widths, recordSeparator,
            paddingCharacter, modelReferenceName, modelTemplate, fieldNames, leftJustified, writeHeaderRecord, context);
    }

    /**
     * Excel output has no encoding, separator or width parameters, so every format choice beyond
     * the record model and header is left to the delegate.
     */
    @GloopParameter("A GloopCursor implementation that can be used to iterate over the records in the flat file")
    @GloopComment("Returns a gloop cursor that's used to write to an Excel file")
    public static GloopCursor getExcelFileOutputCursor(
        @GloopParameter(name = "flatFileData", value = "The OutputStream that the data will be written to") OutputStream flatFileData,
        @GloopParameter(name = "modelReferenceName", value = "A namespace to a model that is used to determine what the model of the cursor\n" +
                                                            "                          will look like") String modelReferenceName,
        @GloopParameter(name = "modelTemplate", value = "An existing model to use to determine waht the model of the cursor will look\n" +
                                                        "                          like. It's important that the value of the model is not null. To do this, make\n" +
                                                        "                          sure the model is not an array, and has at least one property that has a\n" +
                                                        "                          non-null value") GloopModel modelTemplate,
        @GloopParameter(name = "fieldNames", value = "A string array of the field names. This will be used to create a gloop model\n" +
                                                    "                          with the given names as it's properties") String[] fieldNames,
        @GloopParameter(name = "writeHeaderRecord", value = "If true, a header record containing the column names will be written", defaultValue = "true") boolean writeHeaderRecord,
        @GloopParameter(name = "context", value = "The Gloop Execution Context, Gloop maps this automatically") GloopExecutionContext context
    )
    {
        // Passes the five arguments plus context straight through. The stream passed in is not
        // closed here, so releasing it is left to the caller or the returned cursor.
        return io.toro.gloop.FlatFileMethods.getExcelFileOutputCursor(flatFileData, modelReferenceName, modelTemplate, fieldNames, writeHeaderRecord, context);
    }
    

}
