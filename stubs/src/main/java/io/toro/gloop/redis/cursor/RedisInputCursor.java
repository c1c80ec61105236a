// Stand-in for the Gloop library's Redis input cursor: the keys of a SCAN with their values, as {key, value} records.
package io.toro.gloop.redis.cursor;

import io.lettuce.core.KeyScanCursor;
import io.lettuce.core.ScanArgs;
import io.lettuce.core.api.StatefulRedisConnection;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObjectObject;

/**
 * Reads each key's value with GET when the record is reached.
 */
public class RedisInputCursor extends RedisKeyScanCursor {

    public RedisInputCursor(StatefulRedisConnection connection, KeyScanCursor scanCursor, ScanArgs scanArgs, GloopExecutionContext context) {
        super(connection, scanCursor, scanArgs, context);
    }

    @Override
    protected Object record(Object key) {
        GloopModel record = new GloopModel("redisKeyValues");
        record.addChild(new GloopObjectObject("key", key));
        record.addChild(new GloopObjectObject("value", connection.sync().get(key)));
        return record;
    }
}
