package io.toro.martini.redis;

import io.lettuce.core.KeyScanCursor;
import io.lettuce.core.Limit;
import io.lettuce.core.MigrateArgs;
import io.lettuce.core.ScanCursor;
import io.lettuce.core.SortArgs;
import io.lettuce.core.StreamScanCursor;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.lettuce.core.output.KeyStreamingChannel;
import io.lettuce.core.output.ValueStreamingChannel;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;
import io.toro.martini.database.DataSourceManager;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;

public class RedisKeyMethods extends RedisBaseMethods {

    public static final String MIGRATE_ARGS_GLOOP_DOC = "migrateArgs{\n" +
            "  copy:boolean:Do not remove the key from the local instance by setting {@code COPY}\n" +
            "  replace:boolean:Replace existing key on the remote instance by setting {@code REPLACE}\n" +
            "  keys[]:object:Migrate one or more {@code keys}:false\n" +
            "  password::Creates new {@link MigrateArgs} with {@code AUTH} (target authentication) enabled:false\n" +
            "}";

    public static final String SORT_ARGS_GLOOP_DOC = "sortArgs{\n" +
            "  by::Sort keys by an external list. Key names are obtained substituting the first occurrence of {@code *} with the actual value of the element in the list.\n" +
            "  limit:Limit the number of returned elements{\n" +
            "    offset:long\n" +
            "    count:long\n" +
            "  }\n" +
            "  get[]::Retrieve external keys during sort. {@literal GET} supports {@code #} and {@code *} wildcards\n" +
            "  asc:boolean:Apply numeric sort in ascending order\n" +
            "  alpha:boolean:Apply lexicographically sort\n" +
            "}";


    @Autowired
    RedisKeyMethods(DataSourceManager dataSourceManager) {
        super(dataSourceManager);
    }

    private static MigrateArgs gloopModelToMigrateArgs(
            @GloopObjectParameter(MIGRATE_ARGS_GLOOP_DOC) GloopModel migrateArgs) {
        MigrateArgs redisMigrateArgs = new MigrateArgs();
        if (migrateArgs.get("copy") != null && (Boolean) migrateArgs.get("copy")) {
            redisMigrateArgs.copy();
        }
        if (migrateArgs.get("replace") != null && (Boolean) migrateArgs.get("replace")) {
            redisMigrateArgs.replace();
        }
        redisMigrateArgs.keys((List<Object>) migrateArgs.get("keys"));
        if (migrateArgs.get("password") != null) {
            redisMigrateArgs.auth((String) migrateArgs.get("password"));
        }
        return redisMigrateArgs;
    }

