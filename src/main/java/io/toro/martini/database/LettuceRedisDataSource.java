package io.toro.martini.database;

import io.lettuce.core.RedisClient;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.lettuce.core.codec.StringCodec;
import io.lettuce.core.support.ConnectionPoolSupport;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;

/**
 * A Redis connection pool over Lettuce: one pool of connections per codec class.
 */
public class LettuceRedisDataSource implements DataSource {

    /** The codec without one given: keys and values go out as their text (byte arrays as they are) and come back as strings. */
    static final RedisCodec<Object, Object> TEXT = new RedisCodec<Object, Object>() {
        @Override
        public Object decodeKey(ByteBuffer bytes) {
            return StringCodec.UTF8.decodeKey(bytes);
        }

        @Override
        public Object decodeValue(ByteBuffer bytes) {
            return StringCodec.UTF8.decodeValue(bytes);
        }

        @Override
        public ByteBuffer encodeKey(Object key) {
            return encodeValue(key);
        }

        @Override
        public ByteBuffer encodeValue(Object value) {
            return value instanceof byte[] ? ByteBuffer.wrap((byte[]) value) : StringCodec.UTF8.encodeValue(value == null ? null : value.toString());
        }
    };

    private final RedisDatabase config;
    private final Map<Class<?>, GenericObjectPool<StatefulRedisConnection<Object, Object>>> pools = new ConcurrentHashMap<>();
    private volatile RedisClient client;

    public LettuceRedisDataSource(RedisDatabase config) {
        this.config = config;
    }

    @Override
    public RedisDatabase getConfig() {
        return config;
    }

    /** Starts the client and checks that the server answers. */
    @Override
    public synchronized void start() {
        if (client != null)
            return;
        client = RedisClient.create(config.getUri());
        try (LettuceRedisConnection connection = getDatabaseConnection()) {
            connection.sync().ping();
        } catch (RuntimeException e) {
            stop();
            throw e;
        }
    }

    @Override
    public synchronized void stop() {
        pools.values().forEach(GenericObjectPool::close);
        pools.clear();
        if (client != null)
            client.shutdown();
        client = null;
    }

    @Override
    public boolean isStarted() {
        return client != null;
    }

    public LettuceRedisConnection getDatabaseConnection() {
        return getDatabaseConnection(TEXT);
    }

    /**
     * A pooled connection with the given codec, or null if the pool is not started. The pool has no upper bound:
     * a connection taken without a Gloop context to close it stays out until the pool stops.
     */
    public LettuceRedisConnection getDatabaseConnection(RedisCodec redisCodec) {
        RedisClient running = client;
        if (running == null)
            return null;
        try {
            return LettuceRedisConnection.borrow(pools.computeIfAbsent(redisCodec.getClass(), type -> {
                GenericObjectPoolConfig<StatefulRedisConnection<Object, Object>> poolConfig = new GenericObjectPoolConfig<>();
                poolConfig.setMaxTotal(-1);
                return ConnectionPoolSupport.createGenericObjectPool(() -> running.connect(redisCodec), poolConfig, false);
            }));
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
