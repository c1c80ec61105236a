package io.toro.martini.redis;

import io.lettuce.core.KillArgs;
import io.lettuce.core.UnblockType;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.lettuce.core.protocol.CommandType;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;
import io.toro.martini.database.DataSourceManager;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;

public class RedisServerMethods extends RedisBaseMethods {

    private static final String KILL_ARGS_GLOOP_DOC = "killArgs{\n" +
            "  skipme:boolean:By default this option is enabled, that is, the client calling the command" +
            " will not get killed, however setting this option to false" +
            " will have the effect of also killing the client calling the command\n" +
            " addr::Kill the client at this address\n" +
            " id:long:Kill the client with this client id\n" +
            " type::This closes the connections of all the clients in the specified {@link Type class}." +
            " Note that clients blocked into the {@link Type MONITOR} command are considered to belong to" +
            " the normal class:false::['NORMAL','MASTER','SLAVE','PUBSUB']\n" +
            "}";

    private static final String COMMAND_TYPE_GLOOP_DOC ="commandType[]:::false::['APPEND','ASKING','AUTH','BGREWRITEAOF','BGSAVE','BITCOUNT'," +
            "'BITFIELD','BITOP','BITPOS','BLPOP','BRPOP','BRPOPLPUSH','BZPOPMAX','BZPOPMIN','CLIENT','CLUSTER','COMMAND','CONFIG','DBSIZE'," +
            "'DEBUG','DECR','DECRBY','DEL','DISCARD','DUMP','ECHO','EVAL','EVALSHA','EXEC','EXISTS','EXPIRE','EXPIREAT','FLUSHALL','FLUSHDB'," +
            "'GEOADD','GEODECODE','GEODIST','GEOENCODE','GEOHASH','GEOPOS','GEORADIUS','GEORADIUSBYMEMBER','GEORADIUSBYMEMBER_RO','GEORADIUS_RO'," +
            "'GET','GETBIT','GETRANGE','GETSET','HDEL','HEXISTS','HGET','HGETALL','HINCRBY','HINCRBYFLOAT','HKEYS','HLEN','HMGET','HMSET','HSCAN'," +
            "'HSET','HSETNX','HSTRLEN','HVALS','INCR','INCRBY','INCRBYFLOAT','INFO','KEYS','LASTSAVE','LINDEX','LINSERT','LLEN','LPOP','LPUSH'," +
            "'LPUSHX','LRANGE','LREM','LSET','LTRIM','MGET','MIGRATE','MONITOR','MOVE','MSET','MSETNX','MULTI','MYID','OBJECT','PERSIST','PEXPIRE'," +
            "'PEXPIREAT','PFADD','PFCOUNT','PFMERGE','PING','PSETEX','PSUBSCRIBE','PTTL','PUBLISH','PUBSUB','PUNSUBSCRIBE','QUIT','RANDOMKEY'," +
            "'READONLY','READWRITE','RENAME','RENAMENX','RESTORE','ROLE','RPOP','RPOPLPUSH','RPUSH','RPUSHX','SADD','SAVE','SCAN','SCARD','SCRIPT'," +
            "'SDIFF','SDIFFSTORE','SELECT','SENTINEL','SET','SETBIT','SETEX','SETNX','SETRANGE','SHUTDOWN','SINTER','SINTERSTORE','SISMEMBER'," +
            "'SLAVEOF','SLOWLOG','SMEMBERS','SMOVE','SORT','SPOP','SRANDMEMBER','SREM','SSCAN','STRLEN','SUBSCRIBE','SUNION','SUNIONSTORE'," +
            "'SWAPDB','SYNC','TIME','TOUCH','TTL','TYPE','UNLINK','UNSUBSCRIBE','UNWATCH','WAIT','WATCH','XACK','XADD','XCLAIM','XDEL','XGROUP'," +
            "'XINFO','XLEN','XPENDING','XRANGE','XREAD','XREADGROUP','XREVRANGE','XTRIM','ZADD','ZCARD','ZCOUNT','ZINCRBY','ZINTERSTORE','ZLEXCOUNT'," +
            "'ZPOPMAX','ZPOPMIN','ZRANGE','ZRANGEBYLEX','ZRANGEBYSCORE','ZRANK','ZREM','ZREMRANGEBYLEX','ZREMRANGEBYRANK','ZREMRANGEBYSCORE'," +
            "'ZREVRANGE','ZREVRANGEBYLEX','ZREVRANGEBYSCORE','ZREVRANK','ZSCAN','ZSCORE','ZUNIONSTORE']";