    private static SortArgs gloopModelToSortArgs(@GloopObjectParameter(SORT_ARGS_GLOOP_DOC) GloopModel sortArgs) {
        SortArgs redisSortArgs = new SortArgs();
        if (sortArgs.get("by") != null) {
            redisSortArgs.by((String) sortArgs.get("by"));
        }
        Limit limit;
        GloopModel limitModel = sortArgs.get("limit$Gloop");
        if (limitModel.getValue() != null) {
            limit = Limit.create((Long) limitModel.get("offset"), (Long) limitModel.get("count"));
        } else {
            limit = Limit.unlimited();
        }
        redisSortArgs.limit(limit);
        List<String> gets = sortArgs.get("get");
        if (gets != null) {
            for (String get : gets) {
                redisSortArgs.get(get);
            }
        }
        if (sortArgs.get("asc") != null && (Boolean) sortArgs.get("asc")) {
            redisSortArgs.asc();
        } else {
            redisSortArgs.desc();
        }
        if (sortArgs.get("alpha") != null && (Boolean) sortArgs.get("alpha")) {
            redisSortArgs.alpha();
        }
        return redisSortArgs;
    }


    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(String connectionName, boolean async, GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, async, context);
    }


    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(String connectionName, RedisCodec codec, boolean async, GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, codec, async, context);
    }

    /**
     * Delete one or more keys.
     *
     * @param keys the keys
     * @return Long integer-reply The number of keys that were removed.
     */
    @GloopComment("Delete one or more keys.")
    @GloopParameter(name = "redisDelOutput", value = "Long integer-reply The number of keys that were removed.")
    public static Long del(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys",
                    value = "the keys",
                    allowNull = false) Object... keys) {
        return getRedisConnection(connectionName, false, context).sync().del(keys);
    }

    /**
     * Asynchronously delete one or more keys.
     *
     * @param keys the keys
     * @return long integer-reply the number of keys that were removed.
     */
    @GloopComment("Asynchronously delete one or more keys.")
    @GloopParameter(name = "redisFutureDelOutput", value = "long integer-reply the number of keys that were removed.")
    public static Future<Long> delAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys",
                    value = "the keys",
                    allowNull = false) Object... keys) {
        return getRedisConnection(connectionName, true, context).async().del(keys);
    }

    /**
     * Unlink one or more keys (non blocking DEL).
     *
     * @param keys the keys
     * @return Long integer-reply The number of keys that were removed.
     */
    @GloopComment("Unlink one or more keys (non blocking DEL).")
    @GloopParameter(name = "redisUnlinkOutput", value = "Long integer-reply The number of keys that were removed.")
    public static Long unlink(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys",
                    value = "the keys",
                    allowNull = false) Object... keys) {
        return getRedisConnection(connectionName, false, context).sync().unlink(keys);
    }

    /**
     * Asynchronously unlink one or more keys (non blocking dEL).
     *
     * @param keys the keys
     * @return long integer-reply the number of keys that were removed.
     */
    @GloopComment("Asynchronously unlink one or more keys (non blocking dEL).")
    @GloopParameter(name = "redisFutureUnlinkOutput", value = "long integer-reply the number of keys that were removed.")
    public static Future<Long> unlinkAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys",
                    value = "the keys",
                    allowNull = false) Object... keys) {
        return getRedisConnection(connectionName, true, context).async().unlink(keys);
    }

    /**
     * Return a serialized version of the value stored at the specified key.
     *
     * @param key the key
     * @return byte[] bulk-string-reply the serialized value.
     */
    @GloopComment("Return a serialized version of the value stored at the specified key.")
    @GloopParameter(name = "redisDumpOutput", value = "byte[] bulk-string-reply the serialized value.")
    public static byte[] dump(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key) {
        return getRedisConnection(connectionName, false, context).sync().dump(key);
    }

    /**
     * Asynchronously return a serialized version of the value stored at the specified key.
     *
     * @param key the key
     * @return byte[] bulk-string-reply the serialized value.
     */
    @GloopComment("Asynchronously return a serialized version of the value stored at the specified key.")
    @GloopParameter(name = "redisFutureDumpOutput", value = "byte[] bulk-string-reply the serialized value.")
    public static Future<byte[]> dumpAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().dump(key);
    }

    /**
     * Determine how many keys exist.
     *
     * @param keys the keys
     * @return Long integer-reply specifically: Number of existing keys
     */
    @GloopComment("Determine how many keys exist.")
    @GloopParameter(name = "redisExistsOutput", value = "Long integer-reply specifically: Number of existing keys")
    public static Long exists(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys",
                    value = "the keys",
                    allowNull = false) Object... keys) {
        return getRedisConnection(connectionName, false, context).sync().exists(keys);
    }

    /**
     * Asynchronously determine how many keys exist.
     *
     * @param keys the keys
     * @return long integer-reply specifically: number of existing keys
     */
    @GloopComment("Asynchronously determine how many keys exist.")
    @GloopParameter(name = "redisFutureExistsOutput", value = "long integer-reply specifically: number of existing keys")
    public static Future<Long> existsAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys",
                    value = "the keys",
                    allowNull = false) Object... keys) {
        return getRedisConnection(connectionName, true, context).async().exists(keys);
    }

    /**
     * Set a key's time to live in seconds.
     *
     * @param key     the key
     * @param seconds the seconds type: long
     * @return Boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if
     * {@code key} does not exist or the timeout could not         be set.
     */
    @GloopComment("Set a key's time to live in seconds.")
    @GloopParameter(name = "redisExpireOutput", value = "Boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if\n" +
            "{@code key} does not exist or the timeout could not         be set.")
    public static Boolean expire(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "seconds",
                    value = "the seconds type: long",
                    allowNull = false) long seconds,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().expire(key, seconds);
    }

    /**
     * Asynchronously set a key's time to live in seconds.
     *
     * @param key     the key
     * @param seconds the seconds type: long
     * @return boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if
     * {@code key} does not exist or the timeout could not         be set.
     */
    @GloopComment("Asynchronously set a key's time to live in seconds.")
    @GloopParameter(name = "redisFutureExpireOutput", value = "boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if\n" +
            "{@code key} does not exist or the timeout could not         be set.")
    public static Future<Boolean> expireAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "seconds",
                    value = "the seconds type: long",
                    allowNull = false) long seconds,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().expire(key, seconds);
    }

    /**
     * Set the expiration for a key as a UNIX timestamp.
     *
     * @param key       the key
     * @param timestamp the timestamp type: posix time
     * @return Boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if
     * {@code key} does not exist or the timeout could not         be set (see: {@code EXPIRE}).
     */
    @GloopComment("Set the expiration for a key as a UNIX timestamp.")
    @GloopParameter(name = "redisExpireatOutput", value = "Boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if\n" +
            "{@code key} does not exist or the timeout could not         be set (see: {@code EXPIRE}).")
    public static Boolean expireat(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "timestamp",
                    value = "the timestamp type: posix time",
                    allowNull = false) Date timestamp,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().expireat(key, timestamp);
    }

    /**
     * Set the expiration for a key as a UNIX timestamp.
     *
     * @param key       the key
     * @param timestamp the timestamp type: posix time
     * @return Boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if
     * {@code key} does not exist or the timeout could not         be set (see: {@code EXPIRE}).
     */
    @GloopComment("Set the expiration for a key as a UNIX timestamp.")
    @GloopParameter(name = "redisExpireatOutput", value = "Boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if\n" +
            "{@code key} does not exist or the timeout could not         be set (see: {@code EXPIRE}).")
    public static Boolean expireat(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "timestamp",
                    value = "the timestamp type: posix time",
                    allowNull = false) long timestamp,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().expireat(key, timestamp);
    }

    /**
     * Asynchronously set the expiration for a key as a uNIX timestamp.
     *
     * @param key       the key
     * @param timestamp the timestamp type: posix time
     * @return boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if
     * {@code key} does not exist or the timeout could not         be set (see: {@code eXPIRE}).
     */
    @GloopComment("Asynchronously set the expiration for a key as a uNIX timestamp.")
    @GloopParameter(name = "redisFutureExpireatOutput", value = "boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if\n" +
            "{@code key} does not exist or the timeout could not         be set (see: {@code eXPIRE}).")
    public static Future<Boolean> expireatAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "timestamp",
                    value = "the timestamp type: posix time",
                    allowNull = false) Date timestamp,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().expireat(key, timestamp);
    }

    /**
     * Asynchronously set the expiration for a key as a uNIX timestamp.
     *
     * @param key       the key
     * @param timestamp the timestamp type: posix time
     * @return boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if
     * {@code key} does not exist or the timeout could not         be set (see: {@code eXPIRE}).
     */
    @GloopComment("Asynchronously set the expiration for a key as a uNIX timestamp.")
    @GloopParameter(name = "redisFutureExpireatOutput", value = "boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if\n" +
            "{@code key} does not exist or the timeout could not         be set (see: {@code eXPIRE}).")
    public static Future<Boolean> expireatAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "timestamp",
                    value = "the timestamp type: posix time",
                    allowNull = false) long timestamp,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().expireat(key, timestamp);
    }

    /**
     * Find all keys matching the given pattern.
     *
     * @param pattern The pattern type: patternkey (pattern)
     * @return List&lt;K&gt; array-reply list of keys matching {@code pattern}.
     */
    @GloopComment("Find all keys matching the given pattern.")
    @GloopParameter(name = "redisKeysOutput", value = "List&lt;K&gt; array-reply list of keys matching {@code pattern}.")
    public static List<Object> keys(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "pattern",
                    value = "the pattern type: patternkey (pattern)",
                    allowNull = false) Object pattern,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().keys(pattern);
    }

    /**
     * Find all keys matching the given pattern.
     *
     * @param channel the channel
     * @param pattern the pattern, must not be {@literal null}
     * @return Long array-reply list of keys matching {@code pattern}.
     */
    @GloopComment("Find all keys matching the given pattern.")
    @GloopParameter(name = "redisKeysOutput", value = "Long array-reply list of keys matching {@code pattern}.")
    public static Long keys(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "the channel",
                    allowNull = false) KeyStreamingChannel<Object> channel,
            @GloopParameter(name = "pattern",
                    value = "the pattern",
                    allowNull = false) Object pattern,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().keys(channel, pattern);
    }

    /**
     * Asynchronously find all keys matching the given pattern.
     *
     * @param pattern The pattern type: patternkey (pattern)
     * @return list&lt;K&gt; array-reply list of keys matching {@code pattern}.
     */
    @GloopComment("Asynchronously find all keys matching the given pattern.")
    @GloopParameter(name = "redisFutureKeysOutput", value = "list&lt;K&gt; array-reply list of keys matching {@code pattern}.")
    public static Future<List<Object>> keysAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "pattern",
                    value = "the pattern type: patternkey (pattern)",
                    allowNull = false) Object pattern,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().keys(pattern);
    }

    /**
     * Asynchronously find all keys matching the given pattern.
     *
     * @param channel the channel
     * @param pattern the pattern, must not be {@literal null}
     * @return long array-reply list of keys matching {@code pattern}.
     */
    @GloopComment("Asynchronously find all keys matching the given pattern.")
    @GloopParameter(name = "redisFutureKeysOutput", value = "long array-reply list of keys matching {@code pattern}.")
    public static Future<Long> keysAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "the channel",
                    allowNull = false) KeyStreamingChannel<Object> channel,
            @GloopParameter(name = "pattern",
                    value = "the pattern",
                    allowNull = false) Object pattern,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().keys(channel, pattern);
    }

    /**
     * Atomically transfer a key from a Redis instance to another one.
     *
     * @param host      the host, must not be {@literal null}
     * @param port      the port
     * @param key       the key
     * @param db        the database
     * @param timeout   the timeout in milliseconds
     * @return String simple-string-reply The command returns OK on success.
     */
    @GloopComment("Atomically transfer a key from a Redis instance to another one.")
    @GloopParameter(name = "redisMigrateOutput", value = "String simple-string-reply The command returns OK on success.")
    public static String migrate(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "host",
                    value = "the host",
                    allowNull = false) String host,
            @GloopParameter(name = "port",
                    value = "the port",
                    allowNull = false) int port,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "db",
                    value = "the database",
                    allowNull = false) int db,
            @GloopParameter(name = "timeout",
                    value = "the timeout in milliseconds",
                    allowNull = false) long timeout,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().migrate(host, port, key, db, timeout);
    }

    /**
     * Atomically transfer one or more keys from a Redis instance to another one.
     *
     * @param host        the host, must not be {@literal null}
     * @param port        the port
     * @param db          the database
     * @param timeout     the timeout in milliseconds
     * @param migrateArgs migrate args that allow to configure further options
     * @return String simple-string-reply The command returns OK on success.
     */
    @GloopComment("Atomically transfer one or more keys from a Redis instance to another one.")
    @GloopParameter(name = "redisMigrateOutput", value = "String simple-string-reply The command returns OK on success.")
    public static String migrate(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "host",
                    value = "the host",
                    allowNull = false) String host,
            @GloopParameter(name = "port",
                    value = "the port",
                    allowNull = false) int port,
            @GloopParameter(name = "db",
                    value = "the database",
                    allowNull = false) int db,
            @GloopParameter(name = "timeout",
                    value = "the timeout in milliseconds",
                    allowNull = false) long timeout,
            @GloopParameter(name = "migrateArgs",
                    value = "migrate args that allow to configure further options") @GloopObjectParameter(MIGRATE_ARGS_GLOOP_DOC) GloopModel migrateArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().migrate(host, port, db, timeout, gloopModelToMigrateArgs(migrateArgs));
    }

    /**
     * Asynchronously atomically transfer a key from a redis instance to another one.
     *
     * @param host      the host, must not be {@literal null}
     * @param port      the port
     * @param key       the key
     * @param db        the database
     * @param timeout   the timeout in milliseconds
     * @return string simple-string-reply The command returns OK on success.
     */
    @GloopComment("Asynchronously atomically transfer a key from a redis instance to another one.")
    @GloopParameter(name = "redisFutureMigrateOutput", value = "string simple-string-reply the command returns oK on success.")
    public static Future<String> migrateAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "host",
                    value = "the host",
                    allowNull = false) String host,
            @GloopParameter(name = "port",
                    value = "the port",
                    allowNull = false) int port,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "db",
                    value = "the database",
                    allowNull = false) int db,
            @GloopParameter(name = "timeout",
                    value = "the timeout in milliseconds",
                    allowNull = false) long timeout,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().migrate(host, port, key, db, timeout);
    }

    /**
     * Asynchronously atomically transfer one or more keys from a redis instance to another one.
     *
     * @param host        the host, must not be {@literal null}
     * @param port        the port
     * @param db          the database
     * @param timeout     the timeout in milliseconds
     * @param migrateArgs migrate args that allow to configure further options
     * @return string simple-string-reply the command returns oK on success.
     */
    @GloopComment("Asynchronously atomically transfer one or more keys from a redis instance to another one.")
    @GloopParameter(name = "redisFutureMigrateOutput", value = "string simple-string-reply the command returns oK on success.")
    public static Future<String> migrateAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "host",
                    value = "the host",
                    allowNull = false) String host,
            @GloopParameter(name = "port",
                    value = "the port",
                    allowNull = false) int port,
            @GloopParameter(name = "db",
                    value = "the database",
                    allowNull = false) int db,
            @GloopParameter(name = "timeout",
                    value = "the timeout in milliseconds",
                    allowNull = false) long timeout,
            @GloopParameter(name = "migrateArgs",
                    value = "migrate args that allow to configure further options") @GloopObjectParameter(MIGRATE_ARGS_GLOOP_DOC) GloopModel migrateArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().migrate(host, port, db, timeout, gloopModelToMigrateArgs(migrateArgs));
    }

    /**
     * Move a key to another database.
     *
     * @param key the key
     * @param db  the db type: long
     * @return Boolean integer-reply specifically:
     */
    @GloopComment("Move a key to another database.")
    @GloopParameter(name = "redisMoveOutput", value = "Boolean integer-reply specifically:")
    public static Boolean move(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "db",
                    value = "the db type: long",
                    allowNull = false) int db,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().move(key, db);
    }

    /**
     * Asynchronously move a key to another database.
     *
     * @param key the key
     * @param db  the db type: long
     * @return boolean integer-reply specifically:
     */
    @GloopComment("Asynchronously move a key to another database.")
    @GloopParameter(name = "redisFutureMoveOutput", value = "boolean integer-reply specifically:")
    public static Future<Boolean> moveAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "db",
                    value = "the db type: long",
                    allowNull = false) int db,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().move(key, db);
    }

    /**
     * returns the kind of internal representation used in order to store the value associated with a key.
     *
     * @param key the key
     * @return String
     */
    @GloopComment("returns the kind of internal representation used in order to store the value associated with a key.")
    @GloopParameter(name = "redisObjectEncodingOutput", value = "String")
    public static String objectEncoding(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().objectEncoding(key);
    }

    /**
     * Asynchronously returns the kind of internal representation used in order to store the value associated with a
     * key.
     *
     * @param key the key
     * @return string
     */
    @GloopComment("Asynchronously returns the kind of internal representation used in order to store the value associated with a\n" +
            "key.")
    @GloopParameter(name = "redisFutureObjectEncodingOutput", value = "string")
    public static Future<String> objectEncodingAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().objectEncoding(key);
    }

    /**
     * returns the number of seconds since the object stored at the specified key is idle (not requested by read or
     * write operations).
     *
     * @param key the key
     * @return number of seconds since the object stored at the specified key is idle.
     */
    @GloopComment("returns the number of seconds since the object stored at the specified key is idle (not requested by read or\n" +
            "write operations).")
    @GloopParameter(name = "redisObjectIdletimeOutput", value = "number of seconds since the object stored at the specified key is idle.")
    public static Long objectIdletime(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().objectIdletime(key);
    }

    /**
     * Asynchronously returns the number of seconds since the object stored at the specified key is idle (not requested
     * by read or write operations).
     *
     * @param key the key
     * @return number of seconds since the object stored at the specified key is idle.
     */
    @GloopComment("Asynchronously returns the number of seconds since the object stored at the specified key is idle (not requested\n" +
            "by read or write operations).")
    @GloopParameter(name = "redisFutureObjectIdletimeOutput", value = "number of seconds since the object stored at the specified key is idle.")
    public static Future<Long> objectIdletimeAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().objectIdletime(key);
    }

    /**
     * returns the number of references of the value associated with the specified key.
     *
     * @param key the key
     * @return Long
     */
    @GloopComment("returns the number of references of the value associated with the specified key.")
    @GloopParameter(name = "redisObjectRefcountOutput", value = "Long")
    public static Long objectRefcount(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().objectRefcount(key);
    }

    /**
     * Asynchronously returns the number of references of the value associated with the specified key.
     *
     * @param key the key
     * @return long
     */
    @GloopComment("Asynchronously returns the number of references of the value associated with the specified key.")
    @GloopParameter(name = "redisFutureObjectRefcountOutput", value = "long")
    public static Future<Long> objectRefcountAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().objectRefcount(key);
    }

    /**
     * Remove the expiration from a key.
     *
     * @param key the key
     * @return Boolean integer-reply specifically:          {@literal true} if the timeout was removed. {@literal false}
     * if {@code key} does not exist or does not have an         associated timeout.
     */
    @GloopComment("Remove the expiration from a key.")
    @GloopParameter(name = "redisPersistOutput", value = "Boolean integer-reply specifically:          {@literal true} if the timeout was removed. {@literal false}\n" +
            "if {@code key} does not exist or does not have an         associated timeout.")
    public static Boolean persist(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().persist(key);
    }

    /**
     * Asynchronously remove the expiration from a key.
     *
     * @param key the key
     * @return boolean integer-reply specifically:          {@literal true} if the timeout was removed. {@literal false}
     * if {@code key} does not exist or does not have an         associated timeout.
     */
    @GloopComment("Asynchronously remove the expiration from a key.")
    @GloopParameter(name = "redisFuturePersistOutput", value = "boolean integer-reply specifically:          {@literal true} if the timeout was removed. {@literal false}\n" +
            "if {@code key} does not exist or does not have an         associated timeout.")
    public static Future<Boolean> persistAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().persist(key);
    }

    /**
     * Set a key's time to live in milliseconds.
     *
     * @param key          the key
     * @param milliseconds the milliseconds type: long
     * @return integer-reply, specifically:          {@literal true} if the timeout was set. {@literal false} if {@code
     * key} does not exist or the timeout could not         be set.
     */
    @GloopComment("Set a key's time to live in milliseconds.")
    @GloopParameter(name = "redisPexpireOutput", value = "integer-reply, specifically:          {@literal true} if the timeout was set. {@literal false} if {@code\n" +
            "key} does not exist or the timeout could not         be set.")
    public static Boolean pexpire(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "milliseconds",
                    value = "the milliseconds type: long",
                    allowNull = false) long milliseconds,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().pexpire(key, milliseconds);
    }

    /**
     * Asynchronously set a key's time to live in milliseconds.
     *
     * @param key          the key
     * @param milliseconds the milliseconds type: long
     * @return integer-reply, specifically:          {@literal true} if the timeout was set. {@literal false} if {@code
     * key} does not exist or the timeout could not         be set.
     */
    @GloopComment("Asynchronously set a key's time to live in milliseconds.")
    @GloopParameter(name = "redisFuturePexpireOutput", value = "integer-reply, specifically:          {@literal true} if the timeout was set. {@literal false} if {@code\n" +
            "key} does not exist or the timeout could not         be set.")
    public static Future<Boolean> pexpireAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "milliseconds",
                    value = "the milliseconds type: long",
                    allowNull = false) long milliseconds,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().pexpire(key, milliseconds);
    }

    /**
     * Set the expiration for a key as a UNIX timestamp specified in milliseconds.
     *
     * @param key       the key
     * @param timestamp the milliseconds-timestamp type: posix time
     * @return Boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if
     * {@code key} does not exist or the timeout could not         be set (see: {@code EXPIRE}).
     */
    @GloopComment("Set the expiration for a key as a UNIX timestamp specified in milliseconds.")
    @GloopParameter(name = "redisPexpireatOutput", value = "Boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if\n" +
            "{@code key} does not exist or the timeout could not         be set (see: {@code EXPIRE}).")
    public static Boolean pexpireat(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "timestamp",
                    value = "the milliseconds-timestamp type: posix time",
                    allowNull = false) Date timestamp,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().pexpireat(key, timestamp);
    }

    /**
     * Set the expiration for a key as a UNIX timestamp specified in milliseconds.
     *
     * @param key       the key
     * @param timestamp the milliseconds-timestamp type: posix time
     * @return Boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if
     * {@code key} does not exist or the timeout could not         be set (see: {@code EXPIRE}).
     */
    @GloopComment("Set the expiration for a key as a UNIX timestamp specified in milliseconds.")
    @GloopParameter(name = "redisPexpireatOutput", value = "Boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if\n" +
            "{@code key} does not exist or the timeout could not         be set (see: {@code EXPIRE}).")
    public static Boolean pexpireat(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "timestamp",
                    value = "the milliseconds-timestamp type: posix time",
                    allowNull = false) long timestamp,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().pexpireat(key, timestamp);
    }

    /**
     * Asynchronously set the expiration for a key as a uNIX timestamp specified in milliseconds.
     *
     * @param key       the key
     * @param timestamp the milliseconds-timestamp type: posix time
     * @return boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if
     * {@code key} does not exist or the timeout could not         be set (see: {@code eXPIRE}).
     */
    @GloopComment("Asynchronously set the expiration for a key as a uNIX timestamp specified in milliseconds.")
    @GloopParameter(name = "redisFuturePexpireatOutput", value = "boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if\n" +
            "{@code key} does not exist or the timeout could not         be set (see: {@code eXPIRE}).")
    public static Future<Boolean> pexpireatAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "timestamp",
                    value = "the milliseconds-timestamp type: posix time",
                    allowNull = false) Date timestamp,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().pexpireat(key, timestamp);
    }

    /**
     * Asynchronously set the expiration for a key as a uNIX timestamp specified in milliseconds.
     *
     * @param key       the key
     * @param timestamp the milliseconds-timestamp type: posix time
     * @return boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if
     * {@code key} does not exist or the timeout could not         be set (see: {@code eXPIRE}).
     */
    @GloopComment("Asynchronously set the expiration for a key as a uNIX timestamp specified in milliseconds.")
    @GloopParameter(name = "redisFuturePexpireatOutput", value = "boolean integer-reply specifically:          {@literal true} if the timeout was set. {@literal false} if\n" +
            "{@code key} does not exist or the timeout could not         be set (see: {@code eXPIRE}).")
    public static Future<Boolean> pexpireatAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "timestamp",
                    value = "the milliseconds-timestamp type: posix time",
                    allowNull = false) long timestamp,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().pexpireat(key, timestamp);
    }

    /**
     * Get the time to live for a key in milliseconds.
     *
     * @param key the key
     * @return Long integer-reply TTL in milliseconds, or a negative value in order to signal an error (see the
     * description         above).
     */
    @GloopComment("Get the time to live for a key in milliseconds.")
    @GloopParameter(name = "redisPttlOutput", value = "Long integer-reply TTL in milliseconds, or a negative value in order to signal an error (see the\n" +
            "description         above).")
    public static Long pttl(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().pttl(key);
    }

    /**
     * Asynchronously get the time to live for a key in milliseconds.
     *
     * @param key the key
     * @return long integer-reply tTL in milliseconds, or a negative value in order to signal an error (see the
     * description         above).
     */
    @GloopComment("Asynchronously get the time to live for a key in milliseconds.")
    @GloopParameter(name = "redisFuturePttlOutput", value = "long integer-reply tTL in milliseconds, or a negative value in order to signal an error (see the\n" +
            "description         above).")
    public static Future<Long> pttlAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().pttl(key);
    }

    /**
     * Return a random key from the keyspace.
     *
     * @return V bulk-string-reply the random key, or {@literal null} when the database is empty.
     */
    @GloopComment("Return a random key from the keyspace.")
    @GloopParameter(name = "redisRandomkeyOutput", value = "V bulk-string-reply the random key, or {@literal null} when the database is empty.")
    public static Object randomkey(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().randomkey();
    }

    /**
     * Asynchronously return a random key from the keyspace.
     *
     * @return v bulk-string-reply the random key, or {@literal null} when the database is empty.
     */
    @GloopComment("Asynchronously return a random key from the keyspace.")
    @GloopParameter(name = "redisFutureRandomkeyOutput", value = "v bulk-string-reply the random key, or {@literal null} when the database is empty.")
    public static Future<Object> randomkeyAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().randomkey();
    }

    /**
     * Rename a key.
     *
     * @param key    the key
     * @param newKey the newkey type: key
     * @return String simple-string-reply
     */
    @GloopComment("Rename a key.")
    @GloopParameter(name = "redisRenameOutput", value = "String simple-string-reply")
    public static String rename(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "newKey",
                    value = "the newkey type: key",
                    allowNull = false) Object newKey,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().rename(key, newKey);
    }

    /**
     * Asynchronously rename a key.
     *
     * @param key    the key
     * @param newKey the newkey type: key
     * @return string simple-string-reply
     */
    @GloopComment("Asynchronously rename a key.")
    @GloopParameter(name = "redisFutureRenameOutput", value = "string simple-string-reply")
    public static Future<String> renameAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "newKey",
                    value = "the newkey type: key",
                    allowNull = false) Object newKey,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().rename(key, newKey);
    }

    /**
     * Rename a key, only if the new key does not exist.
     *
     * @param key    the key
     * @param newKey the newkey type: key
     * @return Boolean integer-reply specifically:          {@literal true} if {@code key} was renamed to {@code
     * newkey}. {@literal false} if {@code newkey} already exists.
     */
    @GloopComment("Rename a key, only if the new key does not exist.")
    @GloopParameter(name = "redisRenamenxOutput", value = "Boolean integer-reply specifically:          {@literal true} if {@code key} was renamed to {@code\n" +
            "newkey}. {@literal false} if {@code newkey} already exists.")
    public static Boolean renamenx(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "newKey",
                    value = "the newkey type: key",
                    allowNull = false) Object newKey,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().renamenx(key, newKey);
    }

    /**
     * Asynchronously rename a key, only if the new key does not exist.
     *
     * @param key    the key
     * @param newKey the newkey type: key
     * @return boolean integer-reply specifically:          {@literal true} if {@code key} was renamed to {@code
     * newkey}. {@literal false} if {@code newkey} already exists.
     */
    @GloopComment("Asynchronously rename a key, only if the new key does not exist.")
    @GloopParameter(name = "redisFutureRenamenxOutput", value = "boolean integer-reply specifically:          {@literal true} if {@code key} was renamed to {@code\n" +
            "newkey}. {@literal false} if {@code newkey} already exists.")
    public static Future<Boolean> renamenxAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "newKey",
                    value = "the newkey type: key",
                    allowNull = false) Object newKey,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().renamenx(key, newKey);
    }

    /**
     * Create a key using the provided serialized value, previously obtained using DUMP.
     *
     * @param key   the key
     * @param ttl   the ttl type: long
     * @param value the serialized-value type: string
     * @return String simple-string-reply The command returns OK on success.
     */
    @GloopComment("Create a key using the provided serialized value, previously obtained using DUMP.")
    @GloopParameter(name = "redisRestoreOutput", value = "String simple-string-reply The command returns OK on success.")
    public static String restore(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "ttl",
                    value = "the ttl type: long",
                    allowNull = false) long ttl,
            @GloopParameter(name = "value",
                    value = "the serialized-value type: string",
                    allowNull = false) byte[] value,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().restore(key, ttl, value);
    }

    /**
     * Asynchronously create a key using the provided serialized value, previously obtained using dUMP.
     *
     * @param key   the key
     * @param ttl   the ttl type: long
     * @param value the serialized-value type: string
     * @return string simple-string-reply the command returns oK on success.
     */
    @GloopComment("Asynchronously create a key using the provided serialized value, previously obtained using dUMP.")
    @GloopParameter(name = "redisFutureRestoreOutput", value = "string simple-string-reply the command returns oK on success.")
    public static Future<String> restoreAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "ttl",
                    value = "the ttl type: long",
                    allowNull = false) long ttl,
            @GloopParameter(name = "value",
                    value = "the serialized-value type: string",
                    allowNull = false) byte[] value,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().restore(key, ttl, value);
    }

    /**
     * Sort the elements in a list, set or sorted set.
     *
     * @param key the key
     * @return List&lt;V&gt; array-reply list of sorted elements.
     */
    @GloopComment("Sort the elements in a list, set or sorted set.")
    @GloopParameter(name = "redisSortOutput", value = "List&lt;V&gt; array-reply list of sorted elements.")
    public static List<Object> sort(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().sort(key);
    }

    /**
     * Sort the elements in a list, set or sorted set.
     *
     * @param channel the channel
     * @param key     the key
     * @return Long number of values.
     */
    @GloopComment("Sort the elements in a list, set or sorted set.")
    @GloopParameter(name = "redisSortOutput", value = "Long number of values.")
    public static Long sort(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "streaming channel that receives a call for every value",
                    allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().sort(channel, key);
    }

    /**
     * Sort the elements in a list, set or sorted set.
     *
     * @param key      the key
     * @param sortArgs sort arguments
     * @return List&lt;V&gt; array-reply list of sorted elements.
     */
    @GloopComment("Sort the elements in a list, set or sorted set.")
    @GloopParameter(name = "redisSortOutput", value = "List&lt;V&gt; array-reply list of sorted elements.")
    public static List<Object> sort(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "sortArgs",
                    value = "sort arguments") @GloopObjectParameter(SORT_ARGS_GLOOP_DOC) GloopModel sortArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().sort(key, gloopModelToSortArgs(sortArgs));
    }

    /**
     * Sort the elements in a list, set or sorted set.
     *
     * @param channel  the channel
     * @param key      the key
     * @param sortArgs sort arguments
     * @return Long number of values.
     */
    @GloopComment("Sort the elements in a list, set or sorted set.")
    @GloopParameter(name = "redisSortOutput", value = "Long number of values.")
    public static Long sort(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "streaming channel that receives a call for every value",
                    allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "sortArgs",
                    value = "sort arguments") @GloopObjectParameter(SORT_ARGS_GLOOP_DOC) GloopModel sortArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().sort(channel, key, gloopModelToSortArgs(sortArgs));
    }

    /**
     * Asynchronously sort the elements in a list, set or sorted set.
     *
     * @param key the key
     * @return list&lt;V&gt; array-reply list of sorted elements.
     */
    @GloopComment("Asynchronously sort the elements in a list, set or sorted set.")
    @GloopParameter(name = "redisFutureSortOutput", value = "list&lt;V&gt; array-reply list of sorted elements.")
    public static Future<List<Object>> sortAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().sort(key);
    }

    /**
     * Asynchronously sort the elements in a list, set or sorted set.
     *
     * @param channel the channel
     * @param key     the key
     * @return long number of values.
     */
    @GloopComment("Asynchronously sort the elements in a list, set or sorted set.")
    @GloopParameter(name = "redisFutureSortOutput", value = "long number of values.")
    public static Future<Long> sortAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "streaming channel that receives a call for every value",
                    allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().sort(channel, key);
    }

    /**
     * Asynchronously sort the elements in a list, set or sorted set.
     *
     * @param key      the key
     * @param sortArgs sort arguments
     * @return list&lt;V&gt; array-reply list of sorted elements.
     */
    @GloopComment("Asynchronously sort the elements in a list, set or sorted set.")
    @GloopParameter(name = "redisFutureSortOutput", value = "list&lt;V&gt; array-reply list of sorted elements.")
    public static Future<List<Object>> sortAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "sortArgs",
                    value = "sort arguments") @GloopObjectParameter(SORT_ARGS_GLOOP_DOC) GloopModel sortArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().sort(key, gloopModelToSortArgs(sortArgs));
    }

    /**
     * Asynchronously sort the elements in a list, set or sorted set.
     *
     * @param channel  the channel
     * @param key      the key
     * @param sortArgs sort arguments
     * @return long number of values.
     */
    @GloopComment("Asynchronously sort the elements in a list, set or sorted set.")
    @GloopParameter(name = "redisFutureSortOutput", value = "long number of values.")
    public static Future<Long> sortAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "streaming channel that receives a call for every value",
                    allowNull = false) ValueStreamingChannel<Object> channel,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "sortArgs",
                    value = "sort arguments") @GloopObjectParameter(SORT_ARGS_GLOOP_DOC) GloopModel sortArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().sort(channel, key, gloopModelToSortArgs(sortArgs));
    }

    /**
     * Sort the elements in a list, set or sorted set.
     *
     * @param key         the key
     * @param sortArgs    sort arguments
     * @param destination the destination key to store sort results
     * @return Long number of values.
     */
    @GloopComment("Sort the elements in a list, set or sorted set.")
    @GloopParameter(name = "redisSortStoreOutput", value = "Long number of values.")
    public static Long sortStore(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "sortArgs",
                    value = "sort arguments") @GloopObjectParameter(SORT_ARGS_GLOOP_DOC) GloopModel sortArgs,
            @GloopParameter(name = "destination",
                    value = "the destination key to store sort results",
                    allowNull = false) Object destination,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().sortStore(key, gloopModelToSortArgs(sortArgs), destination);
    }

    /**
     * Asynchronously sort the elements in a list, set or sorted set.
     *
     * @param key         the key
     * @param sortArgs    sort arguments
     * @param destination the destination key to store sort results
     * @return long number of values.
     */
    @GloopComment("Asynchronously sort the elements in a list, set or sorted set.")
    @GloopParameter(name = "redisFutureSortStoreOutput", value = "long number of values.")
    public static Future<Long> sortStoreAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "sortArgs",
                    value = "sort arguments") @GloopObjectParameter(SORT_ARGS_GLOOP_DOC) GloopModel sortArgs,
            @GloopParameter(name = "destination",
                    value = "the destination key to store sort results",
                    allowNull = false) Object destination,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().sortStore(key, gloopModelToSortArgs(sortArgs), destination);
    }

    /**
     * Touch one or more keys. Touch sets the last accessed time for a key. Non-exsitent keys wont get created.
     *
     * @param keys the keys
     * @return Long integer-reply the number of found keys.
     */
    @GloopComment("Touch one or more keys. Touch sets the last accessed time for a key. Non-exsitent keys wont get created.")
    @GloopParameter(name = "redisTouchOutput", value = "Long integer-reply the number of found keys.")
    public static Long touch(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys",
                    value = "the keys",
                    allowNull = false) Object... keys) {
        return getRedisConnection(connectionName, false, context).sync().touch(keys);
    }

    /**
     * Asynchronously touch one or more keys. touch sets the last accessed time for a key. non-exsitent keys wont get
     * created.
     *
     * @param keys the keys
     * @return long integer-reply the number of found keys.
     */
    @GloopComment("Asynchronously touch one or more keys. touch sets the last accessed time for a key. non-exsitent keys wont get\n" +
            "created.")
    @GloopParameter(name = "redisFutureTouchOutput", value = "long integer-reply the number of found keys.")
    public static Future<Long> touchAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "keys",
                    value = "the keys",
                    allowNull = false) Object... keys) {
        return getRedisConnection(connectionName, true, context).async().touch(keys);
    }

    /**
     * Get the time to live for a key.
     *
     * @param key the key
     * @return Long integer-reply TTL in seconds, or a negative value in order to signal an error (see the description
     * above).
     */
    @GloopComment("Get the time to live for a key.")
    @GloopParameter(name = "redisTtlOutput", value = "Long integer-reply TTL in seconds, or a negative value in order to signal an error (see the description\n" +
            "above).")
    public static Long ttl(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().ttl(key);
    }

    /**
     * Asynchronously get the time to live for a key.
     *
     * @param key the key
     * @return long integer-reply tTL in seconds, or a negative value in order to signal an error (see the description
     * above).
     */
    @GloopComment("Asynchronously get the time to live for a key.")
    @GloopParameter(name = "redisFutureTtlOutput", value = "long integer-reply tTL in seconds, or a negative value in order to signal an error (see the description\n" +
            "above).")
    public static Future<Long> ttlAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().ttl(key);
    }

    /**
     * Determine the type stored at key.
     *
     * @param key the key
     * @return String simple-string-reply type of {@code key}, or {@code none} when {@code key} does not exist.
     */
    @GloopComment("Determine the type stored at key.")
    @GloopParameter(name = "redisTypeOutput", value = "String simple-string-reply type of {@code key}, or {@code none} when {@code key} does not exist.")
    public static String type(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().type(key);
    }

    /**
     * Asynchronously determine the type stored at key.
     *
     * @param key the key
     * @return string simple-string-reply type of {@code key}, or {@code none} when {@code key} does not exist.
     */
    @GloopComment("Asynchronously determine the type stored at key.")
    @GloopParameter(name = "redisFutureTypeOutput", value = "string simple-string-reply type of {@code key}, or {@code none} when {@code key} does not exist.")
    public static Future<String> typeAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "key",
                    value = "the key",
                    allowNull = false) Object key,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().type(key);
    }

    /**
     * Incrementally iterate the keys space.
     *
     * @return KeyScanCursor&lt;K&gt; scan cursor.
     */
    @GloopComment("Incrementally iterate the keys space.")
    @GloopParameter(name = "redisScanOutput", value = "KeyScanCursor&lt;K&gt; scan cursor.")
    public static KeyScanCursor<Object> scan(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().scan();
    }

    /**
     * Incrementally iterate the keys space.
     *
     * @param scanArgs scan arguments
     * @return KeyScanCursor&lt;K&gt; scan cursor.
     */
    @GloopComment("Incrementally iterate the keys space.")
    @GloopParameter(name = "redisScanOutput", value = "KeyScanCursor&lt;K&gt; scan cursor.")
    public static KeyScanCursor<Object> scan(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "scanArgs",
                    value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().scan(RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    /**
     * Incrementally iterate the keys space.
     *
     * @param scanCursor cursor to resume from a previous scan, must not be {@literal null}
     * @param scanArgs   scan arguments
     * @return KeyScanCursor&lt;K&gt; scan cursor.
     */
    @GloopComment("Incrementally iterate the keys space.")
    @GloopParameter(name = "redisScanOutput", value = "KeyScanCursor&lt;K&gt; scan cursor.")
    public static KeyScanCursor<Object> scan(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "scanCursor",
                    value = "cursor to resume from a previous scan, must not be {@literal null}",
                    allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "scanArgs",
                    value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().scan(scanCursor, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    /**
     * Incrementally iterate the keys space.
     *
     * @param channel the channel
     * @return StreamScanCursor scan cursor.
     */
    @GloopComment("Incrementally iterate the keys space.")
    @GloopParameter(name = "redisScanOutput", value = "StreamScanCursor scan cursor.")
    public static StreamScanCursor scan(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "streaming channel that receives a call for every key",
                    allowNull = false) KeyStreamingChannel<Object> channel,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().scan(channel);
    }

    /**
     * Incrementally iterate the keys space.
     *
     * @param channel  the channel
     * @param scanArgs scan arguments
     * @return StreamScanCursor scan cursor.
     */
    @GloopComment("Incrementally iterate the keys space.")
    @GloopParameter(name = "redisScanOutput", value = "StreamScanCursor scan cursor.")
    public static StreamScanCursor scan(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "streaming channel that receives a call for every key",
                    allowNull = false) KeyStreamingChannel<Object> channel,
            @GloopParameter(name = "scanArgs",
                    value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().scan(channel, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    /**
     * Incrementally iterate the keys space.
     *
     * @param channel    the channel
     * @param scanCursor cursor to resume from a previous scan, must not be {@literal null}
     * @param scanArgs   scan arguments
     * @return StreamScanCursor scan cursor.
     */
    @GloopComment("Incrementally iterate the keys space.")
    @GloopParameter(name = "redisScanOutput", value = "StreamScanCursor scan cursor.")
    public static StreamScanCursor scan(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "streaming channel that receives a call for every key",
                    allowNull = false) KeyStreamingChannel<Object> channel,
            @GloopParameter(name = "scanCursor",
                    value = "cursor to resume from a previous scan, must not be {@literal null}",
                    allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "scanArgs",
                    value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().scan(channel, scanCursor, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    /**
     * Incrementally iterate the keys space.
     *
     * @param channel    the channel
     * @param scanCursor cursor to resume from a previous scan, must not be {@literal null}
     * @return StreamScanCursor scan cursor.
     */
    @GloopComment("Incrementally iterate the keys space.")
    @GloopParameter(name = "redisScanOutput", value = "StreamScanCursor scan cursor.")
    public static StreamScanCursor scan(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "streaming channel that receives a call for every key",
                    allowNull = false) KeyStreamingChannel<Object> channel,
            @GloopParameter(name = "scanCursor",
                    value = "cursor to resume from a previous scan, must not be {@literal null}",
                    allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().scan(channel, scanCursor);
    }

    /**
     * Incrementally iterate the keys space.
     *
     * @param scanCursor cursor to resume from a previous scan, must not be {@literal null}
     * @return KeyScanCursor&lt;K&gt; scan cursor.
     */
    @GloopComment("Incrementally iterate the keys space.")
    @GloopParameter(name = "redisScanOutput", value = "KeyScanCursor&lt;K&gt; scan cursor.")
    public static KeyScanCursor<Object> scan(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "scanCursor",
                    value = "cursor to resume from a previous scan, must not be {@literal null}",
                    allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().scan(scanCursor);
    }

    /**
     * Asynchronously incrementally iterate the keys space.
     *
     * @return keyScanCursor&lt;K&gt; scan cursor.
     */
    @GloopComment("Asynchronously incrementally iterate the keys space.")
    @GloopParameter(name = "redisFutureScanOutput", value = "keyScanCursor&lt;K&gt; scan cursor.")
    public static Future<KeyScanCursor<Object>> scanAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().scan();
    }

    /**
     * Asynchronously incrementally iterate the keys space.
     *
     * @param scanArgs scan arguments
     * @return keyScanCursor&lt;K&gt; scan cursor.
     */
    @GloopComment("Asynchronously incrementally iterate the keys space.")
    @GloopParameter(name = "redisFutureScanOutput", value = "keyScanCursor&lt;K&gt; scan cursor.")
    public static Future<KeyScanCursor<Object>> scanAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "scanArgs",
                    value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().scan(RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    /**
     * Asynchronously incrementally iterate the keys space.
     *
     * @param scanCursor cursor to resume from a previous scan, must not be {@literal null}
     * @param scanArgs   scan arguments
     * @return keyScanCursor&lt;K&gt; scan cursor.
     */
    @GloopComment("Asynchronously incrementally iterate the keys space.")
    @GloopParameter(name = "redisFutureScanOutput", value = "keyScanCursor&lt;K&gt; scan cursor.")
    public static Future<KeyScanCursor<Object>> scanAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "scanCursor",
                    value = "cursor to resume from a previous scan, must not be {@literal null}",
                    allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "scanArgs",
                    value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().scan(scanCursor, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    /**
     * Asynchronously incrementally iterate the keys space.
     *
     * @param scanCursor cursor to resume from a previous scan, must not be {@literal null}
     * @return keyScanCursor&lt;K&gt; scan cursor.
     */
    @GloopComment("Asynchronously incrementally iterate the keys space.")
    @GloopParameter(name = "redisFutureScanOutput", value = "keyScanCursor&lt;K&gt; scan cursor.")
    public static Future<KeyScanCursor<Object>> scanAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "scanCursor",
                    value = "cursor to resume from a previous scan, must not be {@literal null}",
                    allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().scan(scanCursor);
    }

    /**
     * Asynchronously incrementally iterate the keys space.
     *
     * @param channel the channel
     * @return streamScanCursor scan cursor.
     */
    @GloopComment("Asynchronously incrementally iterate the keys space.")
    @GloopParameter(name = "redisFutureScanOutput", value = "streamScanCursor scan cursor.")
    public static Future<StreamScanCursor> scanAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "streaming channel that receives a call for every key",
                    allowNull = false) KeyStreamingChannel<Object> channel,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().scan(channel);
    }

    /**
     * Asynchronously incrementally iterate the keys space.
     *
     * @param channel  the channel
     * @param scanArgs scan arguments
     * @return streamScanCursor scan cursor.
     */
    @GloopComment("Asynchronously incrementally iterate the keys space.")
    @GloopParameter(name = "redisFutureScanOutput", value = "streamScanCursor scan cursor.")
    public static Future<StreamScanCursor> scanAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "streaming channel that receives a call for every key",
                    allowNull = false) KeyStreamingChannel<Object> channel,
            @GloopParameter(name = "scanArgs",
                    value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().scan(channel, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    /**
     * Asynchronously incrementally iterate the keys space.
     *
     * @param channel    the channel
     * @param scanCursor cursor to resume from a previous scan, must not be {@literal null}
     * @param scanArgs   scan arguments
     * @return streamScanCursor scan cursor.
     */
    @GloopComment("Asynchronously incrementally iterate the keys space.")
    @GloopParameter(name = "redisFutureScanOutput", value = "streamScanCursor scan cursor.")
    public static Future<StreamScanCursor> scanAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "streaming channel that receives a call for every key",
                    allowNull = false) KeyStreamingChannel<Object> channel,
            @GloopParameter(name = "scanCursor",
                    value = "cursor to resume from a previous scan, must not be {@literal null}",
                    allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "scanArgs",
                    value = "scan arguments") @GloopObjectParameter("scanArgs{\n  limit:long:Limit the scan by count:false\n match::Set the match filter:false\n}\n") GloopModel scanArgs,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().scan(channel, scanCursor, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
    }

    /**
     * Asynchronously incrementally iterate the keys space.
     *
     * @param channel    the channel
     * @param scanCursor cursor to resume from a previous scan, must not be {@literal null}
     * @return streamScanCursor scan cursor.
     */
    @GloopComment("Asynchronously incrementally iterate the keys space.")
    @GloopParameter(name = "redisFutureScanOutput", value = "streamScanCursor scan cursor.")
    public static Future<StreamScanCursor> scanAsync(
            @GloopParameter(name = "connectionName",
                    value = "The Martini Runtime Redis connection pool name",
                    allowNull = false) String connectionName,
            @GloopParameter(name = "channel",
                    value = "streaming channel that receives a call for every key",
                    allowNull = false) KeyStreamingChannel<Object> channel,
            @GloopParameter(name = "scanCursor",
                    value = "cursor to resume from a previous scan, must not be {@literal null}",
                    allowNull = false) ScanCursor scanCursor,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().scan(channel, scanCursor);
    }
}
