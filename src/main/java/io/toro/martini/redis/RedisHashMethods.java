package io.toro.martini.redis;

import io.lettuce.core.KeyValue;
import io.lettuce.core.MapScanCursor;
import io.lettuce.core.ScanCursor;
import io.lettuce.core.StreamScanCursor;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.lettuce.core.output.KeyStreamingChannel;
import io.lettuce.core.output.KeyValueStreamingChannel;
import io.lettuce.core.output.ValueStreamingChannel;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;
import io.toro.martini.database.DataSourceManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;

public class RedisHashMethods extends RedisBaseMethods {

    @Autowired
    RedisHashMethods(DataSourceManager dataSourceManager) {
        super(dataSourceManager);
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(String connectionName, boolean async,
            GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, async, context);
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(String connectionName, RedisCodec codec, boolean async,
            GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, codec, async, context);
    }

    @GloopParameter(name = "redisHdelOutput", value = """
            Long integer-reply the number of fields that were removed from the hash, not including specified but non
            existing         fields.""")
    @GloopComment("Delete one or more hash fields.")
    public static Long hdel(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "fields", value = "the field type: key", allowNull = false) Object... fields) {
        return getRedisConnection(connectionName, false, context).sync().hdel(key, fields);
    }

    @GloopParameter(name = "redisFutureHdelOutput", value = """
            long integer-reply the number of fields that were removed from the hash, not including specified but non
            existing         fields.""")
    @GloopComment("Asynchronously delete one or more hash fields.")
    public static Future<Long> hdelAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "fields", value = "the field type: key", allowNull = false) Object... fields) {
        return getRedisConnection(connectionName, true, context).async().hdel(key, fields);
    }

    @GloopParameter(name = "redisHexistsOutput", value = """
            Boolean integer-reply specifically:          {@literal true} if the hash contains {@code field}.
            {@literal false} if the hash does not contain {@code field},         or {@code key} does not exist.""")
    @GloopComment("Determine if a hash field exists.")
    public static Boolean hexists(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().hexists(key, field);
    }

    @GloopParameter(name = "redisFutureHexistsOutput", value = """
            boolean integer-reply specifically:          {@literal true} if the hash contains {@code field}.
            {@literal false} if the hash does not contain {@code field},         or {@code key} does not exist.""")
    @GloopComment("Asynchronously determine if a hash field exists.")
    public static Future<Boolean> hexistsAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hexists(key, field);
    }

    @GloopParameter(name = "redisHgetOutput", value = """
            V bulk-string-reply the value associated with {@code field}, or {@literal null} when {@code field} is not
            present         in the hash or {@code key} does not exist.""")
    @GloopComment("Get the value of a hash field.")
    public static Object hget(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().hget(key, field);
    }

    @GloopParameter(name = "redisFutureHgetOutput", value = """
            v bulk-string-reply the value associated with {@code field}, or {@literal null} when {@code field} is not
            present         in the hash or {@code key} does not exist.""")
    @GloopComment("Asynchronously get the value of a hash field.")
    public static Future<Object> hgetAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hget(key, field);
    }

    @GloopParameter(name = "redisHincrbyOutput", value = "Long " +
            "integer-reply the value at {@code field} after the increment operation.")
    @GloopComment(
            "Increment the integer value of a hash field by the given number.")
    public static Long hincrby(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "amount", value = "the increment type: long", allowNull = false) long amount,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .hincrby(key, field, amount);
    }

    @GloopParameter(name = "redisFutureHincrbyOutput", value = "long " +
            "integer-reply the value at {@code field} after the increment operation.")
    @GloopComment(
            "Asynchronously increment the integer value of a hash field by the given number.")
    public static Future<Long> hincrbyAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "amount", value = "the increment type: long", allowNull = false) long amount,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .hincrby(key, field, amount);
    }

    @GloopParameter(name = "redisHincrbyfloatOutput", value = "Double " +
            "bulk-string-reply the value of {@code field} after the increment.")
    @GloopComment(
            "Increment the float value of a hash field by the given amount.")
    public static Double hincrbyfloat(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "amount", value = "the increment type: double", allowNull = false) double amount,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .hincrbyfloat(key, field, amount);
    }

    @GloopParameter(name = "redisFutureHincrbyfloatOutput", value = "double " +
            "bulk-string-reply the value of {@code field} after the increment.")
    @GloopComment(
            "Asynchronously increment the float value of a hash field by the given amount.")
    public static Future<Double> hincrbyfloatAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "amount", value = "the increment type: double", allowNull = false) double amount,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .hincrbyfloat(key, field, amount);
    }

    @GloopParameter("Map&lt;K,V&gt; array-reply list of fields and their values stored in the hash, or an empty list when\n" +
            "{@code key}         does not exist.")
    @GloopComment("Get all the fields and values in a hash.")
    @GloopObjectParameter("output{\nredisMap[]{\n  name:object\n  value:object\n}\n}")
    public static GloopModel hgetall(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {

        return RedisUtilMethods.getMapAsGloopModel(
                getRedisConnection(connectionName, false, context).sync()
                        .hgetall(key));
    }

    @GloopParameter(name = "redisHgetallOutput", value = "Long count of the keys.")
    @GloopComment("Stream over all the fields and values in a hash.")
    public static Long hgetall(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "the channel", allowNull = false) KeyValueStreamingChannel<Object, Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().hgetall(channel, key);
    }

    @GloopParameter(name = "redisFutureHgetallOutput", value = "long count of the keys.")
    @GloopComment("Asynchronously stream over all the fields and values in a hash.")
    public static Future<Long> hgetallAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "the channel", allowNull = false) KeyValueStreamingChannel<Object, Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hgetall(channel, key);
    }

    @GloopParameter(name = "redisFutureHgetallOutput", value = "map&lt;K,V&gt; array-reply list of fields and their values stored in the hash, or an empty list when\n" +
            "{@code key}         does not exist.")
    @GloopComment("Asynchronously get all the fields and values in a hash.")
    public static Future<Map<Object, Object>> hgetallAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hgetall(key);
    }

    @GloopParameter(name = "redisHkeysOutput", value = "List&lt;K&gt; array-reply list of fields in the hash, or an empty list when {@code key} does not exist.")
    @GloopComment("Get all the fields in a hash.")
    public static List<Object> hkeys(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().hkeys(key);
    }

    @GloopParameter(name = "redisHkeysOutput", value = "Long count of the keys.")
    @GloopComment("Stream over all the fields in a hash.")
    public static Long hkeys(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "the channel", allowNull = false) KeyStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().hkeys(channel, key);
    }

    @GloopParameter(name = "redisFutureHkeysOutput", value = "long count of the keys.")
    @GloopComment("Asynchronously stream over all the fields in a hash.")
    public static Future<Long> hkeysAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "the channel", allowNull = false) KeyStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hkeys(channel, key);
    }

    @GloopParameter(name = "redisFutureHkeysOutput", value = "list&lt;K&gt; array-reply list of fields in the hash, or an empty list when {@code key} does not exist.")
    @GloopComment("Asynchronously get all the fields in a hash.")
    public static Future<List<Object>> hkeysAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hkeys(key);
    }

    @GloopParameter(name = "redisHlenOutput", value = "Long " +
            "integer-reply number of fields in the hash, or {@code 0} when {@code key} does not exist.")
    @GloopComment("Get the number of fields in a hash.")
    public static Long hlen(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().hlen(key);
    }

    @GloopParameter(name = "redisFutureHlenOutput", value = "long " +
            "integer-reply number of fields in the hash, or {@code 0} when {@code key} does not exist.")
    @GloopComment("Asynchronously get the number of fields in a hash.")
    public static Future<Long> hlenAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hlen(key);
    }

    @GloopParameter("List&lt;V&gt; array-reply list of values associated with the given fields, in the same")
    @GloopComment("Get the values of all the given hash fields.")
    @GloopObjectParameter("output{\n  redisKeyValues[]{\n    key:object\n    value:object\n  }\n}")
    public static GloopModel hmget(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "fields", value = "the field type: key", allowNull = false) Object... fields) {
        return RedisUtilMethods.getKeyValuesAsGloopModel(
                getRedisConnection(connectionName, false, context).sync()
                        .hmget(key, fields));
    }

    @GloopParameter(name = "redisHmgetOutput", value = "Long count of the keys")
    @GloopComment("Stream over the values of all the given hash fields.")
    public static Long hmget(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "the channel", allowNull = false) KeyValueStreamingChannel<Object, Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "fields", value = "the fields", allowNull = false) Object... fields) {
        return getRedisConnection(connectionName, false, context).sync().hmget(channel, key, fields);
    }

    @GloopParameter(name = "redisFutureHmgetOutput", value = "list&lt;V&gt; array-reply list of values associated with the given fields, in the same")
    @GloopComment("Asynchronously get the values of all the given hash fields.")
    public static Future<List<KeyValue<Object, Object>>> hmgetAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "fields", value = "the field type: key", allowNull = false) Object... fields) {
        return getRedisConnection(connectionName, true, context).async().hmget(key, fields);
    }

    @GloopParameter(name = "redisFutureHmgetOutput", value = "long count of the keys")
    @GloopComment("Asynchronously stream over the values of all the given hash fields.")
    public static Future<Long> hmgetAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "the channel", allowNull = false) KeyValueStreamingChannel<Object, Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "fields", value = "the fields", allowNull = false) Object... fields) {
        return getRedisConnection(connectionName, true, context).async().hmget(channel, key, fields);
    }

    @GloopParameter(name = "redisHmsetOutput", value = "String " +
            "simple-string-reply")
    @GloopComment("Set multiple hash fields to multiple values.")
    public static String hmset(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "redisMap", value = "the key/value pairs") @GloopObjectParameter("redisMap[]{\n  name:object\n  value:object\n}\n") GloopModel redisMap,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .hmset(key, RedisUtilMethods.getGloopModelAsMap(redisMap));
    }

    @GloopParameter(name = "redisFutureHmsetOutput", value = "string " +
            "simple-string-reply")
    @GloopComment("Asynchronously set multiple hash fields to multiple values.")
    public static Future<String> hmsetAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "redisMap", value = "the key/value pairs") @GloopObjectParameter("redisMap[]{\n  name:object\n  value:object\n}\n") GloopModel redisMap,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .hmset(key, RedisUtilMethods.getGloopModelAsMap(redisMap));
    }

    @GloopParameter(name = "redisHscanOutput", value = "MapScanCursor&lt;K, V&gt; map scan cursor.")
    @GloopComment("Incrementally iterate hash fields and associated values.")
    public static MapScanCursor<Object, Object> hscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().hscan(key);
    }

    @GloopParameter(name = "redisHscanOutput", value = "MapScanCursor&lt;K, V&gt; map scan cursor.")
    @GloopComment("Incrementally iterate hash fields and associated values.")
    public static MapScanCursor<Object, Object> hscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .hscan(key, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    @GloopParameter(name = "redisHscanOutput", value = "MapScanCursor&lt;K, V&gt; map scan cursor.")
    @GloopComment("Incrementally iterate hash fields and associated values.")
    public static MapScanCursor<Object, Object> hscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .hscan(key, scanCursor, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    @GloopParameter(name = "redisHscanOutput", value = "MapScanCursor&lt;K, V&gt; map scan cursor.")
    @GloopComment("Incrementally iterate hash fields and associated values.")
    public static MapScanCursor<Object, Object> hscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().hscan(key, scanCursor);
    }

    @GloopParameter(name = "redisHscanOutput", value = "StreamScanCursor scan cursor.")
    @GloopComment("Incrementally iterate hash fields and associated values.")
    public static StreamScanCursor hscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every key-value pair", allowNull = false) KeyValueStreamingChannel<Object, Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().hscan(channel, key);
    }

    @GloopParameter(name = "redisHscanOutput", value = "StreamScanCursor scan cursor.")
    @GloopComment("Incrementally iterate hash fields and associated values.")
    public static StreamScanCursor hscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every key-value pair", allowNull = false) KeyValueStreamingChannel<Object, Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .hscan(channel, key, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    @GloopParameter(name = "redisHscanOutput", value = "StreamScanCursor scan cursor.")
    @GloopComment("Incrementally iterate hash fields and associated values.")
    public static StreamScanCursor hscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every key-value pair", allowNull = false) KeyValueStreamingChannel<Object, Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .hscan(channel, key, scanCursor, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    @GloopParameter(name = "redisHscanOutput", value = "StreamScanCursor scan cursor.")
    @GloopComment("Incrementally iterate hash fields and associated values.")
    public static StreamScanCursor hscan(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every key-value pair", allowNull = false) KeyValueStreamingChannel<Object, Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().hscan(channel, key, scanCursor);
    }

    @GloopParameter(name = "redisFutureHscanOutput", value = "mapScanCursor&lt;K, v&gt; map scan cursor.")
    @GloopComment("Asynchronously incrementally iterate hash fields and associated values.")
    public static Future<MapScanCursor<Object, Object>> hscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hscan(key);
    }

    @GloopParameter(name = "redisFutureHscanOutput", value = "mapScanCursor&lt;K, v&gt; map scan cursor.")
    @GloopComment("Asynchronously incrementally iterate hash fields and associated values.")
    public static Future<MapScanCursor<Object, Object>> hscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .hscan(key, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    @GloopParameter(name = "redisFutureHscanOutput", value = "mapScanCursor&lt;K, v&gt; map scan cursor.")
    @GloopComment("Asynchronously incrementally iterate hash fields and associated values.")
    public static Future<MapScanCursor<Object, Object>> hscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .hscan(key, scanCursor, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    @GloopParameter(name = "redisFutureHscanOutput", value = "mapScanCursor&lt;K, v&gt; map scan cursor.")
    @GloopComment("Asynchronously incrementally iterate hash fields and associated values.")
    public static Future<MapScanCursor<Object, Object>> hscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hscan(key, scanCursor);
    }

    @GloopParameter(name = "redisFutureHscanOutput", value = "streamScanCursor scan cursor.")
    @GloopComment("Asynchronously incrementally iterate hash fields and associated values.")
    public static Future<StreamScanCursor> hscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every key-value pair", allowNull = false) KeyValueStreamingChannel<Object, Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hscan(channel, key);
    }

    @GloopParameter(name = "redisFutureHscanOutput", value = "streamScanCursor scan cursor.")
    @GloopComment("Asynchronously incrementally iterate hash fields and associated values.")
    public static Future<StreamScanCursor> hscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every key-value pair", allowNull = false) KeyValueStreamingChannel<Object, Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .hscan(channel, key, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    @GloopParameter(name = "redisFutureHscanOutput", value = "streamScanCursor scan cursor.")
    @GloopComment("Asynchronously incrementally iterate hash fields and associated values.")
    public static Future<StreamScanCursor> hscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every key-value pair", allowNull = false) KeyValueStreamingChannel<Object, Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .hscan(channel, key, scanCursor, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    @GloopParameter(name = "redisFutureHscanOutput", value = "streamScanCursor scan cursor.")
    @GloopComment("Asynchronously incrementally iterate hash fields and associated values.")
    public static Future<StreamScanCursor> hscanAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every key-value pair", allowNull = false) KeyValueStreamingChannel<Object, Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hscan(channel, key, scanCursor);
    }

    @GloopParameter(name = "redisHsetOutput", value = """
            Boolean integer-reply specifically:          {@literal true} if {@code field} is a new field in the hash
            and {@code value} was set. {@literal false} if         {@code field} already exists in the hash and the value was
            updated.""")
    @GloopComment("Set the string value of a hash field.")
    public static Boolean hset(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "value", value = "the value", allowNull = false) Object value,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .hset(key, field, value);
    }

    @GloopParameter(name = "redisFutureHsetOutput", value = """
            boolean integer-reply specifically:          {@literal true} if {@code field} is a new field in the hash
            and {@code value} was set. {@literal false} if         {@code field} already exists in the hash and the value was
            updated.""")
    @GloopComment("Asynchronously set the string value of a hash field.")
    public static Future<Boolean> hsetAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "value", value = "the value", allowNull = false) Object value,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .hset(key, field, value);
    }

    @GloopParameter(name = "redisHsetnxOutput", value = """
            Boolean integer-reply specifically:          {@code 1} if {@code field} is a new field in the hash and
            {@code value} was set. {@code 0} if {@code field}         already exists in the hash and no operation was
            performed.""")
    @GloopComment("Set the value of a hash field, only if the field does not exist.")
    public static Boolean hsetnx(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "value", value = "the value", allowNull = false) Object value,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .hsetnx(key, field, value);
    }

    @GloopParameter(name = "redisFutureHsetnxOutput", value = """
            boolean integer-reply specifically:          {@code 1} if {@code field} is a new field in the hash and
            {@code value} was set. {@code 0} if {@code field}         already exists in the hash and no operation was
            performed.""")
    @GloopComment("Asynchronously set the value of a hash field, only if the field does not exist.")
    public static Future<Boolean> hsetnxAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "value", value = "the value", allowNull = false) Object value,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .hsetnx(key, field, value);
    }

    @GloopParameter(name = "redisHstrlenOutput", value = """
            Long integer-reply the string length of the {@code field} value, or {@code 0} when {@code field} is not
            present         in the hash or {@code key} does not exist at all.""")
    @GloopComment("Get the string length of the field value in a hash.")
    public static Long hstrlen(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .hstrlen(key, field);
    }

    @GloopParameter(name = "redisFutureHstrlenOutput", value = """
            long integer-reply the string length of the {@code field} value, or {@code 0} when {@code field} is not
            present         in the hash or {@code key} does not exist at all.""")
    @GloopComment("Asynchronously get the string length of the field value in a hash.")
    public static Future<Long> hstrlenAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "field", value = "the field type: key", allowNull = false) Object field,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .hstrlen(key, field);
    }

    @GloopParameter(name = "redisHvalsOutput", value = "List&lt;V&gt; array-reply list of values in the hash, or an empty list when {@code key} does not exist.")
    @GloopComment("Get all the values in a hash.")
    public static List<Object> hvals(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .hvals(key);
    }

    @GloopParameter(name = "redisHvalsOutput", value = "Long count of the keys.")
    @GloopComment("Stream over all the values in a hash.")
    public static Long hvals(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .hvals(channel, key);
    }

    @GloopParameter(name = "redisFutureHvalsOutput", value = "list&lt;V&gt; array-reply list of values in the hash, or an empty list when {@code key} does not exist.")
    @GloopComment("Asynchronously get all the values in a hash.")
    public static Future<List<Object>> hvalsAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hvals(key);
    }

    @GloopParameter(name = "redisFutureHvalsOutput", value = "long count of the keys.")
    @GloopComment("Asynchronously stream over all the values in a hash.")
    public static Future<Long> hvalsAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().hvals(channel, key);
    }

}