    @Autowired
    RedisServerMethods(DataSourceManager dataSourceManager) {
        super(dataSourceManager);
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(String connectionName,
                                                                boolean isAsync,
                                                                GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, isAsync, context);
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(String connectionName,
                                                                RedisCodec codec,
                                                                boolean isAsync,
                                                                GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, codec, isAsync, context);
    }

    @GloopParameter(name = "redisBgrewriteaofOutput", value = "String simple-string-reply always {@code OK}.")
    @GloopComment("Asynchronously rewrite the append-only file.")
    public static String bgrewriteaof(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                              String connectionName,
                                      @GloopParameter(name = "context")
                                              GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .bgrewriteaof();
    }

    @GloopParameter(name = "redisFutureBgrewriteaofOutput", value = "string simple-string-reply always {@code oK}.")
    @GloopComment("Asynchronously asynchronously rewrite the append-only file.")
    public static Future<String> bgrewriteaofAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                              String connectionName,
                                      @GloopParameter(name = "context")
                                              GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .bgrewriteaof();
    }

    @GloopParameter(name = "redisBgsaveOutput", value = "String simple-string-reply")
    @GloopComment("Asynchronously save the dataset to disk.")
    public static String bgsave(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                        String connectionName,
                                @GloopParameter(name = "context")
                                        GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .bgsave();
    }

    @GloopParameter(name = "redisFutureBgsaveOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously asynchronously save the dataset to disk.")
    public static Future<String> bgsaveAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                        String connectionName,
                                @GloopParameter(name = "context")
                                        GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .bgsave();
    }

    @GloopParameter(name = "redisClientGetnameOutput", value = "K bulk-string-reply The connection name, or a null bulk reply if no name is set.")
    @GloopComment("Get the current connection name.")
    public static Object clientGetname(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                               String connectionName,
                                       @GloopParameter(name = "context")
                                               GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .clientGetname();
    }

    @GloopParameter(name = "redisFutureClientGetnameOutput", value = "k bulk-string-reply the connection name, or a null bulk reply if no name is set.")
    @GloopComment("Asynchronously get the current connection name.")
    public static Future<Object> clientGetnameAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                               String connectionName,
                                       @GloopParameter(name = "context")
                                               GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .clientGetname();
    }

    @GloopParameter(name = "redisClientSetnameOutput", value = "simple-string-reply {@code OK} if the connection name was successfully set.")
    @GloopComment("Set the current connection name.")
    public static String clientSetname(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                               String connectionName,
                                       @GloopParameter(name = "name", value = "the client name", allowNull = false)
                                               Object name,
                                       @GloopParameter(name = "context")
                                               GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .clientSetname(name);
    }

    @GloopParameter(name = "redisFutureClientSetnameOutput", value = "simple-string-reply {@code oK} if the connection name was successfully set.")
    @GloopComment("Asynchronously set the current connection name.")
    public static Future<String> clientSetnameAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                               String connectionName,
                                       @GloopParameter(name = "name", value = "the client name", allowNull = false)
                                               Object name,
                                       @GloopParameter(name = "context")
                                               GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .clientSetname(name);
    }

    @GloopParameter(name = "redisClientKillOutput", value = "String simple-string-reply {@code OK} if the connection exists and has been closed")
    @GloopComment("Kill the connection of a client identified by ip:port.")
    public static String clientKill(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                            String connectionName,
                                    @GloopParameter(name = "addr", value = "ip:port", allowNull = false)
                                            String addr,
                                    @GloopParameter(name = "context")
                                            GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .clientKill(addr);
    }

    @GloopParameter(name = "redisClientKillOutput", value = "Long integer-reply number of killed connections")
    @GloopComment("Kill connections of clients which are filtered by {@code killArgs}")
    public static Long clientKill(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                          String connectionName,
                                  @GloopParameter(name = "killArgs", value = "args for the kill operation")
                                  @GloopObjectParameter(KILL_ARGS_GLOOP_DOC)
                                          GloopModel killArgs,
                                  @GloopParameter(name = "context")
                                          GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .clientKill(gloopModelToKillArgs(killArgs));
    }

    @GloopParameter(name = "redisFutureClientKillOutput", value = "string simple-string-reply {@code oK} if the connection exists and has been closed")
    @GloopComment("Asynchronously kill the connection of a client identified by ip:port.")
    public static Future<String> clientKillAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                       String connectionName,
                                                 @GloopParameter(name = "addr", value = "ip:port", allowNull = false)
                                                       String addr,
                                                 @GloopParameter(name = "context")
                                                       GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .clientKill(addr);
    }

    @GloopParameter(name = "redisFutureClientKillOutput", value = "long integer-reply number of killed connections")
    @GloopComment("Asynchronously kill connections of clients which are filtered by {@code killArgs}")
    public static Future<Long> clientKillAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                               @GloopParameter(name = "killArgs",
                                                       value = "args for the kill operation")
                                               @GloopObjectParameter(KILL_ARGS_GLOOP_DOC)
                                                       GloopModel killArgs,
                                               @GloopParameter(name = "context")
                                                       GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .clientKill(gloopModelToKillArgs(killArgs));
    }

    @GloopParameter(name = "redisClientUnblockOutput", value = "Long integer-reply number of unblocked connections.")
    @GloopComment("Unblock the specified blocked client.")
    public static Long clientUnblock(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                             String connectionName,
                                     @GloopParameter(name = "id", value = "the client id.", allowNull = false)
                                             long id,
                                     @GloopParameter(name = "type", allowNull = false,
                                             choices = {"TIMEOUT", "ERROR"}, value = "unblock type.")
                                             String type,
                                     @GloopParameter(name = "context")
                                             GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .clientUnblock(id, UnblockType.valueOf(type));
    }

    @GloopParameter(name = "redisFutureClientUnblockOutput", value = "long integer-reply number of unblocked connections.")
    @GloopComment("Asynchronously unblock the specified blocked client.")
    public static Future<Long> clientUnblockAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "id", value = "the client id.", allowNull = false)
                                                     long id,
                                             @GloopParameter(name = "type", allowNull = false,
                                                     choices = {"TIMEOUT", "ERROR"}, value = "unblock type.")
                                                     String type,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .clientUnblock(id, UnblockType.valueOf(type));
    }

    @GloopParameter(name = "redisClientPauseOutput", value = "String simple-string-reply The command returns OK or an error if the timeout is invalid.")
    @GloopComment("Stop processing commands from clients for some time.")
    public static String clientPause(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                             String connectionName,
                                     @GloopParameter(name = "timeout", value = "the timeout value in milliseconds",
                                             allowNull = false)
                                             long timeout,
                                     @GloopParameter(name = "context")
                                             GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .clientPause(timeout);
    }

    @GloopParameter(name = "redisFutureClientPauseOutput", value = "string simple-string-reply the command returns oK or an error if the timeout is invalid.")
    @GloopComment("Asynchronously stop processing commands from clients for some time.")
    public static Future<String> clientPauseAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "timeout", value = "the timeout value in milliseconds",
                                                     allowNull = false)
                                                     long timeout,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .clientPause(timeout);
    }

    @GloopParameter(name = "redisClientListOutput", value = "String bulk-string-reply a unique string, formatted as follows: One client connection per line (separated\nby LF), " +
            "        each line is composed of a succession of property=value fields separated by a space character.")
    @GloopComment("Get the list of client connections.")
    public static String clientList(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                            String connectionName,
                                    @GloopParameter(name = "context")
                                            GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .clientList();
    }

    @GloopParameter(name = "redisFutureClientListOutput", value = "string bulk-string-reply a unique string, formatted as follows: one client connection per line (separated\nby lF), " +
            "        each line is composed of a succession of property=value fields separated by a space character.")
    @GloopComment("Asynchronously get the list of client connections.")
    public static Future<String> clientListAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .clientList();
    }

    @GloopParameter(name = "redisCommandOutput", value = "List&lt;Object&gt; array-reply")
    @GloopComment("Returns an array reply of details about all Redis commands.")
    public static List<Object> command(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                               String connectionName,
                                       @GloopParameter(name = "context")
                                               GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .command();
    }

    @GloopParameter(name = "redisFutureCommandOutput", value = "list&lt;Object&gt; array-reply")
    @GloopComment("Asynchronously returns an array reply of details about all redis commands.")
    public static Future<List<Object>> commandAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .command();
    }

    @GloopParameter(name = "redisCommandInfoOutput", value = "List&lt;Object&gt; array-reply")
    @GloopComment("Returns an array reply of details about the requested commands.")
    public static List<Object> commandInfo(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context,
                                           @GloopParameter(name = "commandType",
                                                   value = "the commands to query for")
                                           @GloopObjectParameter(COMMAND_TYPE_GLOOP_DOC)
                                                                   String... commandType) {
        return getRedisConnection(connectionName, false, context).sync()
                .commandInfo(commandType);
    }

    @GloopParameter(name = "redisCommandInfoOutput", value = "List&lt;Object&gt; array-reply")
    @GloopComment("Returns an array reply of details about the requested commands.")
    public static List<Object> commandInfo(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context,
                                           @GloopParameter(name = "commands", value = "the commands to query for",
                                                   allowNull = false)
                                                   CommandType... commands) {
        return getRedisConnection(connectionName, false, context).sync()
                .commandInfo(commands);
    }

    @GloopParameter(name = "redisFutureCommandInfoOutput", value = "list&lt;Object&gt; array-reply")
    @GloopComment("Asynchronously returns an array reply of details about the requested commands.")
    public static Future<List<Object>> commandInfoAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context,
                                           @GloopParameter(name = "commands", value = "the commands to query for",
                                                   allowNull = false)
                                                   CommandType... commands) {
        return getRedisConnection(connectionName, true, context).async()
                .commandInfo(commands);
    }

    @GloopParameter(name = "redisFutureCommandInfoOutput", value = "list&lt;Object&gt; array-reply")
    @GloopComment("Asynchronously returns an array reply of details about the requested commands.")
    public static Future<List<Object>> commandInfoAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context,
                                           @GloopParameter(name = "commandType",
                                                   value = "the commands to query for")
                                               @GloopObjectParameter(COMMAND_TYPE_GLOOP_DOC)
                                                   String... commandType) {
        return getRedisConnection(connectionName, true, context).async()
                .commandInfo(commandType);
    }

    @GloopParameter(name = "redisCommandCountOutput", value = "Long integer-reply of number of total commands in this Redis server.")
    @GloopComment("Get total number of Redis commands.")
    public static Long commandCount(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                            String connectionName,
                                    @GloopParameter(name = "context")
                                            GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .commandCount();
    }

    @GloopParameter(name = "redisFutureCommandCountOutput", value = "long integer-reply of number of total commands in this redis server.")
    @GloopComment("Asynchronously get total number of redis commands.")
    public static Future<Long> commandCountAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .commandCount();
    }

    @GloopParameter(value = "Map&lt;String, String&gt; bulk-string-reply")
    @GloopComment("Get the value of a configuration parameter.")
    @GloopObjectParameter("redisMap[]{\n" +
            "  name:object\n" +
            "  value:object\n" +
            "}\n")
    public static GloopModel configGet(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                 String connectionName,
                                         @GloopParameter(name = "parameter", value = "name of the parameter",
                                                 allowNull = false)
                                                 String parameter,
                                         @GloopParameter(name = "context")
                                                 GloopExecutionContext context) {
        return RedisUtilMethods.getMapAsGloopModel(
                getRedisConnection(connectionName, false, context).sync()
                        .configGet(parameter));
    }

    @GloopParameter(name = "redisFutureConfigGetOutput", value = "map&lt;String, string&gt; bulk-string-reply")
    @GloopComment("Asynchronously get the value of a configuration parameter.")
    public static Future<Map<String, String>> configGetAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                       String connectionName,
                                               @GloopParameter(name = "parameter", value = "name of the parameter",
                                                 allowNull = false)
                                                       String parameter,
                                               @GloopParameter(name = "context")
                                                       GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .configGet(parameter);
    }

    @GloopParameter(name = "redisConfigResetstatOutput", value = "String simple-string-reply always {@code OK}.")
    @GloopComment("Reset the stats returned by INFO.")
    public static String configResetstat(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                 String connectionName,
                                         @GloopParameter(name = "context")
                                                 GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .configResetstat();
    }

    @GloopParameter(name = "redisFutureConfigResetstatOutput", value = "string simple-string-reply always {@code oK}.")
    @GloopComment("Asynchronously reset the stats returned by iNFO.")
    public static Future<String> configResetstatAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                       String connectionName,
                                               @GloopParameter(name = "context")
                                                       GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .configResetstat();
    }

    @GloopParameter(name = "redisConfigRewriteOutput", value = "String simple-string-reply {@code OK} when the configuration was rewritten properly. Otherwise an error\nis " +
            "        returned.")
    @GloopComment("Rewrite the configuration file with the in memory configuration.")
    public static String configRewrite(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                               String connectionName,
                                       @GloopParameter(name = "context")
                                               GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .configRewrite();
    }

    @GloopParameter(name = "redisFutureConfigRewriteOutput", value = "string simple-string-reply {@code oK} when the configuration was rewritten properly. otherwise an error\nis " +
            "        returned.")
    @GloopComment("Asynchronously rewrite the configuration file with the in memory configuration.")
    public static Future<String> configRewriteAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .configRewrite();
    }

    @GloopParameter(name = "redisConfigSetOutput", value = "String simple-string-reply: {@code OK} when the configuration was set properly. Otherwise an error is\n" +
            "returned.")
    @GloopComment("Set a configuration parameter to the given value.")
    public static String configSet(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                           String connectionName,
                                   @GloopParameter(name = "parameter", value = "the parameter name", allowNull = false)
                                           String parameter,
                                   @GloopParameter(name = "value", value = "the parameter value", allowNull = false)
                                           String value,
                                   @GloopParameter(name = "context")
                                           GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .configSet(parameter, value);
    }

    @GloopParameter(name = "redisFutureConfigSetOutput", value = "string simple-string-reply: {@code oK} when the configuration was set properly. otherwise an error is\n" +
            "returned.")
    @GloopComment("Asynchronously set a configuration parameter to the given value.")
    public static Future<String> configSetAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "parameter", value = "the parameter name",
                                                   allowNull = false)
                                                     String parameter,
                                             @GloopParameter(name = "value", value = "the parameter value",
                                                   allowNull = false)
                                                     String value,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .configSet(parameter, value);
    }

    @GloopParameter(name = "redisDbsizeOutput", value = "Long integer-reply")
    @GloopComment("Return the number of keys in the selected database.")
    public static Long dbsize(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                      String connectionName,
                              @GloopParameter(name = "context")
                                      GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .dbsize();
    }

    @GloopParameter(name = "redisFutureDbsizeOutput", value = "long integer-reply")
    @GloopComment("Asynchronously return the number of keys in the selected database.")
    public static Future<Long> dbsizeAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .dbsize();
    }

    @GloopParameter(name = "redisDebugCrashAndRecoverOutput", value = "String simple-string-reply")
    @GloopComment("Crash and recover")
    public static String debugCrashAndRecover(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                               String connectionName,
                                       @GloopParameter(name = "delay",
                                               value = "optional delay in milliseconds") Long delay,
                                       @GloopParameter(name = "context")
                                               GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .debugCrashAndRecover(delay);
    }

    @GloopParameter(name = "redisFutureDebugCrashAndRecoverOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously crash and recover")
    public static Future<String> debugCrashAndRecoverAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "delay",
                                                     value = "optional delay in milliseconds") Long delay,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .debugCrashAndRecover(delay);
    }

    @GloopParameter(name = "redisDebugHtstatsOutput", value = "String simple-string-reply")
    @GloopComment("Get debugging information about the internal hash-table state.")
    public static String debugHtstats(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                          String connectionName,
                                  @GloopParameter(name = "db", value = "the database number", allowNull = false)
                                          int db,
                                  @GloopParameter(name = "context")
                                          GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .debugHtstats(db);
    }

    @GloopParameter(name = "redisFutureDebugHtstatsOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously get debugging information about the internal hash-table state.")
    public static Future<String> debugHtstatsAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "db", value = "the database number",
                                                   allowNull = false)
                                                     int db,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .debugHtstats(db);
    }

    @GloopParameter(name = "redisDebugObjectOutput", value = "String simple-string-reply")
    @GloopComment("Get debugging information about a key.")
    public static String debugObject(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                             String connectionName,
                                     @GloopParameter(name = "key", value = "the key", allowNull = false)
                                             Object key,
                                     @GloopParameter(name = "context")
                                             GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .debugObject(key);
    }

    @GloopParameter(name = "redisFutureDebugObjectOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously get debugging information about a key.")
    public static Future<String> debugObjectAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "key", value = "the key", allowNull = false)
                                                     Object key,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .debugObject(key);
    }

    @GloopParameter(value = "nothing, because the server crashes before returning.")
    @GloopComment("Make the server crash: Out of memory.")
    public static void debugOom(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                        String connectionName,
                                @GloopParameter(name = "context")
                                        GloopExecutionContext context) {
        getRedisConnection(connectionName, false, context).sync()
                .debugOom();
    }

    @GloopParameter(value = "nothing, because the server crashes before returning.")
    @GloopComment("Asynchronously make the server crash: out of memory.")
    public static void debugOomAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                          String connectionName,
                                  @GloopParameter(name = "context")
                                          GloopExecutionContext context) {
        getRedisConnection(connectionName, true, context).async()
                .debugOom();
    }

    @GloopParameter(value = "nothing, because the server crashes before returning.")
    @GloopComment("Make the server crash: Invalid pointer access.")
    public static void debugSegfault(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                             String connectionName,
                                     @GloopParameter(name = "context")
                                             GloopExecutionContext context) {
        getRedisConnection(connectionName, false, context).sync()
                .debugSegfault();
    }

    @GloopParameter(value = "nothing, because the server crashes before returning.")
    @GloopComment("Asynchronously make the server crash: invalid pointer access.")
    public static void debugSegfaultAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                               String connectionName,
                                       @GloopParameter(name = "context")
                                               GloopExecutionContext context) {
        getRedisConnection(connectionName, true, context).async()
                .debugSegfault();
    }

    @GloopParameter(name = "redisDebugReloadOutput", value = "String simple-string-reply The commands returns OK on success.")
    @GloopComment("Save RDB, clear the database and reload RDB.")
    public static String debugReload(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                             String connectionName,
                                     @GloopParameter(name = "context")
                                             GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .debugReload();
    }

    @GloopParameter(name = "redisFutureDebugReloadOutput", value = "string simple-string-reply the commands returns oK on success.")
    @GloopComment("Asynchronously save rDB, clear the database and reload rDB.")
    public static Future<String> debugReloadAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .debugReload();
    }

    @GloopParameter(name = "redisDebugRestartOutput", value = "String simple-string-reply")
    @GloopComment("Restart the server gracefully.")
    public static String debugRestart(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                              String connectionName,
                                      @GloopParameter(name = "delay",
                                              value = "optional delay in milliseconds") Long delay,
                                      @GloopParameter(name = "context")
                                              GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .debugRestart(delay);
    }

    @GloopParameter(name = "redisFutureDebugRestartOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously restart the server gracefully.")
    public static Future<String> debugRestartAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "delay",
                                                     value = "optional delay in milliseconds") Long delay,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .debugRestart(delay);
    }

    @GloopParameter(name = "redisDebugSdslenOutput", value = "String simple-string-reply")
    @GloopComment("Get debugging information about the internal SDS length.")
    public static String debugSdslen(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                             String connectionName,
                                     @GloopParameter(name = "key", value = "the key", allowNull = false)
                                             Object key,
                                     @GloopParameter(name = "context")
                                             GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .debugSdslen(key);
    }

    @GloopParameter(name = "redisFutureDebugSdslenOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously get debugging information about the internal sDS length.")
    public static Future<String> debugSdslenAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "key", value = "the key", allowNull = false)
                                                     Object key,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .debugSdslen(key);
    }

    @GloopParameter(name = "redisFlushallOutput", value = "String simple-string-reply")
    @GloopComment("Remove all keys from all databases.")
    public static String flushall(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                          String connectionName,
                                  @GloopParameter(name = "context")
                                          GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .flushall();
    }

    @GloopParameter(name = "redisFutureFlushallOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously remove all keys from all databases.")
    public static Future<String> flushallAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .flushall();
    }

    @GloopParameter(name = "redisFutureFlushallAsyncOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously remove all keys asynchronously from all databases.")
    public static Future<String> flushallAsyncAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                String connectionName,
                                        @GloopParameter(name = "context")
                                                GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .flushallAsync();
    }

    @GloopParameter(name = "redisFlushdbOutput", value = "String simple-string-reply")
    @GloopComment("Remove all keys from the current database.")
    public static String flushdb(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                         String connectionName,
                                 @GloopParameter(name = "context")
                                         GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .flushdb();
    }

    @GloopParameter(name = "redisFutureFlushdbOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously remove all keys from the current database.")
    public static Future<String> flushdbAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .flushdb();
    }

    @GloopParameter(name = "redisFutureFlushdbAsyncOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously remove all keys asynchronously from the current database.")
    public static Future<String> flushdbAsyncAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                               String connectionName,
                                       @GloopParameter(name = "context")
                                               GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .flushdbAsync();
    }

    @GloopParameter(name = "redisInfoOutput", value = "String bulk-string-reply as a collection of text lines.")
    @GloopComment("Get information and statistics about the server.")
    public static String info(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                      String connectionName,
                              @GloopParameter(name = "context")
                                      GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .info();
    }

    @GloopParameter(name = "redisInfoOutput", value = "String bulk-string-reply as a collection of text lines.")
    @GloopComment("Get information and statistics about the server.")
    public static String info(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                      String connectionName,
                              @GloopParameter(name = "section", value = "the section type: string", allowNull = false)
                                      String section,
                              @GloopParameter(name = "context")
                                      GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .info(section);
    }

    @GloopParameter(name = "redisFutureInfoOutput", value = "string bulk-string-reply as a collection of text lines.")
    @GloopComment("Asynchronously get information and statistics about the server.")
    public static Future<String> infoAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .info();
    }

    @GloopParameter(name = "redisFutureInfoOutput", value = "string bulk-string-reply as a collection of text lines.")
    @GloopComment("Asynchronously get information and statistics about the server.")
    public static Future<String> infoAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "section", value = "the section type: string",
                                                   allowNull = false)
                                                   String section,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .info(section);
    }

    @GloopParameter(name = "redisLastsaveOutput", value = "Date integer-reply an UNIX time stamp.")
    @GloopComment("Get the UNIX time stamp of the last successful save to disk.")
    public static Date lastsave(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                        String connectionName,
                                @GloopParameter(name = "context")
                                        GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .lastsave();
    }

    @GloopParameter(name = "redisFutureLastsaveOutput", value = "date integer-reply an uNIX time stamp.")
    @GloopComment("Asynchronously get the uNIX time stamp of the last successful save to disk.")
    public static Future<Date> lastsaveAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                    String connectionName,
                                            @GloopParameter(name = "context")
                                                    GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .lastsave();
    }

    @GloopParameter(name = "redisSaveOutput", value = "String simple-string-reply The commands returns OK on success.")
    @GloopComment("Synchronously save the dataset to disk.")
    public static String save(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                      String connectionName,
                              @GloopParameter(name = "context")
                                      GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .save();
    }

    @GloopParameter(name = "redisFutureSaveOutput", value = "string simple-string-reply the commands returns oK on success.")
    @GloopComment("Asynchronously synchronously save the dataset to disk.")
    public static Future<String> saveAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                String connectionName,
                                        @GloopParameter(name = "context")
                                                GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .save();
    }

    @GloopComment("Synchronously save the dataset to disk and then shut down the server.")
    public static void shutdown(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                            String connectionName,
                                @GloopParameter(name = "save",
                                        value = "@literal true} force save operation", allowNull = false)
                                            boolean save,
                                @GloopParameter(name = "context")
                                        GloopExecutionContext context) {
        getRedisConnection(connectionName, false, context).sync()
                .shutdown(save);
    }

    @GloopComment("Asynchronously synchronously save the dataset to disk and then shut down the server.")
    public static void shutdownAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                           String connectionName,
                                  @GloopParameter(name = "save",
                                          value = "@literal true} force save operation", allowNull = false)
                                           boolean save,
                                  @GloopParameter(name = "context")
                                           GloopExecutionContext context) {
        getRedisConnection(connectionName, true, context).async()
                .shutdown(save);
    }

    @GloopParameter(name = "redisSlaveofOutput", value = "String simple-string-reply")
    @GloopComment("Make the server a slave of another instance, or promote it as master.")
    public static String slaveof(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                         String connectionName,
                                 @GloopParameter(name = "host", value = "the host type: string", allowNull = false)
                                         String host,
                                 @GloopParameter(name = "port", value = "the port type: string", allowNull = false)
                                         int port,
                                 @GloopParameter(name = "context")
                                         GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .slaveof(host, port);
    }

    @GloopParameter(name = "redisFutureSlaveofOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously make the server a slave of another instance, or promote it as master.")
    public static Future<String> slaveofAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "host", value = "the host type: string",
                                                   allowNull = false)
                                                   String host,
                                           @GloopParameter(name = "port", value = "the port type: string",
                                                   allowNull = false)
                                                   int port,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .slaveof(host, port);
    }

    @GloopParameter(name = "redisSlaveofNoOneOutput", value = "String simple-string-reply")
    @GloopComment("Promote server as master.")
    public static String slaveofNoOne(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                              String connectionName,
                                      @GloopParameter(name = "context")
                                              GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .slaveofNoOne();
    }

    @GloopParameter(name = "redisFutureSlaveofNoOneOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously promote server as master.")
    public static Future<String> slaveofNoOneAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .slaveofNoOne();
    }

    @GloopParameter(name = "redisSlowlogGetOutput", value = "List&lt;Object&gt; deeply nested multi bulk replies")
    @GloopComment("Read the slow log.")
    public static List<Object> slowlogGet(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                  String connectionName,
                                          @GloopParameter(name = "context")
                                                  GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .slowlogGet();
    }

    @GloopParameter(name = "redisSlowlogGetOutput", value = "List&lt;Object&gt; deeply nested multi bulk replies")
    @GloopComment("Read the slow log.")
    public static List<Object> slowlogGet(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                  String connectionName,
                                          @GloopParameter(name = "count", value = "the count", allowNull = false)
                                                  int count,
                                          @GloopParameter(name = "context")
                                                  GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .slowlogGet(count);
    }

    @GloopParameter(name = "redisFutureSlowlogGetOutput", value = "list&lt;Object&gt; deeply nested multi bulk replies")
    @GloopComment("Asynchronously read the slow log.")
    public static Future<List<Object>> slowlogGetAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                  String connectionName,
                                          @GloopParameter(name = "context")
                                                  GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .slowlogGet();
    }

    @GloopParameter(name = "redisFutureSlowlogGetOutput", value = "list&lt;Object&gt; deeply nested multi bulk replies")
    @GloopComment("Asynchronously read the slow log.")
    public static Future<List<Object>> slowlogGetAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                  String connectionName,
                                          @GloopParameter(name = "count", value = "the count", allowNull = false)
                                                  int count,
                                          @GloopParameter(name = "context")
                                                  GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .slowlogGet(count);
    }

    @GloopParameter(name = "redisSlowlogLenOutput", value = "Long length of the slow log.")
    @GloopComment("Obtaining the current length of the slow log.")
    public static Long slowlogLen(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                          String connectionName,
                                  @GloopParameter(name = "context")
                                          GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .slowlogLen();
    }

    @GloopParameter(name = "redisFutureSlowlogLenOutput", value = "long length of the slow log.")
    @GloopComment("Asynchronously obtaining the current length of the slow log.")
    public static Future<Long> slowlogLenAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .slowlogLen();
    }

    @GloopParameter(name = "redisSlowlogResetOutput", value = "String simple-string-reply The commands returns OK on success.")
    @GloopComment("Resetting the slow log.")
    public static String slowlogReset(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                              String connectionName,
                                      @GloopParameter(name = "context")
                                              GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .slowlogReset();
    }

    @GloopParameter(name = "redisFutureSlowlogResetOutput", value = "string simple-string-reply the commands returns oK on success.")
    @GloopComment("Asynchronously resetting the slow log.")
    public static Future<String> slowlogResetAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                   String connectionName,
                                           @GloopParameter(name = "context")
                                                   GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .slowlogReset();
    }

    @GloopParameter(name = "redisTimeOutput", value = "List&lt;V&gt; array-reply specifically:          A multi bulk reply containing two elements: unix time in\nseconds. microseconds.")
    @GloopComment("Return the current server time.")
    public static List<Object> time(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                            String connectionName,
                                    @GloopParameter(name = "context")
                                            GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync()
                .time();
    }

    @GloopParameter(name = "redisFutureTimeOutput", value = "list&lt;V&gt; array-reply specifically:          a multi bulk reply containing two elements: unix time in\nseconds. microseconds.")
    @GloopComment("Asynchronously return the current server time.")
    public static Future<List<Object>> timeAsync(@GloopParameter(name = "connectionName",
            value = "The Martini Runtime Redis connection pool name", allowNull = false)
                                                     String connectionName,
                                             @GloopParameter(name = "context")
                                                     GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async()
                .time();
    }

    // Builds lettuce KillArgs from the gloop model; any type other than NORMAL, MASTER or SLAVE maps to PUBSUB.
    private static KillArgs gloopModelToKillArgs(GloopModel killArgsGloopModel) {
        String type = killArgsGloopModel.get("type");
        KillArgs killArgs;
        switch (type) {
        case "NORMAL" :
            killArgs = KillArgs.Builder.typeNormal();
            break;
        case "MASTER" :
            killArgs = KillArgs.Builder.typeMaster();
            break;
        case "SLAVE" :
            killArgs = KillArgs.Builder.typeSlave();
            break;
        default :
            killArgs = KillArgs.Builder.typePubsub();
        }

        if (killArgsGloopModel.get("skipme") != null && (Boolean)killArgsGloopModel.get("skipme")) {
            killArgs.skipme(true);
        }

        if (killArgsGloopModel.get("addr") != null) {
            killArgs.addr((String)killArgsGloopModel.get("addr"));
        }

        if (killArgsGloopModel.get("id") != null) {
            killArgs.id((Long)killArgsGloopModel.get("id"));
        }

        return killArgs;
    }

}
