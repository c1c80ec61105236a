// Stand-in for the Gloop library's Redis key cursor: the keys of a SCAN, continued until the scan is finished.
package io.toro.gloop.redis.cursor;

import io.lettuce.core.KeyScanCursor;
import io.lettuce.core.ScanArgs;
import io.lettuce.core.api.StatefulRedisConnection;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.cursor.GloopCursor;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.NoSuchElementException;

/**
 * Each record is a key. The keys of the given SCAN step come first; the scan is then continued from its cursor id
 * with the given scan arguments (those of the first step).
 */
public class RedisKeyScanCursor implements GloopCursor {

    protected final StatefulRedisConnection<Object, Object> connection;
    private final Deque<Object> keys = new ArrayDeque<>();
    private KeyScanCursor<Object> scanCursor;
    private final ScanArgs scanArgs;
    private Object current;
    private long position;

    public RedisKeyScanCursor(StatefulRedisConnection connection, KeyScanCursor scanCursor, ScanArgs scanArgs, GloopExecutionContext context) {
        this.connection = connection;
        this.scanCursor = scanCursor;
        this.scanArgs = scanArgs;
        keys.addAll(scanCursor.getKeys());
    }

    @Override
    public boolean hasNext() {
        while (keys.isEmpty() && !scanCursor.isFinished()) {
            scanCursor = connection.sync().scan(scanCursor, scanArgs);
            keys.addAll(scanCursor.getKeys());
        }
        return !keys.isEmpty();
    }

    @Override
    public void nextRecord() {
        if (!hasNext())
            throw new NoSuchElementException("No more records");
        current = record(keys.poll());
        position++;
    }

    /** The record of a key. */
    protected Object record(Object key) {
        return key;
    }

    @Override
    public Object getValue() {
        return current;
    }

    @Override
    public long getPosition() {
        return position;
    }
}
