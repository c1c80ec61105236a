package io.toro.martini.redis;

import io.lettuce.core.KeyValue;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.lettuce.core.output.ValueStreamingChannel;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;
import io.toro.martini.database.DataSourceManager;

import java.util.List;
import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;

public class RedisListMethods extends RedisBaseMethods {

    @Autowired
    RedisListMethods(final DataSourceManager dataSourceManager) {
        super(dataSourceManager);
    }


    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(final String connectionName,
                                                                boolean async,
                                                                final GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, async, context);
    }

    @Generated(methodClass= RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(final String connectionName,
                                                                RedisCodec codec,
                                                                boolean async,
                                                                final GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, codec, async, context);
    }

    @GloopParameter("KeyValue&lt;K,V&gt; array-reply specifically:          A {@literal null} multi-bulk when no element could\n" +
            "be popped and the timeout expired. A two-element multi-bulk         with the first element being the name of the\n" +
            "key where an element was popped and the second element being the         value of the popped element.")
    @GloopComment(
            "Remove and get the first element in a list, or block until one is available.")
    @GloopObjectParameter(
            "output{\n" +
            "  redisKeyValue{\n" +
             "    key:object\n" +
             "    value:object\n" +
            "  }\n" +
            "}"
    )
    public static GloopModel blpop(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "timeout",
                    value = "the timeout in seconds",
                    allowNull = false)
            final long timeout,
            @GloopParameter(name = "context")
            final GloopExecutionContext context,
            @GloopParameter(
                    name = "keys",
                    value = "the keys",
                    allowNull = false)
            final Object... keys
    ) {
        return RedisUtilMethods.getKeyValueAsGloopModel(getRedisConnection(connectionName, false, context).sync().blpop(timeout, keys));
    }

    @GloopParameter(
            name = "redisFutureBlpopOutput",
            value = "keyValue&lt;K,V&gt; array-reply specifically:          a {@literal null} multi-bulk when no element could\n" +
            "be popped and the timeout expired. a two-element multi-bulk         with the first element being the name of the\n" +
            "key where an element was popped and the second element being the         value of the popped element."
    )
    @GloopComment(value =
            "Asynchronously remove and get the first element in a list, or block until one is available.")
    public static Future<KeyValue<Object, Object>> blpopAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "timeout",
                    value = "the timeout in seconds",
                    allowNull = false)
            final long timeout,
            @GloopParameter(name = "context")
            final GloopExecutionContext context,
            @GloopParameter(
                    name = "keys",
                    value = "the keys",
                    allowNull = false)
            final Object... keys
    ) {
        return getRedisConnection(connectionName, true, context).async().blpop(timeout, keys);
    }

    @GloopParameter(
            "KeyValue&lt;K,V&gt; array-reply specifically:          A {@literal null} multi-bulk when no element could\n" +
            "be popped and the timeout expired. A two-element multi-bulk         with the first element being the name of the\n" +
            "key where an element was popped and the second element being the         value of the popped element."
    )
    @GloopComment("Remove and get the last element in a list, or block until one is available.")
    @GloopObjectParameter(
            "output{\n" +
            "  redisKeyValue{\n" +
             "    key:object\n" +
             "    value:object\n" +
            "  }\n" +
            "}"
    )
    public static GloopModel brpop(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "timeout",
                    value = "the timeout in seconds",
                    allowNull = false)
            final long timeout,
            @GloopParameter(name = "context")
            final GloopExecutionContext context,
            @GloopParameter(
                    name = "keys",
                    value = "the keys",
                    allowNull = false)
            final Object... keys
    ) {
        return RedisUtilMethods.getKeyValueAsGloopModel(getRedisConnection(connectionName, false, context).sync().brpop(timeout, keys));
    }

    @GloopParameter(
            name = "redisFutureBrpopOutput",
            value = "keyValue&lt;K,V&gt; array-reply specifically:          a {@literal null} multi-bulk when no element could\n" +
            "be popped and the timeout expired. a two-element multi-bulk         with the first element being the name of the\n" +
            "key where an element was popped and the second element being the         value of the popped element."
    )
    @GloopComment(value =
            "Asynchronously remove and get the last element in a list, or block until one is available.")
    public static Future<KeyValue<Object, Object>> brpopAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "timeout",
                    value = "the timeout in seconds",
                    allowNull = false)
            final long timeout,
            @GloopParameter(name = "context")
            final GloopExecutionContext context,
            @GloopParameter(
                    name = "keys",
                    value = "the keys",
                    allowNull = false)
            final Object... keys
    ) {
        return getRedisConnection(connectionName, true, context).async().brpop(timeout, keys);
    }

    @GloopParameter(
            name = "redisBrpoplpushOutput",
            value = "V bulk-string-reply the element being popped from {@code source} and pushed to {@code destination}. If\n" +
            "{@code timeout} is reached, a"
    )
    @GloopComment(value =
            "Pop a value from a list, push it to another list and return it; or block until one is available.")
    public static Object brpoplpush(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "timeout",
                    value = "the timeout in seconds",
                    allowNull = false)
            final long timeout,
            @GloopParameter(
                    name = "source",
                    value = "the source key",
                    allowNull = false)
            final Object source,
            @GloopParameter(
                    name = "destination",
                    value = "the destination type: key",
                    allowNull = false)
            final Object destination,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false, context).sync().brpoplpush(timeout, source, destination);
    }

    @GloopParameter(
            name = "redisFutureBrpoplpushOutput",
            value = "v bulk-string-reply the element being popped from {@code source} and pushed to {@code destination}. if\n" +
            "{@code timeout} is reached, a"
    )
    @GloopComment(value =
            "Asynchronously pop a value from a list, push it to another list and return it; or block until one is available.")
    public static Future<Object> brpoplpushAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "timeout",
                    value = "the timeout in seconds",
                    allowNull = false)
            final long timeout,
            @GloopParameter(
                    name = "source",
                    value = "the source key",
                    allowNull = false)
            final Object source,
            @GloopParameter(
                    name = "destination",
                    value = "the destination type: key",
                    allowNull = false)
            final Object destination,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true, context).async().brpoplpush(timeout, source, destination);
    }

    @GloopParameter(
            name = "redisLindexOutput",
            value = "V bulk-string-reply the requested element, or {@literal null} when {@code index}" +
            " is out of range."
    )
    @GloopComment(value = "Get an element from a list by its index.")
    public static Object lindex(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "index",
                    value = "the index type: long",
                    allowNull = false)
            final long index,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false, context).sync().lindex(key, index);
    }

    @GloopParameter(
            name = "redisFutureLindexOutput",
            value = "v bulk-string-reply the requested element, or {@literal null} when {@code index}" +
            " is out of range."
    )
    @GloopComment(value = "Asynchronously get an element from a list by its index.")
    public static Future<Object> lindexAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "index",
                    value = "the index type: long",
                    allowNull = false)
            final long index,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true, context).async().lindex(key, index);
    }

    @GloopParameter(
            name = "redisLinsertOutput",
            value = "Long integer-reply the length of the list after the insert operation, or {@code -1}" +
            " when the value {@code\n" +
            "pivot}         was not found."
    )
    @GloopComment(value = "Insert an element before or after another element in a list.")
    public static Long linsert(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "before",
                    value = "the before",
                    allowNull = false)
            final boolean before,
            @GloopParameter(
                    name = "pivot",
                    value = "the pivot",
                    allowNull = false)
            final Object pivot,
            @GloopParameter(
                    name = "value",
                    value = "the value",
                    allowNull = false)
            final Object value,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false, context).sync().linsert(key, before, pivot, value);
    }

    @GloopParameter(
            name = "redisFutureLinsertOutput",
            value = "long integer-reply the length of the list after the insert operation, or {@code -1}" +
            " when the value {@code\n" +
            "pivot}         was not found."
    )
    @GloopComment(value =
            "Asynchronously insert an element before or after another element in a list.")
    public static Future<Long> linsertAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "before",
                    value = "the before",
                    allowNull = false)
            final boolean before,
            @GloopParameter(
                    name = "pivot",
                    value = "the pivot",
                    allowNull = false)
            final Object pivot,
            @GloopParameter(
                    name = "value",
                    value = "the value",
                    allowNull = false)
            final Object value,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true, context).async().linsert(key, before, pivot, value);
    }

    @GloopParameter(
            name = "redisLlenOutput",
            value = "Long integer-reply the length of the list at {@code key}."
    )
    @GloopComment(value = "Get the length of a list.")
    public static Long llen(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false, context).sync().llen(key);
    }

    @GloopParameter(
            name = "redisFutureLlenOutput",
            value = "long integer-reply the length of the list at {@code key}."
    )
    @GloopComment(value = "Asynchronously get the length of a list.")
    public static Future<Long> llenAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true, context).async().llen(key);
    }

    @GloopParameter(
            name = "redisLpopOutput",
            value = "V bulk-string-reply the value of the first element, or {@literal null} when {@code key} does not exist."
    )
    @GloopComment(value = "Remove and get the first element in a list.")
    public static Object lpop(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false, context).sync().lpop(key);
    }

    @GloopParameter(
            name = "redisFutureLpopOutput",
            value = "v bulk-string-reply the value of the first element, or {@literal null} when {@code key} does not exist."
    )
    @GloopComment(value = "Asynchronously remove and get the first element in a list.")
    public static Future<Object> lpopAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true, context).async().lpop(key);
    }

    @GloopParameter(
            name = "redisLpushOutput",
            value = "Long integer-reply the length of the list after the push operations."
    )
    @GloopComment(value = "Prepend one or multiple values to a list.")
    public static Long lpush(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context,
            @GloopParameter(
                    name = "values",
                    value = "the value",
                    allowNull = false)
            final Object... values
    ) {
        return getRedisConnection(connectionName, false, context).sync().lpush(key, values);
    }

    @GloopParameter(
            name = "redisFutureLpushOutput",
            value = "long integer-reply the length of the list after the push operations."
    )
    @GloopComment(value = "Asynchronously prepend one or multiple values to a list.")
    public static Future<Long> lpushAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context,
            @GloopParameter(
                    name = "values",
                    value = "the value",
                    allowNull = false)
            final Object... values
    ) {
        return getRedisConnection(connectionName, true, context).async().lpush(key, values);
    }

    @GloopParameter(
            name = "redisLpushxOutput",
            value = "Long integer-reply the length of the list after the push operation."
    )
    @GloopComment(value = "Prepend values to a list, only if the list exists.")
    public static Long lpushx(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context,
            @GloopParameter(
                    name = "values",
                    value = "the values",
                    allowNull = false)
            final Object... values
    ) {
        return getRedisConnection(connectionName, false, context).sync().lpushx(key, values);
    }

    @GloopParameter(
            name = "redisFutureLpushxOutput",
            value = "long integer-reply the length of the list after the push operation."
    )
    @GloopComment(value =
            "Asynchronously prepend values to a list, only if the list exists.")
    public static Future<Long> lpushxAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context,
            @GloopParameter(
                    name = "values",
                    value = "the values",
                    allowNull = false)
            final Object... values
    ) {
        return getRedisConnection(connectionName, true, context).async().lpushx(key, values);
    }

    @GloopParameter(
            name = "redisLrangeOutput",
            value = "List&lt;V&gt; array-reply list of elements in the specified range."
    )
    @GloopComment(value = "Get a range of elements from a list.")
    public static List<Object> lrange(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "start",
                    value = "the start type: long",
                    allowNull = false)
            final long start,
            @GloopParameter(
                    name = "stop",
                    value = "the stop type: long",
                    allowNull = false)
            final long stop,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false, context).sync().lrange(key, start, stop);
    }

    @GloopParameter(
            name = "redisLrangeOutput",
            value = "Long count of elements in the specified range."
    )
    @GloopComment(value = "Get a range of elements from a list.")
    public static Long lrange(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "channel",
                    value = "the channel",
                    allowNull = false)
            final ValueStreamingChannel<Object> channel,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "start",
                    value = "the start type: long",
                    allowNull = false)
            final long start,
            @GloopParameter(
                    name = "stop",
                    value = "the stop type: long",
                    allowNull = false)
            final long stop,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false, context).sync().lrange(channel, key, start, stop);
    }

    @GloopParameter(
            name = "redisFutureLrangeOutput",
            value = "list&lt;V&gt; array-reply list of elements in the specified range."
    )
    @GloopComment(value =
            "Asynchronously get a range of elements from a list.")
    public static Future<List<Object>> lrangeAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "start",
                    value = "the start type: long",
                    allowNull = false)
            final long start,
            @GloopParameter(
                    name = "stop",
                    value = "the stop type: long",
                    allowNull = false)
            final long stop,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true, context).async().lrange(key, start, stop);
    }

    @GloopParameter(
            name = "redisFutureLrangeOutput",
            value = "long count of elements in the specified range."
    )
    @GloopComment(value =
            "Asynchronously get a range of elements from a list.")
    public static Future<Long> lrangeAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "channel",
                    value = "the channel",
                    allowNull = false)
            final ValueStreamingChannel<Object> channel,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "start",
                    value = "the start type: long",
                    allowNull = false)
            final long start,
            @GloopParameter(
                    name = "stop",
                    value = "the stop type: long",
                    allowNull = false)
            final long stop,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true, context).async().lrange(channel, key, start, stop);
    }

    @GloopParameter(
            name = "redisLremOutput",
            value = "Long integer-reply the number of removed elements."
    )
    @GloopComment(value = "Remove elements from a list.")
    public static Long lrem(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "count",
                    value = "the count type: long",
                    allowNull = false)
            final long count,
            @GloopParameter(
                    name = "value",
                    value = "the value",
                    allowNull = false)
            final Object value,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false, context).sync().lrem(key, count, value);
    }

    @GloopParameter(
            name = "redisFutureLremOutput",
            value = "long integer-reply the number of removed elements."
    )
    @GloopComment(value =
            "Asynchronously remove elements from a list.")
    public static Future<Long> lremAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "count",
                    value = "the count type: long",
                    allowNull = false)
            final long count,
            @GloopParameter(
                    name = "value",
                    value = "the value",
                    allowNull = false)
            final Object value,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true, context).async().lrem(key, count, value);
    }

    @GloopParameter(
            name = "redisLsetOutput",
            value = "String simple-string-reply"
    )
    @GloopComment(value = "Set the value of an element in a list by its index.")
    public static String lset(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "index",
                    value = "the index type: long",
                    allowNull = false)
            final long index,
            @GloopParameter(
                    name = "value",
                    value = "the value",
                    allowNull = false)
            final Object value,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false, context).sync().lset(key, index, value);
    }

    @GloopParameter(
            name = "redisFutureLsetOutput",
            value = "string simple-string-reply"
    )
    @GloopComment(value =
            "Asynchronously set the value of an element in a list by its index.")
    public static Future<String> lsetAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "index",
                    value = "the index type: long",
                    allowNull = false)
            final long index,
            @GloopParameter(
                    name = "value",
                    value = "the value",
                    allowNull = false)
            final Object value,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true, context).async().lset(key, index, value);
    }

    @GloopParameter(
            name = "redisLtrimOutput",
            value = "String simple-string-reply"
    )
    @GloopComment(value = "Trim a list to the specified range.")
    public static String ltrim(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "start",
                    value = "the start type: long",
                    allowNull = false)
            final long start,
            @GloopParameter(
                    name = "stop",
                    value = "the stop type: long",
                    allowNull = false)
            final long stop,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false, context).sync().ltrim(key, start, stop);
    }

    @GloopParameter(
            name = "redisFutureLtrimOutput",
            value = "string simple-string-reply"
    )
    @GloopComment(value =
            "Asynchronously trim a list to the specified range.")
    public static Future<String> ltrimAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(
                    name = "start",
                    value = "the start type: long",
                    allowNull = false)
            final long start,
            @GloopParameter(
                    name = "stop",
                    value = "the stop type: long",
                    allowNull = false)
            final long stop,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true, context).async().ltrim(key, start, stop);
    }

    @GloopParameter(
            name = "redisRpopOutput",
            value = "V bulk-string-reply the value of the last element, or {@literal null} when {@code key} does not exist."
    )
    @GloopComment(value = "Remove and get the last element in a list.")
    public static Object rpop(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false, context).sync().rpop(key);
    }

    @GloopParameter(
            name = "redisFutureRpopOutput",
            value = "v bulk-string-reply the value of the last element, or {@literal null} when {@code key} does not exist."
    )
    @GloopComment(value = "Asynchronously remove and get the last element in a list.")
    public static Future<Object> rpopAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true, context).async().rpop(key);
    }

    @GloopParameter(
            name = "redisRpoplpushOutput",
            value = "V bulk-string-reply the element being popped and pushed."
    )
    @GloopComment(value =
            "Remove the last element in a list, append it to another list and return it.")
    public static Object rpoplpush(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "source",
                    value = "the source key",
                    allowNull = false)
            final Object source,
            @GloopParameter(
                    name = "destination",
                    value = "the destination type: key",
                    allowNull = false)
            final Object destination,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false, context).sync().rpoplpush(source, destination);
    }

    @GloopParameter(
            name = "redisFutureRpoplpushOutput",
            value = "v bulk-string-reply the element being popped and pushed."
    )
    @GloopComment(value =
            "Asynchronously remove the last element in a list, append it to another list and return it.")
    public static Future<Object> rpoplpushAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "source",
                    value = "the source key",
                    allowNull = false)
            final Object source,
            @GloopParameter(
                    name = "destination",
                    value = "the destination type: key",
                    allowNull = false)
            final Object destination,
            @GloopParameter(name = "context")
            final GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true, context).async().rpoplpush(source, destination);
    }

    @GloopParameter(
            name = "redisRpushOutput",
            value = "Long integer-reply the length of the list after the push operation."
    )
    @GloopComment(value = "Append one or multiple values to a list.")
    public static Long rpush(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context,
            @GloopParameter(
                    name = "values",
                    value = "the value",
                    allowNull = false)
            final Object... values
    ) {
        return getRedisConnection(connectionName, false, context).sync().rpush(key, values);
    }

    @GloopParameter(
            name = "redisFutureRpushOutput",
            value = "long integer-reply the length of the list after the push operation."
    )
    @GloopComment(value =
            "Asynchronously append one or multiple values to a list.")
    public static Future<Long> rpushAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context,
            @GloopParameter(
                    name = "values",
                    value = "the value",
                    allowNull = false)
            final Object... values
    ) {
        return getRedisConnection(connectionName, true, context).async().rpush(key, values);
    }

    @GloopParameter(
            name = "redisRpushxOutput",
            value = "Long integer-reply the length of the list after the push operation."
    )
    @GloopComment(value = "Append values to a list, only if the list exists.")
    public static Long rpushx(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context,
            @GloopParameter(
                    name = "values",
                    value = "the values",
                    allowNull = false)
            final Object... values
    ) {
        return getRedisConnection(connectionName, false, context).sync().rpushx(key, values);
    }

    @GloopParameter(
            name = "redisFutureRpushxOutput",
            value = "long integer-reply the length of the list after the push operation."
    )
    @GloopComment(value =
            "Asynchronously append values to a list, only if the list exists.")
    public static Future<Long> rpushxAsync(
            @GloopParameter(
                    name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false)
            final String connectionName,
            @GloopParameter(
                    name = "key",
                    value = "the key",
                    allowNull = false)
            final Object key,
            @GloopParameter(name = "context")
            final GloopExecutionContext context,
            @GloopParameter(
                    name = "values",
                    value = "the values",
                    allowNull = false)
            final Object... values
    ) {
        return getRedisConnection(connectionName, true, context).async().rpushx(key, values);
    }

}
