package io.toro.martini.redis;

import io.lettuce.core.ClientOptions;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.api.sync.RedisCommands;
import io.lettuce.core.codec.RedisCodec;
import io.lettuce.core.output.CommandOutput;
import io.lettuce.core.protocol.CommandArgs;
import io.lettuce.core.protocol.ProtocolKeyword;
import io.lettuce.core.protocol.RedisCommand;
import io.lettuce.core.resource.ClientResources;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;
import io.toro.martini.database.DataSourceManager;

import java.time.Duration;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;

public class RedisConnectionMethods extends RedisBaseMethods {

    /**
     * Constructor for spring to inject Runtime dependencies
     */
    @Autowired
    RedisConnectionMethods(DataSourceManager dataSourceManager) {
        super(dataSourceManager);
    }

    // Delegates the connection lookup to the base class.
    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(String connectionName, boolean async, GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, async, context);
    }

    // Delegates the connection lookup with a custom codec to the base class.
    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(String connectionName, RedisCodec codec, boolean async,
            GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, codec, async, context);
    }

    @GloopComment("Set the default command timeout for this connection.")
    public static void setTimeout(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "timeout", value = "Command timeout.") Duration timeout,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        getRedisConnection(connectionName, false, context).sync().setTimeout(timeout);
    }

    @GloopComment("Asynchronously set the default command timeout for this connection.")
    public static void setTimeoutAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "timeout", value = "Command timeout.") Duration timeout,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        getRedisConnection(connectionName, true, context).async().setTimeout(timeout);
    }

    @GloopParameter("the timeout.")
    public static Duration getTimeout(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).getTimeout();
    }
    
    @GloopParameter("the written Redis command.")
    @GloopComment("Dispatch a command. Write a command on the channel. The command may be changed/wrapped during write and the\nwritten instance is returned after the call. This command does not wait until the command completes and does not\nguarantee whether the command is executed successfully.")
    public static RedisCommand dispatch(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "command", value = "the Redis command.") RedisCommand command,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).dispatch(command);
    }

    @GloopParameter("the written Redis commands.")
    @GloopComment("Dispatch multiple command in a single write on the channel. The commands may be changed/wrapped during write and\nthe written instance is returned after the call. This command does not wait until the command completes and does\nnot guarantee whether the command is executed successfully.")
    public static Collection<RedisCommand> dispatch(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "commands", value = "the Redis commands.") Collection<? extends RedisCommand> commands,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).dispatch(commands);
    }
    
    @GloopParameter(name = "redisFutureDispatchOutput", value = "the command response")
    @GloopComment("Asynchronously dispatch a command to the redis server. please note the command output type must fit to the\ncommand response.")
    public static Future<Object> dispatchAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "type", value = "the command, must not be {@literal null}.", allowNull = false) ProtocolKeyword type,
            @GloopParameter(name = "output", value = "the command output, must not be {@literal null}.", allowNull = false) CommandOutput output,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().dispatch(type, output);
    }

    @GloopParameter(name = "redisFutureDispatchOutput", value = "the command response")
    @GloopComment("Asynchronously dispatch a command to the redis server. please note the command output type must fit to the\ncommand response.")
    public static Future<Object> dispatchAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "type", value = "the command, must not be {@literal null}.", allowNull = false) ProtocolKeyword type,
            @GloopParameter(name = "output", value = "the command output, must not be {@literal null}.", allowNull = false) CommandOutput output,
            @GloopParameter(name = "args", value = "the command arguments, must not be {@literal null}.", allowNull = false) CommandArgs<Object, Object> args,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().dispatch(type, output, args);
    }

    @GloopParameter("true if the connection is open (connected and not closed).")
    @GloopComment("Checks whether the connection to Redis is open or not")
    public static boolean isOpen(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).isOpen();
    }

    @GloopParameter("the client options valid for this connection.")
    public static ClientOptions getOptions(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).getOptions();
    }

    @GloopParameter("the client resources used for this connection.")
    public static ClientResources getResources(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).getResources();
    }

    @GloopComment("Reset the command state. Queued commands will be canceled and the internal state will be reset. This is useful\nwhen the internal state machine gets out of sync with the connection.")
    public static void reset(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        getRedisConnection(connectionName, false, context).sync().reset();
    }

    @GloopComment("Asynchronously reset the command state. queued commands will be canceled and the internal state will be reset.\nthis is useful when the internal state machine gets out of sync with the connection.")
    public static void resetAsync(
            @GloopParameter(name = "connectionName", value = "the Martini Runtime redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        getRedisConnection(connectionName, true, context).async().reset();
    }

    @GloopComment("Disable or enable auto-flush behavior. Default is {@literal true}. If autoFlushCommands is disabled, multiple\ncommands can be issued without writing them actually to the transport. Commands are buffered until a {@link\n#flushCommands(String)} is issued. After calling {@link #flushCommands(String)} commands are sent to the\ntransport and executed by Redis.")
    public static void setAutoFlushCommands(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "autoFlush", value = "state of autoFlush.") boolean autoFlush,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        getRedisConnection(connectionName, false, context).setAutoFlushCommands(autoFlush);
    }

    @GloopComment("Disable or enable auto-flush behavior. Default is {@literal true}. If autoFlushCommands is disabled, multiple\ncommands can be issued without writing them actually to the transport. Commands are buffered until a {@link\n#flushCommands(String)} is issued. After calling {@link #flushCommands(String)} commands are sent to the\ntransport and executed by Redis.")
    public static void setAutoFlushCommandsAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "autoFlush", value = "state of autoFlush.") boolean autoFlush,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        getRedisConnection(connectionName, true, context).async().setAutoFlushCommands(autoFlush);
    }

    @GloopComment("Flush pending commands. This commands forces a flush on the channel and can be used to buffer (\"pipeline\")\ncommands to achieve batching. No-op if channel is not connected.")
    public static void flushCommands(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        getRedisConnection(connectionName, false, context).flushCommands();
    }

    @GloopComment("Asynchronously flush pending commands. This commands forces a flush on the channel and can be used to buffer\n(\"pipeline\") commands to achieve batching. No-op if channel is not connected.")
    public static void flushCommandsAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        getRedisConnection(connectionName, true, context).async().flushCommands();
    }
    
    @GloopParameter(name = "redisPublishOutput", value = "Long integer-reply the number of clients that received the message.")
    @GloopComment("Post a message to a channel.")
    public static Long publish(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "the channel type: key", allowNull = false) Object channel,
            @GloopParameter(name = "message", value = "the message type: value", allowNull = false) Object message,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().publish(channel, message);
    }

    @GloopParameter(name = "redisFuturePublishOutput", value = "long integer-reply the number of clients that received the message.")
    @GloopComment("Asynchronously post a message to a channel.")
    public static Future<Long> publishAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "the channel type: key", allowNull = false) Object channel,
            @GloopParameter(name = "message", value = "the message type: value", allowNull = false) Object message,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().publish(channel, message);
    }

    @GloopParameter(name = "redisPubsubChannelsOutput", value = "List&lt;K&gt; array-reply a list of active channels, optionally matching the specified pattern.")
    @GloopComment("Lists the currently *active channels*.")
    public static List<Object> pubsubChannels(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "the key", allowNull = false) Object channel,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().pubsubChannels(channel);
    }

    @GloopParameter(name = "redisFuturePubsubChannelsOutput", value = "list&lt;K&gt; array-reply a list of active channels, optionally matching the specified pattern.")
    @GloopComment("Asynchronously lists the currently *active channels*.")
    public static Future<List<Object>> pubsubChannelsAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().pubsubChannels();
    }

    @GloopParameter(name = "redisFuturePubsubChannelsOutput", value = "list&lt;K&gt; array-reply a list of active channels, optionally matching the specified pattern.")
    @GloopComment("Asynchronously lists the currently *active channels*.")
    public static Future<List<Object>> pubsubChannelsAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "channel", value = "the key", allowNull = false) Object channel,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().pubsubChannels(channel);
    }

    @GloopParameter("array-reply a list of channels and number of subscribers for every channel.")
    @GloopComment("Returns the number of subscribers (not counting clients subscribed to patterns) for the specified channels.")
    @GloopObjectParameter("output{\nredisMap[]{\n  name:object\n  value:object\n}\n}")
    public static GloopModel pubsubNumsub(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "channels", value = "channel keys", allowNull = false) Object... channels) {
        RedisCommands redisCommands = getRedisConnection(connectionName, false, context).sync();
        return RedisUtilMethods.getMapAsGloopModel(redisCommands.pubsubNumsub(channels));
    }

    @GloopParameter(name = "redisFuturePubsubNumsubOutput", value = "array-reply a list of channels and number of subscribers for every channel.")
    @GloopComment("Asynchronously returns the number of subscribers (not counting clients subscribed to patterns) for the specified\nchannels.")
    public static Future<Map<Object, Long>> pubsubNumsubAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context,
            @GloopParameter(name = "channels", value = "channel keys", allowNull = false) Object... channels) {
        return getRedisConnection(connectionName, true, context).async().pubsubNumsub(channels);
    }

    @GloopParameter(name = "redisPubsubNumpatOutput", value = "Long integer-reply the number of patterns all the clients are subscribed to.")
    @GloopComment("Returns the number of subscriptions to patterns.")
    public static Long pubsubNumpat(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().pubsubNumpat();
    }

    @GloopParameter(name = "redisFuturePubsubNumpatOutput", value = "long integer-reply the number of patterns all the clients are subscribed to.")
    @GloopComment("Asynchronously returns the number of subscriptions to patterns.")
    public static Future<Long> pubsubNumpatAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().pubsubNumpat();
    }

    @GloopParameter(name = "redisEchoOutput", value = "V bulk-string-reply")
    @GloopComment("Echo the given string.")
    public static Object echo(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "msg", value = "the message type: value", allowNull = false) Object msg,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().echo(msg);
    }

    @GloopParameter(name = "redisFutureEchoOutput", value = "v bulk-string-reply")
    @GloopComment("Asynchronously echo the given string.")
    public static Future<Object> echoAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "msg", value = "the message type: value", allowNull = false) Object msg,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().echo(msg);
    }

    @GloopParameter(name = "redisRoleOutput", value = "List&lt;Object&gt; array-reply where the first element is one of master, slave, sentinel and the\nadditional         elements are role-specific.")
    @GloopComment("Return the role of the instance in the context of replication.")
    public static List<Object> role(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().role();
    }

    @GloopParameter(name = "redisFutureRoleOutput", value = "list&lt;Object&gt; array-reply where the first element is one of master, slave, sentinel and the\nadditional         elements are role-specific.")
    @GloopComment("Asynchronously return the role of the instance in the context of replication.")
    public static Future<List<Object>> roleAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().role();
    }

    @GloopParameter(name = "redisPingOutput", value = "String simple-string-reply")
    @GloopComment("Ping the server.")
    public static String ping(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().ping();
    }

    @GloopParameter(name = "redisFuturePingOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously ping the server.")
    public static Future<String> pingAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().ping();
    }

    @GloopParameter(name = "redisReadOnlyOutput", value = "String simple-string-reply.")
    @GloopComment("Switch connection to Read-Only mode when connecting to a cluster.")
    public static String readOnly(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().readOnly();
    }

    @GloopParameter(name = "redisFutureReadOnlyOutput", value = "string simple-string-reply.")
    @GloopComment("Asynchronously switch connection to read-Only mode when connecting to a cluster.")
    public static Future<String> readOnlyAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().readOnly();
    }

    @GloopParameter(name = "redisReadWriteOutput", value = "String simple-string-reply.")
    @GloopComment("Switch connection to Read-Write mode (default) when connecting to a cluster.")
    public static String readWrite(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().readWrite();
    }

    @GloopParameter(name = "redisFutureReadWriteOutput", value = "string simple-string-reply.")
    @GloopComment("Asynchronously switch connection to read-Write mode (default) when connecting to a cluster.")
    public static Future<String> readWriteAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().readWrite();
    }

    @GloopParameter(name = "redisQuitOutput", value = "String simple-string-reply always OK.")
    @GloopComment("Instructs Redis to disconnect the connection. Note that if auto-reconnect is enabled then Lettuce will\nauto-reconnect if the connection was disconnected. Use {@link io.lettuce.core.api.StatefulConnection#close} to\nclose connections and release resources.")
    public static String quit(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().quit();
    }

    @GloopParameter(name = "redisFutureQuitOutput", value = "string simple-string-reply always oK.")
    @GloopComment("Asynchronously instructs redis to disconnect the connection. note that if auto-reconnect is enabled then lettuce\nwill auto-reconnect if the connection was disconnected. use {@link io.lettuce.core.api.StatefulConnection#close}\nto close connections and release resources.")
    public static Future<String> quitAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().quit();
    }
    
    @GloopParameter(name = "redisWaitForReplicationOutput", value = "number of replicas")
    @GloopComment("Wait for replication.")
    public static Long waitForReplication(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "replicas", value = "minimum number of replicas", allowNull = false) int replicas,
            @GloopParameter(name = "timeout", value = "timeout in milliseconds", allowNull = false) long timeout,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, false, context).sync().waitForReplication(replicas, timeout);
    }

    @GloopParameter(name = "redisFutureWaitForReplicationOutput", value = "number of replicas")
    @GloopComment("Asynchronously wait for replication.")
    public static Future<Long> waitForReplicationAsync(
            @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
            @GloopParameter(name = "replicas", value = "minimum number of replicas", allowNull = false) int replicas,
            @GloopParameter(name = "timeout", value = "timeout in milliseconds", allowNull = false) long timeout,
            @GloopParameter(name = "context") GloopExecutionContext context) {
        return getRedisConnection(connectionName, true, context).async().waitForReplication(replicas, timeout);
    }
}
