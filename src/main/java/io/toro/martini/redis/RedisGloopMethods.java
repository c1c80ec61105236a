package io.toro.martini.redis;

import io.lettuce.core.KeyScanCursor;
import io.lettuce.core.ScanArgs;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.builder.GloopModelBuilder;
import io.toro.gloop.object.builder.GloopObjectObjectBuilder;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.gloop.redis.GloopRedisCodec;
import io.toro.gloop.redis.cursor.RedisInputCursor;
import io.toro.gloop.redis.cursor.RedisKeyScanCursor;
import io.toro.gloop.redis.cursor.RedisOutputCursor;
import io.toro.martini.database.DataSourceManager;

import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;

public class RedisGloopMethods extends RedisBaseMethods {

    private static final String GLOOP_OUTPUT_CURSOR = "output{\n" +
            "  redisOutputCursor[]{\n" +
            "    redisKey\n" +
            "    redisValue:object\n" +
            "  }\n" +
            "}";

    @Autowired
    RedisGloopMethods(DataSourceManager dataSourceManager) {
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

    @GloopParameter(name = "redisFutureGloopGetOutput", value = "The value as a gloop model (if it exists)")
    @GloopComment("Asynchronous single Gloop model get.")
    public static Future<GloopModel> gloopGetAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                   @GloopParameter(name = "key",
                                                           value = "the key of the record", allowNull = false) Object key,
                                                   @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, new GloopRedisCodec(), true, context).async().get(key);
    }

    @GloopParameter(name = "redisGloopGetOutput", value = "String simple-string-reply {@code OK} if {@code SET} was " +
            "executed correctly.")
    @GloopComment("Single Gloop model get.")
    public static GloopModel gloopGet(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
                                      @GloopParameter(name = "key",
                                              value = "the key of the record", allowNull = false) Object key,
                                      @GloopParameter(name = "context") GloopExecutionContext context) {
        return (GloopModel) getRedisConnection(connectionName, new GloopRedisCodec(), false, context).sync().get(key);
    }

    @GloopParameter(name = "redisFutureGloopSetOutput", value = "String simple-string-reply {@code OK} if {@code SET} " +
            "was executed correctly.")
    @GloopComment("Asynchronous single Gloop model set.")
    public static Future<String> gloopSetAsync(@GloopParameter(name = "connectionName", value = "The Martini " +
            "Runtime Redis connection pool name", allowNull = false) String connectionName,
                                               @GloopParameter(name = "key",
                                                       value = "the key of the record", allowNull = false) Object key,
                                               @GloopParameter(name = "value",
                                                       value = "the Gloop Object which is the value", allowNull = false) GloopModel value,
                                               @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, new GloopRedisCodec(), true, context).async().set(key, value);
    }

    @GloopParameter(name = "redisGloopSetOutput", value = "String simple-string-reply {@code OK} if {@code SET} was " +
            "executed correctly.")
    @GloopComment("Single Gloop model set.")
    public static String gloopSet(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis " +
            "connection pool name", allowNull = false) String connectionName,
                                  @GloopParameter(name = "key", value = "the key of the record", allowNull = false) Object key,
                                  @GloopParameter(name = "value", value = "the Gloop Object which is the value", allowNull = false) GloopModel value,
                                  @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, new GloopRedisCodec(), false, context).sync().set(key, value);
    }

    @GloopComment("Opens a cursor that can be used to bulk-write data to a redis database. Gloop Models are written " +
            "as json, whereas\n" +
            "other objects as written using the output of the {@link java.lang.Object#toString()} method")
    @GloopObjectParameter(GLOOP_OUTPUT_CURSOR)
    public static GloopModel openRedisOutputCursor(@GloopParameter(name = "connectionName", value = "The Martini " +
            "Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                   @GloopParameter(name = "batchSize", allowNull = false, value =
                                                           "How many records to queue before writing them to the database",
                                                           defaultValue = "1000") int batchSize,
                                                   @GloopParameter(name = "timeout", allowNull = false, value =
                                                           "How long to wait (in seconds) before throwing an exception whil writing a batch to thte database",
                                                           defaultValue = "5") int timeout,
                                                   @GloopParameter(name = "context") GloopExecutionContext context) {
        GloopModel outputModel = GloopObject.fromGloopDoc(GLOOP_OUTPUT_CURSOR);
        outputModel.put("redisOutputCursor", new RedisOutputCursor(getRedisConnection(connectionName, null, true, context), batchSize, timeout, context));
        return outputModel;
    }

    @GloopComment("Opens a cursor that can be used to bulk-write data to a redis database. Gloop Models are written " +
            "as json, whereas\n" +
            "other objects as written using the output of the {@link java.lang.Object#toString()} method")
    @GloopObjectParameter("output{\n" +
            "  redisKeyValues[]{\n" +
            "    key:object\n" +
            "    value:object\n" +
            "  }\n" +
            "}")
    public static GloopModel openRedisInputCursor(@GloopParameter(name = "connectionName", value = "The Martini " +
            "Runtime Redis connection pool name", allowNull = false) String connectionName,
                                                  @GloopParameter(name = "scanArgs", value = "Scan arguments")
                                                  @GloopObjectParameter("scanArgs{\n" +
                                                          "  limit:long:Limit the scan by count:false\n" +
                                                          " match::Set the match filter:false\n" +
                                                          "}\n") GloopModel scanArgs,
                                                  @GloopParameter(name = "context") GloopExecutionContext context) {
        StatefulRedisConnection statefulRedisConnection = getRedisConnection(connectionName, new GloopRedisCodec(),
                false, context);
        ScanArgs args = RedisUtilMethods.gloopModelToScanArgs(scanArgs);
        KeyScanCursor cursor = statefulRedisConnection.sync().scan(args);
        GloopModel outputModel = GloopObject.fromGloopDoc("output{\n" +
                "  redisKeyValues[]{\n" +
                "    key:object\n" +
                "    value:object\n" +
                "  }\n" +
                "}");
        outputModel.put("redisKeyValues", new RedisInputCursor(statefulRedisConnection, cursor, args, context));
        return outputModel;
    }

    @GloopParameter("keys of the cursor as a Gloop Cursor")
    @GloopComment("Gets a KeyScanCursor as a Gloop Cursor. If you want to iterate over a redis database, use the {@link\n" +
            "RedisKeyMethods#scan(String)} method or any other scan method to get the initial KeyScanCursor. Then call this\n" +
            "(with the same connection name) to convert the Redis KeyScanCursor to a GloopCursor")
    @GloopObjectParameter("output{\n" +
            "  redisKeys[]:object\n" +
            "}")
    public static GloopModel getKeyScanCursorAsGloopCursor(@GloopParameter(name = "connectionName", allowNull = false)
                                                                   String connectionName,
                                                           @GloopParameter(name = "keyScanCursor", value =
                                                                   "The KeyScanCursor to get the keys from", allowNull = false)
                                                                   KeyScanCursor keyScanCursor,
                                                           @GloopParameter(name = "context") GloopExecutionContext context) {
        GloopModel output = GloopModelBuilder.New("output").property(GloopObjectObjectBuilder.New("redisKeys").array(true)).build();
        output.put("redisKeys", new RedisKeyScanCursor(getRedisConnection(connectionName, false, context), keyScanCursor, new ScanArgs(), context));
        return output;
    }
}
