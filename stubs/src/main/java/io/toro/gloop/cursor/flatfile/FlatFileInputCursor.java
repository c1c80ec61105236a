// Stand-in for the Gloop library's flat file input cursors: rows of column values read as records of one model.
package io.toro.gloop.cursor.flatfile;

import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Rows before the first data row are skipped. Each record is a copy of the shape whose properties take the row's
 * values in order. Without a shape the row before the first data row (the first row if that is 0) is the header:
 * its names become the string properties of an open model, a blank name drops its column if missing names are
 * allowed. The source is closed with the cursor, which closes with the context.
 */
public class FlatFileInputCursor implements GloopCursor {

    private final Iterator<List<String>> rows;
    private final AutoCloseable source;
    private final GloopModel shape;
    private final List<String> names = new ArrayList<>();
    private GloopModel current;
    private long position;

    public FlatFileInputCursor(Iterator<List<String>> rows, AutoCloseable source, int firstDataRow, GloopModel shape,
                               boolean allowMissingNames, GloopExecutionContext context) {
        this.rows = rows;
        this.source = source;
        if (context != null)
            context.addCloseable(this);
        for (int i = shape == null ? 1 : 0; i < firstDataRow && rows.hasNext(); i++)
            rows.next();
        if (shape == null) {
            shape = new GloopModel("record", true);
            for (String name : rows.hasNext() ? rows.next() : List.<String>of()) {
                boolean missing = name == null || name.isBlank();
                if (missing && !allowMissingNames)
                    throw new IllegalArgumentException("The header misses a column name at column " + (names.size() + 1));
                names.add(missing ? null : name);
                if (!missing)
                    shape.addChild(new GloopString(name));
            }
        } else {
            shape.getGloopProperties().forEach(property -> names.add(property.getAlias()));
        }
        this.shape = shape;
    }

    @Override
    public boolean hasNext() {
        return rows.hasNext();
    }

    @Override
    public void nextRecord() {
        if (!rows.hasNext())
            throw new NoSuchElementException("No more records");
        List<String> row = rows.next();
        current = shape.clone();
        current.setValue(null);
        for (int i = 0; i < names.size(); i++)
            if (names.get(i) != null)
                current.put(names.get(i), i < row.size() ? row.get(i) : null);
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
        try {
            source.close();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot close the flat file: " + e.getMessage(), e);
        }
    }
}
