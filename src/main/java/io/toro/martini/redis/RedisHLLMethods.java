package io.toro.martini.redis;

import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.martini.database.DataSourceManager;

import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;

public class RedisHLLMethods extends RedisBaseMethods {

    @Autowired
    RedisHLLMethods(DataSourceManager dataSourceManager) {
        super(dataSourceManager);
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static io.lettuce.core.api.StatefulRedisConnection getRedisConnection(java.lang.String connectionName,
                                                                                    boolean async,
                                                                                    io.toro.gloop.engine.GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, async, context);
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static io.lettuce.core.api.StatefulRedisConnection getRedisConnection(java.lang.String connectionName,
                                                                                    io.lettuce.core.codec.RedisCodec codec,
                                                                                    boolean async,
                                                                                    io.toro.gloop.engine.GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, codec, async, context);
    }

    @GloopParameter(name = "redisPfaddOutput", value = "Long integer-reply specifically: 1 if at least 1 " +
            "HyperLogLog internal register was altered. 0 otherwise.")
    @GloopComment("Adds the specified elements to the specified HyperLogLog.")
    public static Long pfadd(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection " +
            "pool name", allowNull = false) String connectionName,
                             @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
                             @GloopParameter(name = "context") GloopExecutionContext context,
                             @GloopParameter(name = "values", value = "the values", allowNull = false) Object... values) {
        return getRedisConnection(connectionName, false, context).sync().pfadd(key, values);
    }

    @GloopParameter(name = "redisFuturePfaddOutput", value = "long integer-reply specifically:          1 if at least" +
            " 1 hyperLogLog internal register was altered. 0\n" +
            "otherwise.")
    @GloopComment("Asynchronously adds the specified elements to the specified hyperLogLog.")
    public static Future<Long> pfaddAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis " +
            "connection pool name", allowNull = false) String connectionName,
                                          @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
                                          @GloopParameter(name = "context") GloopExecutionContext context,
                                          @GloopParameter(name = "values", value = "the values", allowNull = false) Object... values) {
        return getRedisConnection(connectionName, true, context).async().pfadd(key, values);
    }

    @GloopParameter(name = "redisPfmergeOutput", value = "String simple-string-reply The command just returns {@code " +
            "OK}.")
    @GloopComment("Merge N different HyperLogLogs into a single one.")
    public static String pfmerge(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis " +
            "connection pool name", allowNull = false) String connectionName,
                                 @GloopParameter(name = "destkey", value = "the destination key", allowNull = false) Object destkey,
                                 @GloopParameter(name = "context") GloopExecutionContext context,
                                 @GloopParameter(name = "sourcekeys", value = "the source key", allowNull = false) Object... sourcekeys) {
        return getRedisConnection(connectionName, false, context).sync().pfmerge(destkey, sourcekeys);
    }

    @GloopParameter(name = "redisFuturePfmergeOutput", value = "string simple-string-reply the command just returns" +
            " {@code oK}.")
    @GloopComment("Asynchronously merge n different hyperLogLogs into a single one.")
    public static Future<String> pfmergeAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime " +
            "Redis connection pool name", allowNull = false) String connectionName,
                                              @GloopParameter(name = "destkey", value = "the destination key", allowNull = false) Object destkey,
                                              @GloopParameter(name = "context") GloopExecutionContext context,
                                              @GloopParameter(name = "sourcekeys", value = "the source key", allowNull = false) Object... sourcekeys) {
        return getRedisConnection(connectionName, true, context).async().pfmerge(destkey, sourcekeys);
    }

    @GloopParameter(name = "redisPfcountOutput", value = "Long integer-reply specifically:          The approximated " +
            "number of unique elements observed via {@code\n" +
            "PFADD}.")
    @GloopComment("Return the approximated cardinality of the set(s) observed by the HyperLogLog at key(s).")
    public static Long pfcount(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis " +
            "connection pool name", allowNull = false) String connectionName,
                               @GloopParameter(name = "context") GloopExecutionContext context,
                               @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys) {
        return getRedisConnection(connectionName, false, context).sync().pfcount(keys);
    }

    @GloopParameter(name = "redisFuturePfcountOutput", value = "long integer-reply specifically:          the approximated" +
            " number of unique elements observed via {@code\n" +
            "pFADD}.")
    @GloopComment("Asynchronously return the approximated cardinality of the set(s) observed by the hyperLogLog at key(s).")
    public static Future<Long> pfcountAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime " +
            "Redis connection pool name", allowNull = false) String connectionName,
                                            @GloopParameter(name = "context") GloopExecutionContext context,
                                            @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys) {
        return getRedisConnection(connectionName, true, context).async().pfcount(keys);
    }

}
