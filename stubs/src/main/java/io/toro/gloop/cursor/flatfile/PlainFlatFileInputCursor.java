// Stand-in for the Gloop library's plain text input cursor: the records of a text stream split at a separator, one String each.
package io.toro.gloop.cursor.flatfile;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.cursor.GloopCursor;

import java.io.InputStream;
import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * Empty records between two separators are kept; a separator at the end of the data ends the last record. The stream
 * is closed with the cursor, which closes with the context.
 */
public class PlainFlatFileInputCursor implements GloopCursor {

    private final Scanner scanner;
    private String current;
    private long position;

    public PlainFlatFileInputCursor(InputStream data, String encoding, String recordSeparator, GloopExecutionContext context) {
        scanner = new Scanner(data, encoding == null || encoding.isEmpty() ? "UTF-8" : encoding)
                .useDelimiter(Pattern.quote(recordSeparator == null || recordSeparator.isEmpty() ? "\n" : recordSeparator));
        if (context != null)
            context.addCloseable(this);
    }

    @Override
    public boolean hasNext() {
        return scanner.hasNext();
    }

    @Override
    public void nextRecord() {
        current = scanner.next();
        position++;
    }

    @Override
    public Object getValue() {
        return current;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void close() {
        scanner.close();
    }
}
