// Stand-in for the Gloop library's flat file descriptor: the settings of a delimited, fixed width or Excel file, kept as YAML.
package io.toro.gloop.flatfile;

import io.toro.gloop.exception.GloopException;
import io.toro.gloop.object.GloopObjectUtils;
import io.toro.martini.util.ApplicationUtils;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The descriptor a.b.C is the YAML file core/models/a/b/C.flatfile under the packages folder; its keys are the
 * fields below, named as the parameters of io.toro.gloop.FlatFileMethods. type is delimited, fixedWidth or excel.
 */
public class FlatFileDescriptor {

    public String type = "delimited";
    public String encoding = "UTF-8";
    public String recordSeparator = "\n";
    public char delimiter = ',';
    public Character quoteCharacter = '"';
    public String quoteMode = "Minimal";
    public Character commentCharacter;
    public Character escapeCharacter;
    public int firstRow;
    public boolean ignoreSurroundingSpaces;
    public boolean allowMissingColumnNames;
    public boolean ignoreEmptyLines;
    public String nullString;
    public char paddingCharacter = ' ';
    public boolean leftJustified = true;
    public int[] widths;
    public int sheetNumber;
    public String modelReferenceName;
    public String[] fieldNames;
    public boolean writeHeaderRecord = true;

    public static FlatFileDescriptor forName(String namespace) throws GloopException {
        Path file = ApplicationUtils.getPackageHomePath().resolve("core/models/" + namespace.replace('.', '/') + ".flatfile");
        if (!Files.isRegularFile(file))
            throw new GloopException("Flat file descriptor '" + namespace + "' not found: " + file);
        try (Reader reader = Files.newBufferedReader(file)) {
            return GloopObjectUtils.JSON.convertValue(GloopObjectUtils.yaml().load(reader), FlatFileDescriptor.class);
        } catch (IOException | RuntimeException e) {
            throw new GloopException("Cannot read flat file descriptor '" + namespace + "': " + e.getMessage(), e);
        }
    }
}
