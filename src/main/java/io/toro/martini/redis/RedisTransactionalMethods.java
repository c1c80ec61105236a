package io.toro.martini.redis;

import io.lettuce.core.TransactionResult;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.martini.database.DataSourceManager;

import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;

public class RedisTransactionalMethods extends RedisBaseMethods {
    @Autowired
    RedisTransactionalMethods(final DataSourceManager dataSourceManager) {
        super(dataSourceManager);
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(final String connectionName, final boolean async,
                    final GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, async, context);
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(final String connectionName, final RedisCodec codec,
                    final boolean async, final GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, codec, async, context);
    }

    @GloopParameter(name = "redisDiscardOutput", value = "String simple-string-reply always {@code OK}.")
    @GloopComment(value = "Discard all commands issued after MULTI.")
    public static String discard(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().discard();
    }

    @GloopParameter(name = "redisFutureDiscardOutput", value = "string simple-string-reply always {@code oK}.")
    @GloopComment(value = "Asynchronously discard all commands issued after mULTI.")
    public static Future<String> discardAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().discard();
    }

    @GloopParameter(name = "redisExecOutput", value = "List&lt;Object&gt; array-reply each element being the reply to each of the commands in the atomic\n"
                    + "transaction.          When using {@code WATCH}, {@code EXEC} can return a")
    @GloopComment(value = "Execute all commands issued after MULTI.")
    public static TransactionResult exec(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().exec();
    }

    @GloopParameter(name = "redisFutureExecOutput", value = "list&lt;Object&gt; array-reply each element being the reply to each of the commands in the atomic\n"
                    + "transaction.          when using {@code wATCH}, {@code eXEC} can return a")
    @GloopComment(value = "Asynchronously execute all commands issued after mULTI.")
    public static Future<TransactionResult> execAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().exec();
    }

    @GloopParameter(name = "redisMultiOutput", value = "String simple-string-reply always {@code OK}.")
    @GloopComment(value = "Mark the start of a transaction block.")
    public static String multi(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().multi();
    }

    @GloopParameter(name = "redisFutureMultiOutput", value = "string simple-string-reply always {@code oK}.")
    @GloopComment(value = "Asynchronously mark the start of a transaction block.")
    public static Future<String> multiAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().multi();
    }

    @GloopParameter(name = "redisWatchOutput", value = "String simple-string-reply always {@code OK}.")
    @GloopComment(value = "Watch the given keys to determine execution of the MULTI/EXEC block.")
    public static String watch(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context,
                    @GloopParameter(name = "keys", value = "the key", allowNull = false) final Object... keys) {
        return getRedisConnection(connectionName, false, context).sync().watch(keys);
    }

    @GloopParameter(name = "redisFutureWatchOutput", value = "string simple-string-reply always {@code oK}.")
    @GloopComment(value = "Asynchronously watch the given keys to determine execution of the mULTI/EXEC block.")
    public static Future<String> watchAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context,
                    @GloopParameter(name = "keys", value = "the key", allowNull = false) final Object... keys) {
        return getRedisConnection(connectionName, true, context).async().watch(keys);
    }

    @GloopParameter(name = "redisUnwatchOutput", value = "String simple-string-reply always {@code OK}.")
    @GloopComment(value = "Forget about all watched keys.")
    public static String unwatch(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().unwatch();
    }

    @GloopParameter(name = "redisFutureUnwatchOutput", value = "string simple-string-reply always {@code oK}.")
    @GloopComment(value = "Asynchronously forget about all watched keys.")
    public static Future<String> unwatchAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().unwatch();
    }

}
