// Stand-in for the Gloop library's Redis output cursor: records {redisKey, redisValue} written to Redis in batches.
package io.toro.gloop.redis.cursor;

import io.lettuce.core.LettuceFutures;
import io.lettuce.core.api.StatefulRedisConnection;
import io.toro.gloop.cursor.OutputCursorSupport;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Queues up to batchSize records (models or maps), then writes them with one MSET and waits up to timeout seconds
 * for it. A Gloop value is written as JSON, any other as its text. Closing (also with the context) writes the rest.
 */
public class RedisOutputCursor extends OutputCursorSupport {

    private final StatefulRedisConnection<Object, Object> connection;
    private final int batchSize;
    private final int timeout;
    private final Map<Object, Object> batch = new LinkedHashMap<>();

    public RedisOutputCursor(StatefulRedisConnection connection, int batchSize, int timeout, GloopExecutionContext context) {
        super(context);
        this.connection = connection;
        this.batchSize = batchSize;
        this.timeout = timeout;
    }

    @Override
    protected void write(Object record, boolean first) {
        Map<?, ?> map = record instanceof Map ? (Map<?, ?>) record : null;
        Object key = map != null ? map.get("redisKey") : ((GloopModel) record).get("redisKey");
        Object value = map != null ? map.get("redisValue") : ((GloopModel) record).get("redisValue");
        batch.put(key, value instanceof GloopObject ? ((GloopObject<?>) value).asJson(false, false) : String.valueOf(value));
        if (batch.size() >= batchSize)
            finish();
    }

    @Override
    protected void finish() {
        if (!batch.isEmpty())
            LettuceFutures.awaitOrCancel(connection.async().mset(batch), timeout, TimeUnit.SECONDS);
        batch.clear();
    }
}
