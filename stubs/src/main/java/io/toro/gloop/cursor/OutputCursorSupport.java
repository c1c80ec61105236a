// Stand-in for the Gloop library's output cursor base: records written to a StringBuffer, Writer, OutputStream or File, or elsewhere by the subclass.
package io.toro.gloop.cursor;

import groovy.util.IndentPrinter;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.cursor.GloopCursor;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public abstract class OutputCursorSupport implements GloopCursor {

    protected final IndentPrinter printer;
    private final Writer writer;
    private final boolean closeDestination;
    private long position;
    private boolean closed;

    protected OutputCursorSupport(Object destination, String indent, boolean newLines, boolean closeDestination,
                                  GloopExecutionContext context) throws IOException {
        writer = writer(destination);
        printer = new IndentPrinter(writer, indent, newLines);
        this.closeDestination = closeDestination;
        if (context != null)
            context.addCloseable(this);
    }

    /** A cursor that writes its records itself; its printer writes nowhere. */
    protected OutputCursorSupport(GloopExecutionContext context) {
        writer = Writer.nullWriter();
        printer = new IndentPrinter(writer);
        closeDestination = false;
        if (context != null)
            context.addCloseable(this);
    }

    private static Writer writer(Object destination) throws IOException {
        if (destination instanceof Writer)
            return (Writer) destination;
        if (destination instanceof OutputStream)
            return new OutputStreamWriter((OutputStream) destination, StandardCharsets.UTF_8);
        if (destination instanceof File)
            return Files.newBufferedWriter(((File) destination).toPath());
        if (destination instanceof StringBuffer) {
            StringBuffer buffer = (StringBuffer) destination;
            return new Writer() {
                @Override
                public void write(char[] chars, int offset, int length) {
                    buffer.append(chars, offset, length);
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            };
        }
        throw new IllegalArgumentException("Cannot write to " + destination);
    }

    public IndentPrinter getPrinter() {
        return printer;
    }

    /** Writes one record; it counts once written. */
    protected abstract void write(Object record, boolean first) throws IOException;

    /** Writes the closing text, or what is left. */
    protected abstract void finish() throws IOException;

    @Override
    public void append(Object value) {
        if (closed)
            throw new IllegalStateException("The cursor is closed");
        try {
            write(value, position == 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        position++;
        printer.flush();
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public void nextRecord() {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " is an output cursor");
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public long getPosition() {
        return position;
    }

    /** Writes the closing text once and closes the destination if asked to. */
    @Override
    public void close() {
        if (closed)
            return;
        closed = true;
        try {
            finish();
            printer.flush();
            if (closeDestination)
                writer.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
