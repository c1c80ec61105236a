/*
 * Hands out Lettuce Redis connections by data-source name, reusing one per execution context. It
 * builds a cache key from the connection name, codec class and async flag, and returns a
 * connection already stored in the context under that key. Otherwise it asks the shared
 * DataSourceManager for a new one, then registers it with the context as a closeable and stores it
 * for reuse. The manager is held in a static field set by the Spring constructor, so these static
 * methods need that bean to be built first.
 */
package io.toro.martini.redis;

import io.lettuce.core.RedisException;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.martini.database.DataSourceManager;
import io.toro.martini.database.LettuceRedisConnection;
import io.toro.martini.database.LettuceRedisDataSource;

import org.springframework.beans.factory.annotation.Autowired;

public class RedisBaseMethods {
    private static DataSourceManager dataSourceManager;

    @Autowired
    RedisBaseMethods(DataSourceManager dataSourceManager) {
        RedisBaseMethods.dataSourceManager = dataSourceManager;
    }

    /**
     * Delegates with a null codec, so the data source's default connection is used.
     */
    protected static StatefulRedisConnection getRedisConnection(String redisConnectionName, boolean async,
                                                                GloopExecutionContext context) {
        return getRedisConnection(redisConnectionName, null, async, context);
    }

    protected static StatefulRedisConnection getRedisConnection(String redisConnectionName, RedisCodec redisCodec,
                                                                boolean async, GloopExecutionContext context) {
        // Key under which the connection is reused within the execution context
        String variableName = redisConnectionName + "RedisConnection";
        if (redisCodec != null) {
            variableName += redisCodec.getClass().getName();
        }
        // In this code the async flag only changes the cache key; the same connection lookup runs
        // either way.
        if (async) {
            variableName += "Async";
        }
        // Without a context, nothing is cached: each call asks the data source for a new
        // connection and does not register it anywhere.
        if (context != null) {
            StatefulRedisConnection connection =
                (StatefulRedisConnection) context.getReuseableVariables().get(variableName);
            if (connection != null) {
                return connection;
            }
        }
        LettuceRedisDataSource dataSource =
            dataSourceManager.getDataSource(redisConnectionName, LettuceRedisDataSource.class);

        LettuceRedisConnection databaseConnection;

        if (redisCodec == null) {
            databaseConnection = dataSource.getDatabaseConnection();
        } else {
            databaseConnection = dataSource.getDatabaseConnection(redisCodec);
        }

        // A null connection is reported as a missing pool and thrown as a RedisException, so
        // callers never receive null.
        if (databaseConnection == null) {
            throw new RedisException("No connection pool called " + redisConnectionName + " exists");
        }

        // The connection is both registered as closeable and cached, so later calls with the same
        // key in this context get it back.
        if (context != null) {
            context.addCloseable(databaseConnection);
            context.getReuseableVariables().put(variableName, databaseConnection);
        }

        return databaseConnection;
    }
}
