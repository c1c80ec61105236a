package io.toro.martini.redis;

import io.lettuce.core.KeyValue;
import io.lettuce.core.Limit;
import io.lettuce.core.Range;
import io.lettuce.core.ScanArgs;
import io.lettuce.core.ScanCursor;
import io.lettuce.core.ScoredValue;
import io.lettuce.core.ScoredValueScanCursor;
import io.lettuce.core.StreamScanCursor;
import io.lettuce.core.ZAddArgs;
import io.lettuce.core.ZStoreArgs;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.lettuce.core.output.ScoredValueStreamingChannel;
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

public class RedisSortedSetMethods  extends RedisBaseMethods{

    @Autowired
    RedisSortedSetMethods(DataSourceManager dataSourceManager) {
        super(dataSourceManager);
    }

    @GloopParameter(name = "redisFutureZrevrangebyscoreWithScoresOutput")
    public static Future<List<ScoredValue<Object>>> zrevrangebyscoreWithScoresAsync(@GloopParameter(allowNull = false) String connectionName, @GloopParameter(allowNull = false) Object key, @GloopParameter(allowNull = false) Range<? extends Number> range, @GloopParameter(allowNull = false) Limit limit, GloopExecutionContext context) {
        return getRedisConnection(connectionName,true,context).async().zrevrangebyscoreWithScores (key , range , limit);
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(
            String connectionName,
            boolean async,
            GloopExecutionContext context
    ) {
        return RedisBaseMethods.getRedisConnection(
                connectionName,
                async,
                context
        );
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(
            String connectionName,
            RedisCodec codec,
            boolean async,
            GloopExecutionContext context
    ) {
        return RedisBaseMethods.getRedisConnection(
                connectionName,
                codec,
                async,
                context
        );
    }


    @GloopParameter("KeyValue&lt;K, ScoredValue&lt;V&gt;&gt; multi-bulk containing the name of the key, the score and the\npopped member.")
    @GloopComment("Removes and returns a member with the lowest scores in the sorted set stored at one of the keys.")
    @GloopObjectParameter("output{\n" +
            "  redisKeyValue{\n" +
            "    key:object\n" +
            "    value:object\n" +
            "  }\n" +
            "}")
    public static GloopModel bzpopmin(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "timeout", value = "the timeout in seconds.", allowNull = false) long timeout,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys", value = "the keys.", allowNull = false) Object... keys
    ) {
        return RedisUtilMethods.getKeyValueAsGloopModel(getRedisConnection(connectionName, false,context).sync().bzpopmin(timeout, keys));
    }



    @GloopParameter(name = "redisFutureBzpopminOutput", value = "keyValue&lt;K, scoredValue&lt;V&gt;&gt; multi-bulk containing the name of the key, the score and the\npopped member.")
    @GloopComment("Asynchronously removes and returns a member with the lowest scores in the sorted set stored at one of the keys.")
    public static Future<KeyValue<Object, ScoredValue<Object>>> bzpopminAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "timeout", value = "the timeout in seconds.", allowNull = false) long timeout,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys", value = "the keys.", allowNull = false) Object... keys
    ) {
        return getRedisConnection(connectionName, true,context).async().bzpopmin(timeout, keys);
    }



    @GloopParameter("KeyValue&lt;K, ScoredValue&lt;V&gt;&gt; multi-bulk containing the name of the key, the score and the\npopped member.")
    @GloopComment("Removes and returns a member with the highest scores in the sorted set stored at one of the keys.")
    @GloopObjectParameter("output{\n" +
            "  redisKeyValue{\n" +
            "    key:object\n" +
            "    value:object\n" +
            "  }\n" +
            "}")
    public static GloopModel bzpopmax(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "timeout", value = "the timeout in seconds.", allowNull = false) long timeout,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys", value = "the keys.", allowNull = false) Object... keys
    ) {
        return RedisUtilMethods.getKeyValueAsGloopModel(getRedisConnection(connectionName, false,context).sync().bzpopmax(timeout, keys));
    }



    @GloopParameter(name = "redisFutureBzpopmaxOutput", value = "keyValue&lt;K, scoredValue&lt;V&gt;&gt; multi-bulk containing the name of the key, the score and the\npopped member.")
    @GloopComment("Asynchronously removes and returns a member with the highest scores in the sorted set stored at one of the keys.")
    public static Future<KeyValue<Object, ScoredValue<Object>>> bzpopmaxAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "timeout", value = "the timeout in seconds.", allowNull = false) long timeout,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys", value = "the keys.", allowNull = false) Object... keys
    ) {
        return getRedisConnection(connectionName, true,context).async().bzpopmax(timeout, keys);
    }



    @GloopParameter(name = "redisZaddOutput", value = "Long integer-reply specifically:          The number of elements added to the sorted sets, not including\nelements already existing for which the score was         updated.")
    @GloopComment("Add one or more members to a sorted set, or update its score if it already exists.")
    public static Long zadd(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "score", value = "the score", allowNull = false) double score,
            @GloopParameter(name = "member", value = "the member", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zadd(key, score, member);
    }



    @GloopParameter(name = "redisZaddOutput", value = "Long integer-reply specifically:          The number of elements added to the sorted sets, not including\nelements already existing for which the score was         updated.")
    @GloopComment("Add one or more members to a sorted set, or update its score if it already exists.")
    public static Long zadd(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "scoresAndValues", value = "the scoresAndValue tuples (score,value,score,value,...)", allowNull = false) Object... scoresAndValues
    ) {
        return getRedisConnection(connectionName, false,context).sync().zadd(key, scoresAndValues);
    }



    @GloopParameter(name = "redisZaddOutput", value = "Long integer-reply specifically:          The number of elements added to the sorted sets, not including\nelements already existing for which the score was         updated.")
    @GloopComment("Add one or more members to a sorted set, or update its score if it already exists.")
    public static Long zadd(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "scoredValues", value = "the scored values", allowNull = false) ScoredValue<Object>... scoredValues
    ) {
        return getRedisConnection(connectionName, false,context).sync().zadd(key, scoredValues);
    }



    @GloopParameter(name = "redisZaddOutput", value = "Long integer-reply specifically:          The number of elements added to the sorted sets, not including\nelements already existing for which the score was         updated.")
    @GloopComment("Add one or more members to a sorted set, or update its score if it already exists.")
    public static Long zadd(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "zaddArgs", value = "arguments for zadd", allowNull = false) ZAddArgs zaddArgs,
            @GloopParameter(name = "score", value = "the score", allowNull = false) double score,
            @GloopParameter(name = "member", value = "the member", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zadd(key, zaddArgs, score, member);
    }



    @GloopParameter(name = "redisZaddOutput", value = "Long integer-reply specifically:          The number of elements added to the sorted sets, not including\nelements already existing for which the score was         updated.")
    @GloopComment("Add one or more members to a sorted set, or update its score if it already exists.")
    public static Long zadd(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "zaddArgs", value = "arguments for zadd", allowNull = false) ZAddArgs zaddArgs,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "scoresAndValues", value = "the scoresAndValue tuples (score,value,score,value,...)", allowNull = false) Object... scoresAndValues
    ) {
        return getRedisConnection(connectionName, false,context).sync().zadd(key, zaddArgs, scoresAndValues);
    }



    @GloopParameter(name = "redisZaddOutput", value = "Long integer-reply specifically:          The number of elements added to the sorted sets, not including\nelements already existing for which the score was         updated.")
    @GloopComment("Add one or more members to a sorted set, or update its score if it already exists.")
    public static Long zadd(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the ke", allowNull = false) Object key,
            @GloopParameter(name = "zaddArgs", value = "arguments for zadd", allowNull = false) ZAddArgs zaddArgs,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "scoredValues", value = "the scored values", allowNull = false) ScoredValue<Object>... scoredValues
    ) {
        return getRedisConnection(connectionName, false,context).sync().zadd(key, zaddArgs, scoredValues);
    }



    @GloopParameter(name = "redisFutureZaddOutput", value = "long integer-reply specifically:          the number of elements added to the sorted sets, not including\nelements already existing for which the score was         updated.")
    @GloopComment("Asynchronously add one or more members to a sorted set, or update its score if it already exists.")
    public static Future<Long> zaddAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "score", value = "the score", allowNull = false) double score,
            @GloopParameter(name = "member", value = "the member", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zadd(key, score, member);
    }



    @GloopParameter(name = "redisFutureZaddOutput", value = "long integer-reply specifically:          the number of elements added to the sorted sets, not including\nelements already existing for which the score was         updated.")
    @GloopComment("Asynchronously add one or more members to a sorted set, or update its score if it already exists.")
    public static Future<Long> zaddAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "scoresAndValues", value = "the scoresAndValue tuples (score,value,score,value,...)", allowNull = false) Object... scoresAndValues
    ) {
        return getRedisConnection(connectionName, true,context).async().zadd(key, scoresAndValues);
    }



    @GloopParameter(name = "redisFutureZaddOutput", value = "long integer-reply specifically:          the number of elements added to the sorted sets, not including\nelements already existing for which the score was         updated.")
    @GloopComment("Asynchronously add one or more members to a sorted set, or update its score if it already exists.")
    public static Future<Long> zaddAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "scoredValues", value = "the scored values", allowNull = false) ScoredValue<Object>... scoredValues
    ) {
        return getRedisConnection(connectionName, true,context).async().zadd(key, scoredValues);
    }



    @GloopParameter(name = "redisFutureZaddOutput", value = "long integer-reply specifically:          the number of elements added to the sorted sets, not including\nelements already existing for which the score was         updated.")
    @GloopComment("Asynchronously add one or more members to a sorted set, or update its score if it already exists.")
    public static Future<Long> zaddAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "zaddArgs", value = "arguments for zadd", allowNull = false) ZAddArgs zaddArgs,
            @GloopParameter(name = "score", value = "the score", allowNull = false) double score,
            @GloopParameter(name = "member", value = "the member", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zadd(key, zaddArgs, score, member);
    }



    @GloopParameter(name = "redisFutureZaddOutput", value = "long integer-reply specifically:          the number of elements added to the sorted sets, not including\nelements already existing for which the score was         updated.")
    @GloopComment("Asynchronously add one or more members to a sorted set, or update its score if it already exists.")
    public static Future<Long> zaddAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "zaddArgs", value = "arguments for zadd", allowNull = false) ZAddArgs zaddArgs,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "scoresAndValues", value = "the scoresAndValue tuples (score,value,score,value,...)", allowNull = false) Object... scoresAndValues
    ) {
        return getRedisConnection(connectionName, true,context).async().zadd(key, zaddArgs, scoresAndValues);
    }



    @GloopParameter(name = "redisFutureZaddOutput", value = "long integer-reply specifically:          the number of elements added to the sorted sets, not including\nelements already existing for which the score was         updated.")
    @GloopComment("Asynchronously add one or more members to a sorted set, or update its score if it already exists.")
    public static Future<Long> zaddAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the ke", allowNull = false) Object key,
            @GloopParameter(name = "zaddArgs", value = "arguments for zadd", allowNull = false) ZAddArgs zaddArgs,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "scoredValues", value = "the scored values", allowNull = false) ScoredValue<Object>... scoredValues
    ) {
        return getRedisConnection(connectionName, true,context).async().zadd(key, zaddArgs, scoredValues);
    }



    @GloopParameter(name = "redisZaddincrOutput", value = "Long integer-reply specifically: The total number of elements changed")
    @GloopComment("Add one or more members to a sorted set, or update its score if it already exists applying the {@code INCR}\noption. ZADD acts like ZINCRBY.")
    public static Double zaddincr(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "score", value = "the score", allowNull = false) double score,
            @GloopParameter(name = "member", value = "the member", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zaddincr(key, score, member);
    }



    @GloopParameter(name = "redisZaddincrOutput", value = "Long integer-reply specifically: The total number of elements changed")
    @GloopComment("Add one or more members to a sorted set, or update its score if it already exists applying the {@code INCR}\noption. ZADD acts like ZINCRBY.")
    public static Double zaddincr(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "zaddArgs", value = "arguments for zadd", allowNull = false) ZAddArgs zaddArgs,
            @GloopParameter(name = "score", value = "the score", allowNull = false) double score,
            @GloopParameter(name = "member", value = "the member", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zaddincr(key, zaddArgs, score, member);
    }



    @GloopParameter(name = "redisFutureZaddincrOutput", value = "long integer-reply specifically: the total number of elements changed")
    @GloopComment("Asynchronously add one or more members to a sorted set, or update its score if it already exists applying the\n{@code iNCR} option. zADD acts like zINCRBY.")
    public static Future<Double> zaddincrAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "score", value = "the score", allowNull = false) double score,
            @GloopParameter(name = "member", value = "the member", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zaddincr(key, score, member);
    }



    @GloopParameter(name = "redisFutureZaddincrOutput", value = "long integer-reply specifically: the total number of elements changed")
    @GloopComment("Asynchronously add one or more members to a sorted set, or update its score if it already exists applying the\n{@code iNCR} option. zADD acts like zINCRBY.")
    public static Future<Double> zaddincrAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "zaddArgs", value = "arguments for zadd", allowNull = false) ZAddArgs zaddArgs,
            @GloopParameter(name = "score", value = "the score", allowNull = false) double score,
            @GloopParameter(name = "member", value = "the member", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zaddincr(key, zaddArgs, score, member);
    }



    @GloopParameter(name = "redisZcardOutput", value = "Long integer-reply the cardinality (number of elements) of the sorted set, or {@literal false} if {@code\nkey}         does not exist.")
    @GloopComment("Get the number of members in a sorted set.")
    public static Long zcard(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zcard(key);
    }



    @GloopParameter(name = "redisFutureZcardOutput", value = "long integer-reply the cardinality (number of elements) of the sorted set, or {@literal false} if {@code\nkey}         does not exist.")
    @GloopComment("Asynchronously get the number of members in a sorted set.")
    public static Future<Long> zcardAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zcard(key);
    }



    @GloopParameter(name = "redisZcountOutput", value = "Long integer-reply the number of elements in the specified score range.")
    @GloopComment("Count the members in a sorted set with scores within the given {@link Range}.")
    public static Long zcount(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zcount(key, range);
    }



    @GloopParameter(name = "redisFutureZcountOutput", value = "long integer-reply the number of elements in the specified score range.")
    @GloopComment("Asynchronously count the members in a sorted set with scores within the given {@link Range}.")
    public static Future<Long> zcountAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zcount(key, range);
    }



    @GloopParameter(name = "redisZincrbyOutput", value = "Double bulk-string-reply the new score of {@code member} (a double precision floating point number),\nrepresented         as string.")
    @GloopComment("Increment the score of a member in a sorted set.")
    public static Double zincrby(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "amount", value = "the increment type: long", allowNull = false) double amount,
            @GloopParameter(name = "member", value = "the member type: value", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zincrby(key, amount, member);
    }



    @GloopParameter(name = "redisFutureZincrbyOutput", value = "double bulk-string-reply the new score of {@code member} (a double precision floating point number),\nrepresented         as string.")
    @GloopComment("Asynchronously increment the score of a member in a sorted set.")
    public static Future<Double> zincrbyAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "amount", value = "the increment type: long", allowNull = false) double amount,
            @GloopParameter(name = "member", value = "the member type: value", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zincrby(key, amount, member);
    }



    @GloopParameter(name = "redisZinterstoreOutput", value = "Long integer-reply the number of elements in the resulting sorted set at {@code destination}.")
    @GloopComment("Intersect multiple sorted sets and store the resulting sorted set in a new key.")
    public static Long zinterstore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "destination", value = "the destination", allowNull = false) Object destination,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys
    ) {
        return getRedisConnection(connectionName, false,context).sync().zinterstore(destination, keys);
    }



    @GloopParameter(name = "redisZinterstoreOutput", value = "Long integer-reply the number of elements in the resulting sorted set at {@code destination}.")
    @GloopComment("Intersect multiple sorted sets and store the resulting sorted set in a new key.")
    public static Long zinterstore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "destination", value = "the destination", allowNull = false) Object destination,
            @GloopParameter(name = "storeArgs", value = "the storeArgs", allowNull = false) ZStoreArgs storeArgs,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys
    ) {
        return getRedisConnection(connectionName, false,context).sync().zinterstore(destination, storeArgs, keys);
    }



    @GloopParameter(name = "redisFutureZinterstoreOutput", value = "long integer-reply the number of elements in the resulting sorted set at {@code destination}.")
    @GloopComment("Asynchronously intersect multiple sorted sets and store the resulting sorted set in a new key.")
    public static Future<Long> zinterstoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "destination", value = "the destination", allowNull = false) Object destination,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys
    ) {
        return getRedisConnection(connectionName, true,context).async().zinterstore(destination, keys);
    }



    @GloopParameter(name = "redisFutureZinterstoreOutput", value = "long integer-reply the number of elements in the resulting sorted set at {@code destination}.")
    @GloopComment("Asynchronously intersect multiple sorted sets and store the resulting sorted set in a new key.")
    public static Future<Long> zinterstoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "destination", value = "the destination", allowNull = false) Object destination,
            @GloopParameter(name = "storeArgs", value = "the storeArgs", allowNull = false) ZStoreArgs storeArgs,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys
    ) {
        return getRedisConnection(connectionName, true,context).async().zinterstore(destination, storeArgs, keys);
    }



    @GloopParameter(name = "redisZlexcountOutput", value = "Long integer-reply the number of elements in the specified score range.")
    @GloopComment("Count the number of members in a sorted set between a given lexicographical range.")
    public static Long zlexcount(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<Object> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zlexcount(key, range);
    }



    @GloopParameter(name = "redisFutureZlexcountOutput", value = "long integer-reply the number of elements in the specified score range.")
    @GloopComment("Asynchronously count the number of members in a sorted set between a given lexicographical range.")
    public static Future<Long> zlexcountAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<Object> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zlexcount(key, range);
    }



    @GloopParameter(name = "redisZpopminOutput", value = "ScoredValue&lt;V&gt; the removed element.")
    @GloopComment("Removes and returns up to count members with the lowest scores in the sorted set stored at key.")
    public static ScoredValue<Object> zpopmin(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zpopmin(key);
    }



    @GloopParameter(name = "redisZpopminOutput", value = "List&lt;ScoredValue&lt;V&gt;&gt; array-reply list of popped scores and elements.")
    @GloopComment("Removes and returns up to count members with the lowest scores in the sorted set stored at key.")
    public static List<ScoredValue<Object>> zpopmin(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key.", allowNull = false) Object key,
            @GloopParameter(name = "count", value = "the number of elements to return.", allowNull = false) long count,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zpopmin(key, count);
    }



    @GloopParameter(name = "redisFutureZpopminOutput", value = "scoredValue&lt;V&gt; the removed element.")
    @GloopComment("Asynchronously removes and returns up to count members with the lowest scores in the sorted set stored at key.")
    public static Future<ScoredValue<Object>> zpopminAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zpopmin(key);
    }



    @GloopParameter(name = "redisFutureZpopminOutput", value = "list&lt;ScoredValue&lt;V&gt;&gt; array-reply list of popped scores and elements.")
    @GloopComment("Asynchronously removes and returns up to count members with the lowest scores in the sorted set stored at key.")
    public static Future<List<ScoredValue<Object>>> zpopminAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key.", allowNull = false) Object key,
            @GloopParameter(name = "count", value = "the number of elements to return.", allowNull = false) long count,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zpopmin(key, count);
    }



    @GloopParameter(name = "redisZpopmaxOutput", value = "ScoredValue&lt;V&gt; the removed element.")
    @GloopComment("Removes and returns up to count members with the highest scores in the sorted set stored at key.")
    public static ScoredValue<Object> zpopmax(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zpopmax(key);
    }



    @GloopParameter(name = "redisZpopmaxOutput", value = "List&lt;ScoredValue&lt;V&gt;&gt; array-reply list of popped scores and elements.")
    @GloopComment("Removes and returns up to count members with the highest scores in the sorted set stored at key.")
    public static List<ScoredValue<Object>> zpopmax(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key.", allowNull = false) Object key,
            @GloopParameter(name = "count", value = "the number of elements to return.", allowNull = false) long count,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zpopmax(key, count);
    }



    @GloopParameter(name = "redisFutureZpopmaxOutput", value = "scoredValue&lt;V&gt; the removed element.")
    @GloopComment("Asynchronously removes and returns up to count members with the highest scores in the sorted set stored at key.")
    public static Future<ScoredValue<Object>> zpopmaxAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zpopmax(key);
    }



    @GloopParameter(name = "redisFutureZpopmaxOutput", value = "list&lt;ScoredValue&lt;V&gt;&gt; array-reply list of popped scores and elements.")
    @GloopComment("Asynchronously removes and returns up to count members with the highest scores in the sorted set stored at key.")
    public static Future<List<ScoredValue<Object>>> zpopmaxAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key.", allowNull = false) Object key,
            @GloopParameter(name = "count", value = "the number of elements to return.", allowNull = false) long count,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zpopmax(key, count);
    }



    @GloopParameter(name = "redisZrangeOutput", value = "Long count of elements in the specified range.")
    @GloopComment("Return a range of members in a sorted set, by index.")
    public static Long zrange(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrange(channel, key, start, stop);
    }



    @GloopParameter(name = "redisZrangeOutput", value = "List&lt;V&gt; array-reply list of elements in the specified range.")
    @GloopComment("Return a range of members in a sorted set, by index.")
    public static List<Object> zrange(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrange(key, start, stop);
    }



    @GloopParameter(name = "redisFutureZrangeOutput", value = "list&lt;V&gt; array-reply list of elements in the specified range.")
    @GloopComment("Asynchronously return a range of members in a sorted set, by index.")
    public static Future<List<Object>> zrangeAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrange(key, start, stop);
    }



    @GloopParameter(name = "redisFutureZrangeOutput", value = "long count of elements in the specified range.")
    @GloopComment("Asynchronously return a range of members in a sorted set, by index.")
    public static Future<Long> zrangeAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrange(channel, key, start, stop);
    }



    @GloopParameter(name = "redisZrangeWithScoresOutput", value = "List&lt;V&gt; array-reply list of elements in the specified range.")
    @GloopComment("Return a range of members with scores in a sorted set, by index.")
    public static List<ScoredValue<Object>> zrangeWithScores(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrangeWithScores(key, start, stop);
    }



    @GloopParameter(name = "redisZrangeWithScoresOutput", value = "Long count of elements in the specified range.")
    @GloopComment("Stream over a range of members with scores in a sorted set, by index.")
    public static Long zrangeWithScores(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrangeWithScores(channel, key, start, stop);
    }



    @GloopParameter(name = "redisFutureZrangeWithScoresOutput", value = "list&lt;V&gt; array-reply list of elements in the specified range.")
    @GloopComment("Asynchronously return a range of members with scores in a sorted set, by index.")
    public static Future<List<ScoredValue<Object>>> zrangeWithScoresAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrangeWithScores(key, start, stop);
    }



    @GloopParameter(name = "redisFutureZrangeWithScoresOutput", value = "long count of elements in the specified range.")
    @GloopComment("Asynchronously stream over a range of members with scores in a sorted set, by index.")
    public static Future<Long> zrangeWithScoresAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrangeWithScores(channel, key, start, stop);
    }



    @GloopParameter(name = "redisZrangebylexOutput", value = "List&lt;V&gt; array-reply list of elements in the specified range.")
    @GloopComment("Return a range of members in a sorted set, by lexicographical range.")
    public static List<Object> zrangebylex(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<Object> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrangebylex(key, range);
    }



    @GloopParameter(name = "redisZrangebylexOutput", value = "List&lt;V&gt; array-reply list of elements in the specified range.")
    @GloopComment("Return a range of members in a sorted set, by lexicographical range.")
    public static List<Object> zrangebylex(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<Object> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrangebylex(key, range, limit);
    }



    @GloopParameter(name = "redisFutureZrangebylexOutput", value = "list&lt;V&gt; array-reply list of elements in the specified range.")
    @GloopComment("Asynchronously return a range of members in a sorted set, by lexicographical range.")
    public static Future<List<Object>> zrangebylexAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<Object> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrangebylex(key, range);
    }



    @GloopParameter(name = "redisFutureZrangebylexOutput", value = "list&lt;V&gt; array-reply list of elements in the specified range.")
    @GloopComment("Asynchronously return a range of members in a sorted set, by lexicographical range.")
    public static Future<List<Object>> zrangebylexAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<Object> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrangebylex(key, range, limit);
    }



    @GloopParameter(name = "redisZrangebyscoreOutput", value = "List&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Return a range of members in a sorted set, by score.")
    public static List<Object> zrangebyscore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrangebyscore(key, range);
    }



    @GloopParameter(name = "redisZrangebyscoreOutput", value = "List&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Return a range of members in a sorted set, by score.")
    public static List<Object> zrangebyscore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrangebyscore(key, range, limit);
    }



    @GloopParameter(name = "redisZrangebyscoreOutput", value = "Long count of elements in the specified score range.")
    @GloopComment("Stream over a range of members in a sorted set, by score.")
    public static Long zrangebyscore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrangebyscore(channel, key, range);
    }



    @GloopParameter(name = "redisZrangebyscoreOutput", value = "Long count of elements in the specified score range.")
    @GloopComment("Stream over a range of members in a sorted set, by score.")
    public static Long zrangebyscore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrangebyscore(channel, key, range, limit);
    }



    @GloopParameter(name = "redisFutureZrangebyscoreOutput", value = "list&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Asynchronously return a range of members in a sorted set, by score.")
    public static Future<List<Object>> zrangebyscoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrangebyscore(key, range);
    }



    @GloopParameter(name = "redisFutureZrangebyscoreOutput", value = "list&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Asynchronously return a range of members in a sorted set, by score.")
    public static Future<List<Object>> zrangebyscoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrangebyscore(key, range, limit);
    }



    @GloopParameter(name = "redisFutureZrangebyscoreOutput", value = "long count of elements in the specified score range.")
    @GloopComment("Asynchronously stream over a range of members in a sorted set, by score.")
    public static Future<Long> zrangebyscoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrangebyscore(channel, key, range);
    }



    @GloopParameter(name = "redisFutureZrangebyscoreOutput", value = "long count of elements in the specified score range.")
    @GloopComment("Asynchronously stream over a range of members in a sorted set, by score.")
    public static Future<Long> zrangebyscoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrangebyscore(channel, key, range, limit);
    }



    @GloopParameter(name = "redisZrangebyscoreWithScoresOutput", value = "List&lt;ScoredValue&lt;V&gt;&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Return a range of members with score in a sorted set, by score.")
    public static List<ScoredValue<Object>> zrangebyscoreWithScores(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrangebyscoreWithScores(key, range);
    }



    @GloopParameter(name = "redisZrangebyscoreWithScoresOutput", value = "List&lt;ScoredValue&lt;V&gt;&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Return a range of members with score in a sorted set, by score.")
    public static List<ScoredValue<Object>> zrangebyscoreWithScores(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrangebyscoreWithScores(key, range, limit);
    }



    @GloopParameter(name = "redisZrangebyscoreWithScoresOutput", value = "Long count of elements in the specified score range.")
    @GloopComment("Stream over a range of members with scores in a sorted set, by score.")
    public static Long zrangebyscoreWithScores(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrangebyscoreWithScores(channel, key, range);
    }



    @GloopParameter(name = "redisZrangebyscoreWithScoresOutput", value = "Long count of elements in the specified score range.")
    @GloopComment("Stream over a range of members with scores in a sorted set, by score.")
    public static Long zrangebyscoreWithScores(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrangebyscoreWithScores(channel, key, range, limit);
    }



    @GloopParameter(name = "redisFutureZrangebyscoreWithScoresOutput", value = "list&lt;ScoredValue&lt;V&gt;&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Asynchronously return a range of members with score in a sorted set, by score.")
    public static Future<List<ScoredValue<Object>>> zrangebyscoreWithScoresAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrangebyscoreWithScores(key, range);
    }



    @GloopParameter(name = "redisFutureZrangebyscoreWithScoresOutput", value = "list&lt;ScoredValue&lt;V&gt;&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Asynchronously return a range of members with score in a sorted set, by score.")
    public static Future<List<ScoredValue<Object>>> zrangebyscoreWithScoresAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrangebyscoreWithScores(key, range, limit);
    }



    @GloopParameter(name = "redisFutureZrangebyscoreWithScoresOutput", value = "long count of elements in the specified score range.")
    @GloopComment("Asynchronously stream over a range of members with scores in a sorted set, by score.")
    public static Future<Long> zrangebyscoreWithScoresAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrangebyscoreWithScores(channel, key, range);
    }



    @GloopParameter(name = "redisFutureZrangebyscoreWithScoresOutput", value = "long count of elements in the specified score range.")
    @GloopComment("Asynchronously stream over a range of members with scores in a sorted set, by score.")
    public static Future<Long> zrangebyscoreWithScoresAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrangebyscoreWithScores(channel, key, range, limit);
    }



    @GloopParameter(name = "redisZrankOutput", value = "Long integer-reply the rank of {@code member}. If {@code member} does not exist in the sorted set or\n{@code key}         does not exist,")
    @GloopComment("Determine the index of a member in a sorted set.")
    public static Long zrank(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "member", value = "the member type: value", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrank(key, member);
    }



    @GloopParameter(name = "redisFutureZrankOutput", value = "long integer-reply the rank of {@code member}. if {@code member} does not exist in the sorted set or\n{@code key}         does not exist,")
    @GloopComment("Asynchronously determine the index of a member in a sorted set.")
    public static Future<Long> zrankAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "member", value = "the member type: value", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrank(key, member);
    }



    @GloopParameter(name = "redisZremOutput", value = "Long integer-reply specifically:          The number of members removed from the sorted set, not\nincluding non existing members.")
    @GloopComment("Remove one or more members from a sorted set.")
    public static Long zrem(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "members", value = "the member type: value", allowNull = false) Object... members
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrem(key, members);
    }



    @GloopParameter(name = "redisFutureZremOutput", value = "long integer-reply specifically:          the number of members removed from the sorted set, not\nincluding non existing members.")
    @GloopComment("Asynchronously remove one or more members from a sorted set.")
    public static Future<Long> zremAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "members", value = "the member type: value", allowNull = false) Object... members
    ) {
        return getRedisConnection(connectionName, true,context).async().zrem(key, members);
    }



    @GloopParameter(name = "redisZremrangebylexOutput", value = "Long integer-reply the number of elements removed.")
    @GloopComment("Remove all members in a sorted set between the given lexicographical range.")
    public static Long zremrangebylex(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<Object> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zremrangebylex(key, range);
    }



    @GloopParameter(name = "redisFutureZremrangebylexOutput", value = "long integer-reply the number of elements removed.")
    @GloopComment("Asynchronously remove all members in a sorted set between the given lexicographical range.")
    public static Future<Long> zremrangebylexAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<Object> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zremrangebylex(key, range);
    }



    @GloopParameter(name = "redisZremrangebyrankOutput", value = "Long integer-reply the number of elements removed.")
    @GloopComment("Remove all members in a sorted set within the given indexes.")
    public static Long zremrangebyrank(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start type: long", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop type: long", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zremrangebyrank(key, start, stop);
    }



    @GloopParameter(name = "redisZremrangebyscoreOutput", value = "Long integer-reply the number of elements removed.")
    @GloopComment("Remove all members in a sorted set within the given scores.")
    public static Long zremrangebyscore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zremrangebyscore(key, range);
    }



    @GloopParameter(name = "redisFutureZremrangebyrankOutput", value = "long integer-reply the number of elements removed.")
    @GloopComment("Asynchronously remove all members in a sorted set within the given indexes.")
    public static Future<Long> zremrangebyrankAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start type: long", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop type: long", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zremrangebyrank(key, start, stop);
    }



    @GloopParameter(name = "redisFutureZremrangebyscoreOutput", value = "long integer-reply the number of elements removed.")
    @GloopComment("Asynchronously remove all members in a sorted set within the given scores.")
    public static Future<Long> zremrangebyscoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zremrangebyscore(key, range);
    }



    @GloopParameter(name = "redisZrevrangeOutput", value = "List&lt;V&gt; array-reply list of elements in the specified range.")
    @GloopComment("Return a range of members in a sorted set, by index, with scores ordered from high to low.")
    public static List<Object> zrevrange(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrange(key, start, stop);
    }



    @GloopParameter(name = "redisZrevrangeOutput", value = "Long count of elements in the specified range.")
    @GloopComment("Stream over a range of members in a sorted set, by index, with scores ordered from high to low.")
    public static Long zrevrange(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrange(channel, key, start, stop);
    }



    @GloopParameter(name = "redisFutureZrevrangeOutput", value = "list&lt;V&gt; array-reply list of elements in the specified range.")
    @GloopComment("Asynchronously return a range of members in a sorted set, by index, with scores ordered from high to low.")
    public static Future<List<Object>> zrevrangeAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrange(key, start, stop);
    }



    @GloopParameter(name = "redisFutureZrevrangeOutput", value = "long count of elements in the specified range.")
    @GloopComment("Asynchronously stream over a range of members in a sorted set, by index, with scores ordered from high to low.")
    public static Future<Long> zrevrangeAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrange(channel, key, start, stop);
    }



    @GloopParameter(name = "redisZrevrangeWithScoresOutput", value = "List&lt;V&gt; array-reply list of elements in the specified range.")
    @GloopComment("Return a range of members with scores in a sorted set, by index, with scores ordered from high to low.")
    public static List<ScoredValue<Object>> zrevrangeWithScores(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrangeWithScores(key, start, stop);
    }



    @GloopParameter(name = "redisZrevrangeWithScoresOutput", value = "Long count of elements in the specified range.")
    @GloopComment("Stream over a range of members with scores in a sorted set, by index, with scores ordered from high to low.")
    public static Long zrevrangeWithScores(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrangeWithScores(channel, key, start, stop);
    }



    @GloopParameter(name = "redisFutureZrevrangeWithScoresOutput", value = "list&lt;V&gt; array-reply list of elements in the specified range.")
    @GloopComment("Asynchronously return a range of members with scores in a sorted set, by index, with scores ordered from high to\nlow.")
    public static Future<List<ScoredValue<Object>>> zrevrangeWithScoresAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrangeWithScores(key, start, stop);
    }



    @GloopParameter(name = "redisFutureZrevrangeWithScoresOutput", value = "long count of elements in the specified range.")
    @GloopComment("Asynchronously stream over a range of members with scores in a sorted set, by index, with scores ordered from\nhigh to low.")
    public static Future<Long> zrevrangeWithScoresAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "start", value = "the start", allowNull = false) long start,
            @GloopParameter(name = "stop", value = "the stop", allowNull = false) long stop,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrangeWithScores(channel, key, start, stop);
    }



    @GloopParameter(name = "redisZrevrangebylexOutput", value = "List&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Return a range of members in a sorted set, by lexicographical range ordered from high to low.")
    public static List<Object> zrevrangebylex(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<Object> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrangebylex(key, range);
    }



    @GloopParameter(name = "redisZrevrangebylexOutput", value = "List&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Return a range of members in a sorted set, by lexicographical range ordered from high to low.")
    public static List<Object> zrevrangebylex(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<Object> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrangebylex(key, range, limit);
    }



    @GloopParameter(name = "redisFutureZrevrangebylexOutput", value = "list&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Asynchronously return a range of members in a sorted set, by lexicographical range ordered from high to low.")
    public static Future<List<Object>> zrevrangebylexAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<Object> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrangebylex(key, range);
    }



    @GloopParameter(name = "redisFutureZrevrangebylexOutput", value = "list&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Asynchronously return a range of members in a sorted set, by lexicographical range ordered from high to low.")
    public static Future<List<Object>> zrevrangebylexAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<Object> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrangebylex(key, range, limit);
    }



    @GloopParameter(name = "redisZrevrangebyscoreOutput", value = "List&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Return a range of members in a sorted set, by score, with scores ordered from high to low.")
    public static List<Object> zrevrangebyscore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrangebyscore(key, range);
    }



    @GloopParameter(name = "redisZrevrangebyscoreOutput", value = "List&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Return a range of members in a sorted set, by score, with scores ordered from high to low.")
    public static List<Object> zrevrangebyscore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrangebyscore(key, range, limit);
    }



    @GloopParameter(name = "redisZrevrangebyscoreOutput", value = "Long count of elements in the specified range.")
    @GloopComment("Stream over a range of members in a sorted set, by score, with scores ordered from high to low.")
    public static Long zrevrangebyscore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrangebyscore(channel, key, range);
    }



    @GloopParameter(name = "redisZrevrangebyscoreOutput", value = "Long count of elements in the specified range.")
    @GloopComment("Stream over a range of members in a sorted set, by score, with scores ordered from high to low.")
    public static Long zrevrangebyscore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrangebyscore(channel, key, range, limit);
    }



    @GloopParameter(name = "redisFutureZrevrangebyscoreOutput", value = "list&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Asynchronously return a range of members in a sorted set, by score, with scores ordered from high to low.")
    public static Future<List<Object>> zrevrangebyscoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrangebyscore(key, range);
    }



    @GloopParameter(name = "redisFutureZrevrangebyscoreOutput", value = "list&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Asynchronously return a range of members in a sorted set, by score, with scores ordered from high to low.")
    public static Future<List<Object>> zrevrangebyscoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrangebyscore(key, range, limit);
    }



    @GloopParameter(name = "redisFutureZrevrangebyscoreOutput", value = "long count of elements in the specified range.")
    @GloopComment("Asynchronously stream over a range of members in a sorted set, by score, with scores ordered from high to low.")
    public static Future<Long> zrevrangebyscoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrangebyscore(channel, key, range);
    }



    @GloopParameter(name = "redisFutureZrevrangebyscoreOutput", value = "long count of elements in the specified range.")
    @GloopComment("Asynchronously stream over a range of members in a sorted set, by score, with scores ordered from high to low.")
    public static Future<Long> zrevrangebyscoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrangebyscore(channel, key, range, limit);
    }



    @GloopParameter(name = "redisZrevrangebyscoreWithScoresOutput", value = "List&lt;ScoredValue&lt;V&gt;&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Return a range of members with scores in a sorted set, by score, with scores ordered from high to low.")
    public static List<ScoredValue<Object>> zrevrangebyscoreWithScores(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrangebyscoreWithScores(key, range);
    }



    @GloopParameter(name = "redisZrevrangebyscoreWithScoresOutput", value = "List&lt;V&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Return a range of members with scores in a sorted set, by score, with scores ordered from high to low.")
    public static List<ScoredValue<Object>> zrevrangebyscoreWithScores(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrangebyscoreWithScores(key, range, limit);
    }



    @GloopParameter(name = "redisZrevrangebyscoreWithScoresOutput", value = "Long count of elements in the specified range.")
    @GloopComment("Stream over a range of members with scores in a sorted set, by score, with scores ordered from high to low.")
    public static Long zrevrangebyscoreWithScores(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrangebyscoreWithScores(channel, key, range);
    }



    @GloopParameter(name = "redisZrevrangebyscoreWithScoresOutput", value = "Long count of elements in the specified range.")
    @GloopComment("Stream over a range of members with scores in a sorted set, by score, with scores ordered from high to low.")
    public static Long zrevrangebyscoreWithScores(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrangebyscoreWithScores(channel, key, range, limit);
    }



    @GloopParameter(name = "redisFutureZrevrangebyscoreWithScoresOutput", value = "list&lt;ScoredValue&lt;V&gt;&gt; array-reply list of elements in the specified score range.")
    @GloopComment("Asynchronously return a range of members with scores in a sorted set, by score, with scores ordered from high to\nlow.")
    public static Future<List<ScoredValue<Object>>> zrevrangebyscoreWithScoresAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrangebyscoreWithScores(key, range);
    }



    @GloopParameter(name = "redisFutureZrevrangebyscoreWithScoresOutput", value = "long count of elements in the specified range.")
    @GloopComment("Asynchronously stream over a range of members with scores in a sorted set, by score, with scores ordered from\nhigh to low.")
    public static Future<Long> zrevrangebyscoreWithScoresAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrangebyscoreWithScores(channel, key, range);
    }



    @GloopParameter(name = "redisFutureZrevrangebyscoreWithScoresOutput", value = "long count of elements in the specified range.")
    @GloopComment("Asynchronously stream over a range of members with scores in a sorted set, by score, with scores ordered from\nhigh to low.")
    public static Future<Long> zrevrangebyscoreWithScoresAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "range", value = "the range", allowNull = false) Range<? extends Number> range,
            @GloopParameter(name = "limit", value = "the limit", allowNull = false) Limit limit,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrangebyscoreWithScores(channel, key, range, limit);
    }



    @GloopParameter(name = "redisZrevrankOutput", value = "Long integer-reply the rank of {@code member}. If {@code member} does not exist in the sorted set or\n{@code key}         does not exist,")
    @GloopComment("Determine the index of a member in a sorted set, with scores ordered from high to low.")
    public static Long zrevrank(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "member", value = "the member type: value", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zrevrank(key, member);
    }



    @GloopParameter(name = "redisFutureZrevrankOutput", value = "long integer-reply the rank of {@code member}. if {@code member} does not exist in the sorted set or\n{@code key}         does not exist,")
    @GloopComment("Asynchronously determine the index of a member in a sorted set, with scores ordered from high to low.")
    public static Future<Long> zrevrankAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "member", value = "the member type: value", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zrevrank(key, member);
    }



    @GloopParameter(name = "redisZscanOutput", value = "ScoredValueScanCursor&lt;V&gt; scan cursor.")
    @GloopComment("Incrementally iterate sorted sets elements and associated scores.")
    public static ScoredValueScanCursor<Object> zscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zscan(key);
    }



    @GloopParameter(name = "redisZscanOutput", value = "ScoredValueScanCursor&lt;V&gt; scan cursor.")
    @GloopComment("Incrementally iterate sorted sets elements and associated scores.")
    public static ScoredValueScanCursor<Object> zscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanArgs", value = "scan arguments", allowNull = false) ScanArgs scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zscan(key, scanArgs);
    }



    @GloopParameter(name = "redisZscanOutput", value = "ScoredValueScanCursor&lt;V&gt; scan cursor.")
    @GloopComment("Incrementally iterate sorted sets elements and associated scores.")
    public static ScoredValueScanCursor<Object> zscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "scanArgs", value = "scan arguments", allowNull = false) ScanArgs scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zscan(key, scanCursor, scanArgs);
    }



    @GloopParameter(name = "redisZscanOutput", value = "ScoredValueScanCursor&lt;V&gt; scan cursor.")
    @GloopComment("Incrementally iterate sorted sets elements and associated scores.")
    public static ScoredValueScanCursor<Object> zscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zscan(key, scanCursor);
    }



    @GloopParameter(name = "redisZscanOutput", value = "StreamScanCursor scan cursor.")
    @GloopComment("Incrementally iterate sorted sets elements and associated scores.")
    public static StreamScanCursor zscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zscan(channel, key);
    }



    @GloopParameter(name = "redisZscanOutput", value = "StreamScanCursor scan cursor.")
    @GloopComment("Incrementally iterate sorted sets elements and associated scores.")
    public static StreamScanCursor zscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanArgs", value = "scan arguments", allowNull = false) ScanArgs scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zscan(channel, key, scanArgs);
    }



    @GloopParameter(name = "redisZscanOutput", value = "StreamScanCursor scan cursor.")
    @GloopComment("Incrementally iterate sorted sets elements and associated scores.")
    public static StreamScanCursor zscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "scanArgs", value = "scan arguments", allowNull = false) ScanArgs scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zscan(channel, key, scanCursor, scanArgs);
    }



    @GloopParameter(name = "redisZscanOutput", value = "StreamScanCursor scan cursor.")
    @GloopComment("Incrementally iterate sorted sets elements and associated scores.")
    public static StreamScanCursor zscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zscan(channel, key, scanCursor);
    }



    @GloopParameter(name = "redisFutureZscanOutput", value = "scoredValueScanCursor&lt;V&gt; scan cursor.")
    @GloopComment("Asynchronously incrementally iterate sorted sets elements and associated scores.")
    public static Future<ScoredValueScanCursor<Object>> zscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zscan(key);
    }



    @GloopParameter(name = "redisFutureZscanOutput", value = "scoredValueScanCursor&lt;V&gt; scan cursor.")
    @GloopComment("Asynchronously incrementally iterate sorted sets elements and associated scores.")
    public static Future<ScoredValueScanCursor<Object>> zscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanArgs", value = "scan arguments", allowNull = false) ScanArgs scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zscan(key, scanArgs);
    }



    @GloopParameter(name = "redisFutureZscanOutput", value = "scoredValueScanCursor&lt;V&gt; scan cursor.")
    @GloopComment("Asynchronously incrementally iterate sorted sets elements and associated scores.")
    public static Future<ScoredValueScanCursor<Object>> zscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "scanArgs", value = "scan arguments", allowNull = false) ScanArgs scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zscan(key, scanCursor, scanArgs);
    }



    @GloopParameter(name = "redisFutureZscanOutput", value = "scoredValueScanCursor&lt;V&gt; scan cursor.")
    @GloopComment("Asynchronously incrementally iterate sorted sets elements and associated scores.")
    public static Future<ScoredValueScanCursor<Object>> zscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zscan(key, scanCursor);
    }



    @GloopParameter(name = "redisFutureZscanOutput", value = "streamScanCursor scan cursor.")
    @GloopComment("Asynchronously incrementally iterate sorted sets elements and associated scores.")
    public static Future<StreamScanCursor> zscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zscan(channel, key);
    }



    @GloopParameter(name = "redisFutureZscanOutput", value = "streamScanCursor scan cursor.")
    @GloopComment("Asynchronously incrementally iterate sorted sets elements and associated scores.")
    public static Future<StreamScanCursor> zscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanArgs", value = "scan arguments", allowNull = false) ScanArgs scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zscan(channel, key, scanArgs);
    }



    @GloopParameter(name = "redisFutureZscanOutput", value = "streamScanCursor scan cursor.")
    @GloopComment("Asynchronously incrementally iterate sorted sets elements and associated scores.")
    public static Future<StreamScanCursor> zscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "scanArgs", value = "scan arguments", allowNull = false) ScanArgs scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zscan(channel, key, scanCursor, scanArgs);
    }



    @GloopParameter(name = "redisFutureZscanOutput", value = "streamScanCursor scan cursor.")
    @GloopComment("Asynchronously incrementally iterate sorted sets elements and associated scores.")
    public static Future<StreamScanCursor> zscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every scored value", allowNull = false) ScoredValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zscan(channel, key, scanCursor);
    }



    @GloopParameter(name = "redisZscoreOutput", value = "Double bulk-string-reply the score of {@code member} (a double precision floating point number),\nrepresented as         string.")
    @GloopComment("Get the score associated with the given member in a sorted set.")
    public static Double zscore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "member", value = "the member type: value", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, false,context).sync().zscore(key, member);
    }



    @GloopParameter(name = "redisFutureZscoreOutput", value = "double bulk-string-reply the score of {@code member} (a double precision floating point number),\nrepresented as         string.")
    @GloopComment("Asynchronously get the score associated with the given member in a sorted set.")
    public static Future<Double> zscoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "member", value = "the member type: value", allowNull = false) Object member,
            @GloopParameter(name = "context") GloopExecutionContext context
    ) {
        return getRedisConnection(connectionName, true,context).async().zscore(key, member);
    }



    @GloopParameter(name = "redisZunionstoreOutput", value = "Long integer-reply the number of elements in the resulting sorted set at {@code destination}.")
    @GloopComment("Add multiple sorted sets and store the resulting sorted set in a new key.")
    public static Long zunionstore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "destination", value = "destination key", allowNull = false) Object destination,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys", value = "source keys", allowNull = false) Object... keys
    ) {
        return getRedisConnection(connectionName, false,context).sync().zunionstore(destination, keys);
    }



    @GloopParameter(name = "redisZunionstoreOutput", value = "Long integer-reply the number of elements in the resulting sorted set at {@code destination}.")
    @GloopComment("Add multiple sorted sets and store the resulting sorted set in a new key.")
    public static Long zunionstore(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "destination", value = "the destination", allowNull = false) Object destination,
            @GloopParameter(name = "storeArgs", value = "the storeArgs", allowNull = false) ZStoreArgs storeArgs,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys
    ) {
        return getRedisConnection(connectionName, false,context).sync().zunionstore(destination, storeArgs, keys);
    }



    @GloopParameter(name = "redisFutureZunionstoreOutput", value = "long integer-reply the number of elements in the resulting sorted set at {@code destination}.")
    @GloopComment("Asynchronously add multiple sorted sets and store the resulting sorted set in a new key.")
    public static Future<Long> zunionstoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "destination", value = "destination key", allowNull = false) Object destination,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys", value = "source keys", allowNull = false) Object... keys
    ) {
        return getRedisConnection(connectionName, true,context).async().zunionstore(destination, keys);
    }



    @GloopParameter(name = "redisFutureZunionstoreOutput", value = "long integer-reply the number of elements in the resulting sorted set at {@code destination}.")
    @GloopComment("Asynchronously add multiple sorted sets and store the resulting sorted set in a new key.")
    public static Future<Long> zunionstoreAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "destination", value = "the destination", allowNull = false) Object destination,
            @GloopParameter(name = "storeArgs", value = "the storeArgs", allowNull = false) ZStoreArgs storeArgs,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys
    ) {
        return getRedisConnection(connectionName, true,context).async().zunionstore(destination, storeArgs, keys);
    }



}
