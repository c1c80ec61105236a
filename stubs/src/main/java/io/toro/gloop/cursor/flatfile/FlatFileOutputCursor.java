// Stand-in for the Gloop library's flat file output cursors: records (models or maps) written as rows of column values.
package io.toro.gloop.cursor.flatfile;

import io.toro.gloop.cursor.OutputCursorSupport;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopObject;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The columns are the given names, else the names of the first record. The header row goes before the first record
 * (or alone at close if none came). Closing, also with the context, finishes the file; the stream stays open.
 */
public class FlatFileOutputCursor extends OutputCursorSupport {

    /** Writes one row. */
    public interface RowWriter {
        void write(List<Object> row) throws IOException;
    }

    private final boolean writeHeader;
    private final RowWriter writer;
    private final Closeable finisher;
    private List<String> names;

    public FlatFileOutputCursor(List<String> names, boolean writeHeader, RowWriter writer, Closeable finisher,
                                GloopExecutionContext context) {
        super(context);
        this.names = names;
        this.writeHeader = writeHeader;
        this.writer = writer;
        this.finisher = finisher;
    }

    @Override
    protected void write(Object record, boolean first) throws IOException {
        Object java = record instanceof GloopObject ? ((GloopObject<?>) record).toJava(true, false) : record;
        if (!(java instanceof Map))
            throw new IllegalArgumentException("A flat file record is a model or a map, not " + record);
        Map<?, ?> values = (Map<?, ?>) java;
        if (names == null)
            names = values.keySet().stream().map(String::valueOf).toList();
        List<Object> row = new ArrayList<>();
        names.forEach(name -> row.add(values.get(name)));
        if (first && writeHeader)
            writer.write(new ArrayList<>(names));
        writer.write(row);
    }

    @Override
    protected void finish() throws IOException {
        if (getPosition() == 0 && writeHeader && names != null)
            writer.write(new ArrayList<>(names));
        finisher.close();
    }
}
