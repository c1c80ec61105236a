// Stand-in for the Gloop library's cursor: records read one at a time, or written one at a time.
package io.toro.gloop.object.cursor;

public interface GloopCursor extends AutoCloseable {

    /** True if another record can be read. */
    boolean hasNext();

    /** Moves to the next record. */
    void nextRecord();

    /** The record the cursor points to. */
    Object getValue();

    /** Writes one record (output cursors). */
    default void append(Object value) {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " is an input cursor");
    }

    /** Records read or written so far. */
    long getPosition();

    @Override
    default void close() {
    }
}
