package io.toro.martini.redis;

import io.lettuce.core.ScriptOutputType;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.martini.database.DataSourceManager;

import java.util.List;
import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;

public class RedisScriptingMethods extends RedisBaseMethods {
    private static final String[] SCRIPT_OUTPUT_TYPES = {"BOOLEAN", "INTEGER", "MULTI", "STATUS", "VALUE"};

    @Autowired
    RedisScriptingMethods(final DataSourceManager dataSourceManager) {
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

    @GloopParameter(name = "redisEvalOutput", value = "script result")
    @GloopComment(value = "Execute a Lua script server side.")
    public static Object eval(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "script", value = "Lua 5.1 script.", allowNull = false) final String script,
                    @GloopParameter(name = "type", choices = {"BOOLEAN", "INTEGER", "MULTI", "STATUS", "VALUE"}, value = "output type", allowNull = false) final String type,
                    @GloopParameter(name = "context") final GloopExecutionContext context,
                    @GloopParameter(name = "keys", value = "key names", allowNull = false) final Object... keys) {
        return getRedisConnection(connectionName, false, context).sync().eval(script, ScriptOutputType.valueOf(type), keys);
    }

    @GloopParameter(name = "redisEvalOutput", value = "script result")
    @GloopComment(value = "Execute a Lua script server side.")
    public static Object eval(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "script", value = "Lua 5.1 script.", allowNull = false) final String script,
                    @GloopParameter(name = "type", choices = {"BOOLEAN", "INTEGER", "MULTI", "STATUS", "VALUE"}, value = "the type", allowNull = false) final String type,
                    @GloopParameter(name = "keys", value = "the keys", allowNull = false) final Object[] keys,
                    @GloopParameter(name = "context") final GloopExecutionContext context,
                    @GloopParameter(name = "values", value = "the values", allowNull = false) final Object... values) {
        return getRedisConnection(connectionName, false, context).sync().eval(script, ScriptOutputType.valueOf(type), keys, values);
    }

    @GloopParameter(name = "redisFutureEvalOutput", value = "script result")
    @GloopComment(value = "Asynchronously execute a lua script server side.")
    public static Future<Object> evalAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "script", value = "lua 5.1 script.", allowNull = false) final String script,
                    @GloopParameter(name = "type", choices = {"BOOLEAN", "INTEGER", "MULTI", "STATUS", "VALUE"}, value = "output type", allowNull = false) final String type,
                    @GloopParameter(name = "context") final GloopExecutionContext context,
                    @GloopParameter(name = "keys", value = "key names", allowNull = false) final Object... keys) {
        return getRedisConnection(connectionName, true, context).async().eval(script, ScriptOutputType.valueOf(type), keys);
    }

    @GloopParameter(name = "redisFutureEvalOutput", value = "script result")
    @GloopComment(value = "Asynchronously execute a lua script server side.")
    public static Future<Object> evalAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "script", value = "lua 5.1 script.", allowNull = false) final String script,
                    @GloopParameter(name = "type", choices = {"BOOLEAN", "INTEGER", "MULTI", "STATUS", "VALUE"}, value = "the type", allowNull = false) final String type,
                    @GloopParameter(name = "keys", value = "the keys", allowNull = false) final Object[] keys,
                    @GloopParameter(name = "context") final GloopExecutionContext context,
                    @GloopParameter(name = "values", value = "the values", allowNull = false) final Object... values) {
        return getRedisConnection(connectionName, true, context).async().eval(script, ScriptOutputType.valueOf(type), keys, values);
    }

    @GloopParameter(name = "redisEvalshaOutput", value = "script result")
    @GloopComment(value = "Evaluates a script cached on the server side by its SHA1 digest")
    public static Object evalsha(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "digest", value = "SHA1 of the script", allowNull = false) final String digest,
                    @GloopParameter(name = "type", choices = {"BOOLEAN", "INTEGER", "MULTI", "STATUS", "VALUE"}, value = "the type", allowNull = false) final String type,
                    @GloopParameter(name = "context") final GloopExecutionContext context,
                    @GloopParameter(name = "keys", value = "the keys", allowNull = false) final Object... keys) {
        return getRedisConnection(connectionName, false, context).sync().evalsha(digest, ScriptOutputType.valueOf(type), keys);
    }

    @GloopParameter(name = "redisEvalshaOutput", value = "script result")
    @GloopComment(value = "Execute a Lua script server side.")
    public static Object evalsha(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "digest", value = "SHA1 of the script", allowNull = false) final String digest,
                    @GloopParameter(name = "type", choices = {"BOOLEAN", "INTEGER", "MULTI", "STATUS", "VALUE"}, value = "the type", allowNull = false) final String type,
                    @GloopParameter(name = "keys", value = "the keys", allowNull = false) final Object[] keys,
                    @GloopParameter(name = "context") final GloopExecutionContext context,
                    @GloopParameter(name = "values", value = "the values", allowNull = false) final Object... values) {
        return getRedisConnection(connectionName, false, context).sync().evalsha(digest, ScriptOutputType.valueOf(type), keys, values);
    }

    @GloopParameter(name = "redisFutureEvalshaOutput", value = "script result")
    @GloopComment(value = "Asynchronously evaluates a script cached on the server side by its sHA1 digest")
    public static Future<Object> evalshaAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "digest", value = "sHA1 of the script", allowNull = false) final String digest,
                    @GloopParameter(name = "type", choices = {"BOOLEAN", "INTEGER", "MULTI", "STATUS", "VALUE"}, value = "the type", allowNull = false) final String type,
                    @GloopParameter(name = "context") final GloopExecutionContext context,
                    @GloopParameter(name = "keys", value = "the keys", allowNull = false) final Object... keys) {
        return getRedisConnection(connectionName, true, context).async().evalsha(digest, ScriptOutputType.valueOf(type), keys);
    }

    @GloopParameter(name = "redisFutureEvalshaOutput", value = "script result")
    @GloopComment(value = "Asynchronously execute a lua script server side.")
    public static <T> Future<T> evalshaAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "digest", value = "sHA1 of the script", allowNull = false) final String digest,
                    @GloopParameter(name = "type", choices = {"BOOLEAN", "INTEGER", "MULTI", "STATUS", "VALUE"}, value = "the type", allowNull = false) final String type,
                    @GloopParameter(name = "keys", value = "the keys", allowNull = false) final Object[] keys,
                    @GloopParameter(name = "context") final GloopExecutionContext context,
                    @GloopParameter(name = "values", value = "the values", allowNull = false) final Object... values) {
        return getRedisConnection(connectionName, true, context).async().evalsha(digest, ScriptOutputType.valueOf(type), keys, values);
    }

    @GloopParameter(name = "redisScriptExistsOutput", value = "List&lt;Boolean&gt; array-reply The command returns an array of integers that correspond to the specified\n"
                    + "SHA1         digest arguments. For every corresponding SHA1 digest of a script that actually exists in the script\n"
                    + "cache, an 1         is returned, otherwise 0 is returned.")
    @GloopComment(value = "Check existence of scripts in the script cache.")
    public static List<Boolean> scriptExists(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context,
                    @GloopParameter(name = "digests", value = "script digests", allowNull = false) final String... digests) {
        return getRedisConnection(connectionName, false, context).sync().scriptExists(digests);
    }

    @GloopParameter(name = "redisFutureScriptExistsOutput", value = "list&lt;Boolean&gt; array-reply the command returns an array of integers that correspond to the specified\n"
                    + "sHA1         digest arguments. for every corresponding sHA1 digest of a script that actually exists in the script\n"
                    + "cache, an 1         is returned, otherwise 0 is returned.")
    @GloopComment(value = "Asynchronously check existence of scripts in the script cache.")
    public static Future<List<Boolean>> scriptExistsAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context,
                    @GloopParameter(name = "digests", value = "script digests", allowNull = false) final String... digests) {
        return getRedisConnection(connectionName, true, context).async().scriptExists(digests);
    }

    @GloopParameter(name = "redisScriptFlushOutput", value = "String simple-string-reply")
    @GloopComment(value = "Remove all the scripts from the script cache.")
    public static String scriptFlush(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().scriptFlush();
    }

    @GloopParameter(name = "redisFutureScriptFlushOutput", value = "string simple-string-reply")
    @GloopComment(value = "Asynchronously remove all the scripts from the script cache.")
    public static Future<String> scriptFlushAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().scriptFlush();
    }

    @GloopParameter(name = "redisScriptKillOutput", value = "String simple-string-reply")
    @GloopComment(value = "Kill the script currently in execution.")
    public static String scriptKill(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().scriptKill();
    }

    @GloopParameter(name = "redisFutureScriptKillOutput", value = "string simple-string-reply")
    @GloopComment(value = "Asynchronously kill the script currently in execution.")
    public static Future<String> scriptKillAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().scriptKill();
    }

    @GloopParameter(name = "redisScriptLoadOutput", value = "String bulk-string-reply This command returns the SHA1 digest of the script added into the script cache.")
    @GloopComment(value = "Load the specified Lua script into the script cache.")
    public static String scriptLoad(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "script", value = "script content", allowNull = false) final Object script,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().scriptLoad(script);
    }

    @GloopParameter(name = "redisFutureScriptLoadOutput", value = "string bulk-string-reply this command returns the sHA1 digest of the script added into the script cache.")
    @GloopComment(value = "Asynchronously load the specified lua script into the script cache.")
    public static Future<String> scriptLoadAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "script", value = "script content", allowNull = false) final Object script,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().scriptLoad(script);
    }

    @GloopParameter(name = "redisDigestOutput", value = "the SHA1 value")
    @GloopComment(value = "Create a SHA1 digest from a Lua script.")
    public static String digest(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "script", value = "script content", allowNull = false) final Object script,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().digest(script);
    }

    @GloopParameter(name = "redisFutureDigestOutput", value = "the sHA1 value")
    @GloopComment(value = "Asynchronously create a SHA1 digest from a lua script.")
    public static String digestAsync(
                    @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
                    @GloopParameter(name = "script", value = "script content", allowNull = false) final Object script,
                    @GloopParameter(name = "context") final GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().digest(script);
    }
}
