/*
 * Exposes Redis stream commands to Gloop services as static methods, each a thin pass-through to
 * the Lettuce client. Every method takes a connection pool name and the caller's execution context
 * and gets a connection from the base class through getRedisConnection. It then forwards its
 * remaining arguments unchanged to the matching stream command. The synchronous variants pass
 * false as the second argument and call sync(), so the caller waits for the reply. The Async
 * variants pass true, call async() and return the pending future without waiting. This class keeps
 * no state of its own between calls; consumer-group work follows the Redis order of creating a
 * group, reading with xreadgroup, inspecting or claiming pending entries, and acknowledging them
 * with xack.
 */
package io.toro.martini.redis;

import io.lettuce.core.Consumer;
import io.lettuce.core.Limit;
import io.lettuce.core.Range;
import io.lettuce.core.StreamMessage;
import io.lettuce.core.XAddArgs;
import io.lettuce.core.XClaimArgs;
import io.lettuce.core.XReadArgs;
import io.lettuce.core.XReadArgs.StreamOffset;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;
import io.toro.martini.database.DataSourceManager;

import java.util.List;
import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * The base class supplies getRedisConnection, which every method here calls. All operations are
 * static, so callers use them without an instance, and no per-call data is held on the object
 * Spring builds.
 */
public class RedisStreamMethods extends RedisBaseMethods {
	
	/**
	 * Spring supplies the DataSourceManager through this package-private constructor, and it is
	 * handed straight to the base class; nothing in this class reads it directly.
	 */
	@Autowired
	RedisStreamMethods(DataSourceManager dataSourceManager) {
		super (dataSourceManager);	
	}
	
	/**
	 * Acknowledged entries leave the group's pending entries list, and the reply counts only ids
	 * that were actually pending. For example, acknowledging three ids where one was already
	 * acknowledged returns 2, and ids unknown to the group add nothing. The context parameter sits
	 * before messageIds because a Java varargs parameter must be the last one.
	 */
	@GloopParameter(name = "redisXackOutput", value = "simple-reply the lenght of acknowledged messages.")
	@GloopComment("Acknowledge one or more messages as processed.")
	public static Long xack(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key, 
			@GloopParameter(name = "group", value = "name of the consumer group.", allowNull = false)
			Object group,
			@GloopParameter(name = "context")
			GloopExecutionContext context,	
			@GloopParameter(name = "messageIds", value = "message Id's to acknowledge.", allowNull = false)
            String... messageIds
	) {
		// Every blocking method here passes false and calls sync(). The calling thread waits for
		// the reply, and a Redis error reply is raised as an exception from this call rather than
		// returned.
		return getRedisConnection(connectionName, false, context).sync().xack(key, group, messageIds);
	}
	
	/**
	 * Sends the same command as xack, but the result arrives through the future once Redis
	 * replies. An error such as a wrong-type key shows up only when the caller reads the future,
	 * where get() throws an ExecutionException.
	 */
	@GloopParameter(name = "redisFutureXackOutput", value = "simple-reply the lenght of acknowledged messages.")
	@GloopComment("Asynchronously acknowledge one or more messages as processed.")
	public static Future<Long> xackAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key, 
			@GloopParameter(name = "group", value = "name of the consumer group.", allowNull = false)
			Object group,
			@GloopParameter(name = "context")
			GloopExecutionContext context,	
			@GloopParameter(name = "messageIds", value = "message id's to acknowledge.", allowNull = false)
            String... messageIds
	) {
		// Passes true where xack passes false and pairs it with async(), so the method returns at
		// once. The caller owns the waiting and must not assume the acknowledgement has taken
		// effect when this returns.
		return getRedisConnection(connectionName, true, context).async().xack(key, group, messageIds);
	}
	
	/**
	 * Appends one entry whose fields come from the redisMap model, an array of name/value pairs.
	 * No XAddArgs are given, so Redis generates the id itself in the form milliseconds-sequence,
	 * larger than every id already in the stream.
	 */
	@GloopParameter(name = "redisXaddOutput", value = "simple-reply the message Id.")
	@GloopComment("Append a message to the stream {@code key}.")
	public static String xadd(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,	
			@GloopObjectParameter("""
				redisMap[]{
				  name:object
				  value:object
				}
				""")
			@GloopParameter(name = "redisMap", value = "message body.")
            GloopModel redisMap,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// The connection is obtained first. RedisUtilMethods.getGloopModelAsMap then turns the
		// model into a map before the command is sent, so each name becomes a stream field and
		// each value its content; two pairs give an entry with two fields.
		return getRedisConnection(connectionName, false, context).sync().xadd(key, RedisUtilMethods.getGloopModelAsMap(redisMap));
	}
	
	/**
	 * This overload adds XAddArgs, which can set an explicit id or cap the stream length as part
	 * of the append. For example, XAddArgs.Builder.maxlen(1000) leaves the stream with no more
	 * than 1000 entries after the new one is added. An explicit id not greater than the stream's
	 * last id makes Redis reject the append.
	 */
	@GloopParameter(name = "redisXaddOutput", value = "simple-reply the message Id.")
	@GloopComment("Append a message to the stream {@code key}.")
	public static String xadd(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,	
			@GloopParameter(name = "args", allowNull = false)
			XAddArgs args,
			@GloopObjectParameter("""
				redisMap[]{
				  name:object
				  value:object
				}
				""")
			@GloopParameter(name = "redisMap", value = "message body.")
            GloopModel redisMap,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// args goes through untouched ahead of the converted body, matching Lettuce's xadd(key,
		// args, map) order. The returned string is the id Redis assigned or accepted.
		return getRedisConnection(connectionName, false, context).sync().xadd(key, args, RedisUtilMethods.getGloopModelAsMap(redisMap));
	}
	
	/**
	 * Takes the body as a flat varargs list that alternates field and value. For example, "temp",
	 * 21, "unit", "C" yields an entry with the two fields temp and unit. context comes before
	 * keysAndValues because varargs must be the final parameter.
	 */
	@GloopParameter(name = "redisXaddOutput", value = "simple-reply the message Id.")
	@GloopComment("Append a message to the stream {@code key}.")
	public static String xadd(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,		
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "keysAndValues", value = "message body.", allowNull = false)
            Object... keysAndValues
	) {
		// The array goes to Lettuce as given, so the caller's ordering alone decides which element
		// is a field and which is a value; a list shifted by one pairs the wrong items.
		return getRedisConnection(connectionName, false, context).sync().xadd(key, keysAndValues);
	}
	
	/**
	 * Combines the flat field/value list with XAddArgs. Unlike the GloopModel overloads, the body
	 * here skips the model-to-map conversion entirely.
	 */
	@GloopParameter(name = "redisXaddOutput", value = "simple-reply the message Id.")
	@GloopComment("Append a message to the stream {@code key}.")
	public static String xadd(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,	
			@GloopParameter(name = "args", allowNull = false)
			XAddArgs args,
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "keysAndValues", value = "message body.", allowNull = false)
            Object... keysAndValues
	) {
		// Like the other synchronous xadd overloads, this blocks on sync() and returns the new
		// entry id as a string.
		return getRedisConnection(connectionName, false, context).sync().xadd(key, args, keysAndValues);
	}
	
	/**
	 * Asynchronous form of the GloopModel xadd. The model is still converted on the calling thread
	 * before the command is queued, so a conversion failure is thrown here and does not land in
	 * the future.
	 */
	@GloopParameter(name = "redisFutureXaddOutput", value = "simple-reply the message id.")
	@GloopComment("Asynchronously append a message to the stream {@code key}.")
	public static Future<String> xaddAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,	
			@GloopObjectParameter("""
				redisMap[]{
				  name:object
				  value:object
				}
				""")
			@GloopParameter(name = "redisMap", value = "message body.")
            GloopModel redisMap,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// Java evaluates the receiver before the arguments, so getRedisConnection and async() run
		// before getGloopModelAsMap; the future then completes with the id Redis gives the entry.
		return getRedisConnection(connectionName, true, context).async().xadd(key, RedisUtilMethods.getGloopModelAsMap(redisMap));
	}
	
	/**
	 * Asynchronous form with XAddArgs. An id Redis rejects, such as one not above the stream's
	 * last id, arrives as a failed future rather than as an exception from this call.
	 */
	@GloopParameter(name = "redisFutureXaddOutput", value = "simple-reply the message id.")
	@GloopComment("Asynchronously append a message to the stream {@code key}.")
	public static Future<String> xaddAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "args", allowNull = false)
			XAddArgs args,
			@GloopObjectParameter("""
				redisMap[]{
				  name:object
				  value:object
				}
				""")
			@GloopParameter(name = "redisMap", value = "message body.")
            GloopModel redisMap,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// The args and the converted body go to async().xadd in the same order as the synchronous
		// overload, and the method does not wait for the reply.
		return getRedisConnection(connectionName, true, context).async().xadd(key, args, RedisUtilMethods.getGloopModelAsMap(redisMap));
	}
	
	/**
	 * Asynchronous flat-list form. The body follows the same alternating field/value layout as the
	 * synchronous varargs xadd, and the future yields the generated id.
	 */
	@GloopParameter(name = "redisFutureXaddOutput", value = "simple-reply the message id.")
	@GloopComment("Asynchronously append a message to the stream {@code key}.")
	public static Future<String> xaddAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "keysAndValues", value = "message body.", allowNull = false)
            Object... keysAndValues
	) {
		// The varargs array is forwarded as a single array, not spread into new arguments, so
		// Lettuce sees exactly the pairs the caller passed.
		return getRedisConnection(connectionName, true, context).async().xadd(key, keysAndValues);
	}
	
	/**
	 * Asynchronous flat-list form with XAddArgs. Options such as an explicit id or a length cap
	 * apply just as they do in the synchronous version.
	 */
	@GloopParameter(name = "redisFutureXaddOutput", value = "simple-reply the message id.")
	@GloopComment("Asynchronously append a message to the stream {@code key}.")
	public static Future<String> xaddAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "args", allowNull = false)
			XAddArgs args,
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "keysAndValues", value = "message body.", allowNull = false)
            Object... keysAndValues
	) {
		// The only change from the synchronous counterpart is true with async() in place of false
		// with sync().
		return getRedisConnection(connectionName, true, context).async().xadd(key, args, keysAndValues);
	}
	
	/**
	 * Moves pending entries to the given consumer, but only those idle for at least minIdleTime
	 * milliseconds. With minIdleTime 60000, an entry last delivered 45 seconds ago stays with its
	 * current owner and is left out of the result. Each claimed entry comes back with its fields
	 * and has its idle time reset by Redis.
	 */
	@GloopParameter(name = "redisXclaimOutput", value = "simple-reply the {@link StreamMessage}")
	@GloopComment("Gets ownership of one or multiple messages in the Pending Entries List of a given stream consumer group.")
	public static List<StreamMessage<Object, Object>> xclaim(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "consumer", value = "consumer identified by group name and consumer key.", allowNull = false)
			Consumer<Object> consumer,
			@GloopParameter(name = "minIdleTime", allowNull = false)
			long minIdleTime,
			@GloopParameter(name = "context")
			GloopExecutionContext context,	
			@GloopParameter(name = "messageIds", value = "message Id's to claim.", allowNull = false)
			String... messageIds
	) {
		// Ids that are not in the group's pending entries list, or not yet idle long enough, are
		// skipped. The returned list can therefore be shorter than messageIds, or empty.
		return getRedisConnection(connectionName, false, context).sync().xclaim(key, consumer, minIdleTime, messageIds);
	}
	
	/**
	 * Takes XClaimArgs instead of a bare idle time, so the idle threshold and other claim options
	 * are all set through args. consumer carries both the group and the new owner's name.
	 */
	@GloopParameter(name = "redisXclaimOutput", value = "simple-reply the {@link StreamMessage}")
	@GloopComment("Gets ownership of one or multiple messages in the Pending Entries List of a given stream consumer group.")
	public static List<StreamMessage<Object, Object>> xclaim(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "consumer", value = "consumer identified by group name and consumer key.", allowNull = false)
			Consumer<Object> consumer,
			@GloopParameter(name = "args", allowNull = false)
			XClaimArgs args,	
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "messageIds", value = "message Id's to claim.", allowNull = false)
			String... messageIds
	) {
		// The whole XClaimArgs object is forwarded, and whatever it holds decides which entries
		// qualify and what form the returned messages take.
		return getRedisConnection(connectionName, false, context).sync().xclaim(key, consumer, args, messageIds);
	}
	
	/**
	 * Asynchronous claim by idle time. The future completes with the claimed entries, and the same
	 * idle-time rule applies: 60000 leaves out anything delivered within the last minute.
	 */
	@GloopParameter(name = "redisFutureXclaimOutput", value = "simple-reply the {@link StreamMessage}")
	@GloopComment("""
		Asynchronously gets ownership of one or multiple messages in the pending entries list of a given stream consumer
		group.""")
	public static Future<List<StreamMessage<Object, Object>>> xclaimAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "consumer", value = "consumer identified by group name and consumer key.", allowNull = false)
			Consumer<Object> consumer,
			@GloopParameter(name = "minIdleTime", allowNull = false)
			long minIdleTime,
			@GloopParameter(name = "context")
			GloopExecutionContext context,	
			@GloopParameter(name = "messageIds", value = "message id's to claim.", allowNull = false)
			String... messageIds
	) {
		// Returns as soon as the command is queued, so a second caller may claim the same ids
		// before this future completes. Redis settles who ends up owning each entry.
		return getRedisConnection(connectionName, true, context).async().xclaim(key, consumer, minIdleTime, messageIds);
	}
	
	/**
	 * Asynchronous claim driven by XClaimArgs; the options in args have the same effect as in the
	 * synchronous version.
	 */
	@GloopParameter(name = "redisFutureXclaimOutput", value = "simple-reply the {@link StreamMessage}")
	@GloopComment("""
		Asynchronously gets ownership of one or multiple messages in the pending entries list of a given stream consumer
		group.""")
	public static Future<List<StreamMessage<Object, Object>>> xclaimAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "consumer", value = "consumer identified by group name and consumer key.", allowNull = false)
			Consumer<Object> consumer,
			@GloopParameter(name = "args", allowNull = false)
			XClaimArgs args,	
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "messageIds", value = "message id's to claim.", allowNull = false)
			String... messageIds
	) {
		// The future yields the list of claimed StreamMessage objects once Redis replies.
		return getRedisConnection(connectionName, true, context).async().xclaim(key, consumer, args, messageIds);
	}
	
	/**
	 * Deletes entries by id without going through any consumer group. The reply counts real
	 * deletions: ids a, b and c where c never existed returns 2.
	 */
	@GloopParameter(name = "redisXdelOutput", value = "simple-reply number of removed entries.")
	@GloopComment("""
		Removes the specified entries from the stream. Returns the number of items deleted, that may be different from
		the number of IDs passed in case certain IDs do not exist.""")
	public static Long xdel(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "messageIds", value = "stream message Id's.", allowNull = false)
			String... messageIds
	) {
		// The messageIds array goes to Lettuce unchanged after the key, and the result is the
		// deleted count.
		return getRedisConnection(connectionName, false, context).sync().xdel(key, messageIds);
	}
	
	/**
	 * Asynchronous delete, with the same counting rule: three ids of which one is missing complete
	 * the future with 2.
	 */
	@GloopParameter(name = "redisFutureXdelOutput", value = "simple-reply number of removed entries.")
	@GloopComment("""
		Asynchronously removes the specified entries from the stream. returns the number of items deleted, that may be
		different from the number of iDs passed in case certain iDs do not exist.""")
	public static Future<Long> xdelAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "messageIds", value = "stream message id's.", allowNull = false)
			String... messageIds
	) {
		// Returns at once with the future; entries are removed only when Redis processes the
		// command.
		return getRedisConnection(connectionName, true, context).async().xdel(key, messageIds);
	}
	
	/**
	 * Creates a group on the stream named inside streamOffset, and delivery starts after the
	 * offset's id. An offset of "0" lets the group see the whole existing stream, while "$" limits
	 * it to entries added later. Redis replies with an error if the group already exists or if the
	 * stream key is missing, because no create options are passed.
	 */
	@GloopParameter(name = "redisXgroupCreateOutput", value = "simple-reply {@literal true} if successful.")
	@GloopComment("Create a consumer group.")
	public static String xgroupCreate(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "streamOffset", value = "name of the stream containing the offset to set.", allowNull = false)
			StreamOffset<Object> streamOffset, 
			@GloopParameter(name = "group", value = "name of the consumer group.", allowNull = false)
			Object group,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// The String result holds Redis's status reply, and a refused creation surfaces as an
		// exception on this synchronous path.
		return getRedisConnection(connectionName, false, context).sync().xgroupCreate(streamOffset, group);
	}
	
	/**
	 * Asynchronous group creation; the offset rules are the same, with "0" for the full history
	 * and "$" for new entries only.
	 */
	@GloopParameter(name = "redisFutureXgroupCreateOutput", value = "simple-reply {@literal true} if successful.")
	@GloopComment("Asynchronously create a consumer group.")
	public static Future<String> xgroupCreateAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "streamOffset", value = "name of the stream containing the offset to set.", allowNull = false)
			StreamOffset<Object> streamOffset, 
			@GloopParameter(name = "group", value = "name of the consumer group.", allowNull = false)
			Object group,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// An existing group or a missing stream makes the future fail instead of throwing here.
		return getRedisConnection(connectionName, true, context).async().xgroupCreate(streamOffset, group);
	}
	
	/**
	 * Removes one consumer from the group named inside consumer. Any entries still pending for
	 * that consumer are dropped from the group's pending list, so use xclaim to move them first if
	 * they must still be processed.
	 */
	@GloopParameter(name = "redisXgroupDelconsumerOutput", value = "simple-reply {@literal true} if successful.")
	@GloopComment("Delete a consumer from a consumer group.")
	public static Boolean xgroupDelconsumer(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "consumer", value = "consumer identified by group name and consumer key.", allowNull = false)
			Consumer<Object> consumer,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// key names the stream and consumer names both the group and the member to remove.
		return getRedisConnection(connectionName, false, context).sync().xgroupDelconsumer(key, consumer);
	}
	
	/**
	 * Asynchronous removal of a consumer. Its pending entries are discarded with it once Redis
	 * runs the command.
	 */
	@GloopParameter(name = "redisFutureXgroupDelconsumerOutput", value = "simple-reply {@literal true} if successful.")
	@GloopComment("Asynchronously delete a consumer from a consumer group.")
	public static Future<Boolean> xgroupDelconsumerAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "consumer", value = "consumer identified by group name and consumer key.", allowNull = false)
			Consumer<Object> consumer,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// The future carries the Boolean result Lettuce produces for this command.
		return getRedisConnection(connectionName, true, context).async().xgroupDelconsumer(key, consumer);
	}
	
	/**
	 * Deletes the whole consumer group, including its consumers and pending entries list. The
	 * stream entries themselves are kept, so other groups and plain reads still see them.
	 */
	@GloopParameter(name = "redisXgroupDestroyOutput", value = "simple-reply {@literal true} if successful.")
	@GloopComment("Destroy a consumer group.")
	public static Boolean xgroupDestroy(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "group", value = "name of the consumer group.", allowNull = false)
			Object group,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// Both key and group must name the target; the result is the Boolean Lettuce returns for
		// XGROUP DESTROY.
		return getRedisConnection(connectionName, false, context).sync().xgroupDestroy(key, group);
	}
	
	/**
	 * Asynchronous group destruction; the group's pending state is gone once the future completes.
	 */
	@GloopParameter(name = "redisFutureXgroupDestroyOutput", value = "simple-reply {@literal true} if successful.")
	@GloopComment("Asynchronously destroy a consumer group.")
	public static Future<Boolean> xgroupDestroyAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "group", value = "name of the consumer group.", allowNull = false)
			Object group,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// Returns immediately, so a group being destroyed may still serve reads that are already
		// in flight.
		return getRedisConnection(connectionName, true, context).async().xgroupDestroy(key, group);
	}
	
	/**
	 * Moves the group's last-delivered id to the offset's id, which changes where xreadgroup with
	 * ">" resumes. Setting it to "0" makes every entry in the stream deliverable to the group
	 * again as new.
	 */
	@GloopParameter(name = "redisXgroupSetidOutput", value = "simple-reply OK")
	@GloopComment("Set the current {@code group} id.")
	public static String xgroupSetid(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "streamOffset", value = "name of the stream containing the offset to set.", allowNull = false)
			StreamOffset<Object> streamOffset,
			@GloopParameter(name = "group", value = "name of the consumer group.", allowNull = false)
			Object group,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// The offset's stream and id are both taken from streamOffset, and the group is named
		// separately.
		return getRedisConnection(connectionName, false, context).sync().xgroupSetid(streamOffset, group);
	}
	
	/**
	 * Asynchronous form of xgroupSetid; the reset takes effect when Redis processes it, not when
	 * this returns.
	 */
	@GloopParameter(name = "redisFutureXgroupSetidOutput", value = "simple-reply oK")
	@GloopComment("Asynchronously set the current {@code group} id.")
	public static Future<String> xgroupSetidAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "streamOffset", value = "name of the stream containing the offset to set.", allowNull = false)
			StreamOffset<Object> streamOffset,
			@GloopParameter(name = "group", value = "name of the consumer group.", allowNull = false)
			Object group,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// The future completes with Redis's status reply.
		return getRedisConnection(connectionName, true, context).async().xgroupSetid(streamOffset, group);
	}
	
	/**
	 * Counts the entries currently in the stream; a key that does not exist yields 0.
	 */
	@GloopParameter(name = "redisXlenOutput", value = "simple-reply the lenght of the stream.")
	@GloopComment("Get the length of a steam.")
	public static Long xlen(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// Only the key is forwarded, and the count reflects deletions and trims already applied.
		return getRedisConnection(connectionName, false, context).sync().xlen(key);
	}
	
	/**
	 * Asynchronous length query; the future completes with the same count, 0 for a missing key.
	 */
	@GloopParameter(name = "redisFutureXlenOutput", value = "simple-reply the lenght of the stream.")
	@GloopComment("Asynchronously get the length of a steam.")
	public static Future<Long> xlenAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// No waiting happens here; the length reflects the stream when Redis runs the command.
		return getRedisConnection(connectionName, true, context).async().xlen(key);
	}
	
	/**
	 * Returns the summary form of XPENDING as untyped objects: the total pending count, the
	 * smallest and largest pending ids, and per-consumer counts. Callers must read these by
	 * position in the list.
	 */
	@GloopParameter(name = "redisXpendingOutput", value = "List&lt;Object&gt; array-reply list pending entries.")
	@GloopComment("Read pending messages from a stream for a {@code group}.")
	public static List<Object> xpending(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key, 
			@GloopParameter(name = "group", value = "name of the consumer group.", allowNull = false)
			Object group,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// Only key and group are sent, which selects the summary form rather than the per-entry
		// listing.
		return getRedisConnection(connectionName, false, context).sync().xpending(key, group);
	}
	
	/**
	 * Lists individual pending entries of the group whose ids fall within range, at most limit of
	 * them. Each item gives an id, its owning consumer, its idle time and its delivery count.
	 * Range.unbounded() with Limit.from(10) returns the ten pending entries with the lowest ids.
	 */
	@GloopParameter(name = "redisXpendingOutput", value = "List&lt;Object&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Read pending messages from a stream within a specific {@link Range}.")
	public static List<Object> xpending(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "group", value = "name of the consumer group.", allowNull = false)
			Object group,
			@GloopParameter(name = "range", value = "must not be {@literal null}.", allowNull = false) 
			Range<String> range,
			@GloopParameter(name = "limit", value = "must not be {@literal null}.", allowNull = false)
			Limit limit,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// range and limit are forwarded as given, and limit caps how many entries come back.
		return getRedisConnection(connectionName, false, context).sync().xpending(key, group, range, limit);
	}
	
	/**
	 * Narrows the listing to entries owned by a single consumer. The group is taken from the
	 * consumer argument, so there is no separate group parameter.
	 */
	@GloopParameter(name = "redisXpendingOutput", value = "List&lt;Object&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Read pending messages from a stream within a specific {@link Range}.")
	public static List<Object> xpending(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "consumer", value = "consumer identified by group name and consumer key.", allowNull = false)
			Consumer<Object> consumer, 
			@GloopParameter(name = "range", value = "must not be {@literal null}.", allowNull = false) 
			Range<String> range,
			@GloopParameter(name = "limit", value = "must not be {@literal null}.", allowNull = false)
			Limit limit,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// Entries owned by other consumers of the same group never appear, even inside the range.
		return getRedisConnection(connectionName, false, context).sync().xpending(key, consumer, range, limit);
	}
	
	/**
	 * Asynchronous summary form; the future's list has the same positional layout as the
	 * synchronous summary.
	 */
	@GloopParameter(name = "redisFutureXpendingOutput", value = "list&lt;Object&gt; array-reply list pending entries.")
	@GloopComment("Asynchronously read pending messages from a stream for a {@code group}.")
	public static Future<List<Object>> xpendingAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key, 
			@GloopParameter(name = "group", value = "name of the consumer group.", allowNull = false)
			Object group,
			@GloopParameter(name = "context")
			GloopExecutionContext context
	) {
		// Returns without waiting; the summary reflects the pending list at the moment Redis runs
		// the command.
		return getRedisConnection(connectionName, true, context).async().xpending(key, group);
	}
	
	/**
	 * Asynchronous per-entry listing for a group within range, capped by limit.
	 */
	@GloopParameter(name = "redisFutureXpendingOutput", value = "list&lt;Object&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Asynchronously read pending messages from a stream within a specific {@link Range}.")
	public static Future<List<Object>> xpendingAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "group", value = "name of the consumer group.", allowNull = false)
			Object group,
			@GloopParameter(name = "range", value = "must not be {@literal null}.", allowNull = false) 
			Range<String> range,
			@GloopParameter(name = "limit", value = "must not be {@literal null}.", allowNull = false)
			Limit limit,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// The future completes with the raw per-entry list, in the same shape as the synchronous
		// overload.
		return getRedisConnection(connectionName, true, context).async().xpending(key, group, range, limit);
	}
	
	/**
	 * Asynchronous per-entry listing limited to one consumer's pending entries.
	 */
	@GloopParameter(name = "redisFutureXpendingOutput", value = "list&lt;Object&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Asynchronously read pending messages from a stream within a specific {@link Range}.")
	public static Future<List<Object>> xpendingAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "consumer", value = "consumer identified by group name and consumer key.", allowNull = false)
			Consumer<Object> consumer, 
			@GloopParameter(name = "range", value = "must not be {@literal null}.", allowNull = false) 
			Range<String> range,
			@GloopParameter(name = "limit", value = "must not be {@literal null}.", allowNull = false)
			Limit limit,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// Group and consumer both come from consumer, and range and limit bound the result as in
		// the synchronous version.
		return getRedisConnection(connectionName, true, context).async().xpending(key, consumer, range, limit);
	}
	
	/**
	 * Returns entries whose ids fall inside range in ascending id order, without any group
	 * bookkeeping. Range.unbounded() returns the whole stream, since no limit is applied here.
	 */
	@GloopParameter(name = "redisXrangeOutput", value = "List&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Read messages from a stream within a specific {@link Range}.")
	public static List<StreamMessage<Object, Object>> xrange(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key, 
			@GloopParameter(name = "range", value = "must not be {@literal null}.", allowNull = false) 
			Range<String> range,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// The result is a list of StreamMessage objects, each holding an entry's id and fields.
		return getRedisConnection(connectionName, false, context).sync().xrange(key, range);
	}
	
	/**
	 * Adds a cap on the result. Limit.from(100) stops after the first 100 matching entries; to
	 * read the next page, call again with the lower bound set just after the last id received.
	 */
	@GloopParameter(name = "redisXrangeOutput", value = "List&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Read messages from a stream within a specific {@link Range} applying a {@link Limit}.")
	public static List<StreamMessage<Object, Object>> xrange(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "range", value = "must not be {@literal null}.", allowNull = false) 
			Range<String> range,
			@GloopParameter(name = "limit", value = "must not be {@literal null}.", allowNull = false)
			Limit limit,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// Range and Limit go to Lettuce unchanged, and an empty list means no entry matched.
		return getRedisConnection(connectionName, false, context).sync().xrange(key, range, limit);
	}
	
	/**
	 * Asynchronous ascending read over range with no cap.
	 */
	@GloopParameter(name = "redisFutureXrangeOutput", value = "list&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Asynchronously read messages from a stream within a specific {@link Range}.")
	public static Future<List<StreamMessage<Object, Object>>> xrangeAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "range", value = "must not be {@literal null}.", allowNull = false)
			Range<String> range,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// The future yields the full matching list, so a wide range on a large stream returns
		// every entry in it.
		return getRedisConnection(connectionName, true, context).async().xrange(key, range);
	}
	
	/**
	 * Asynchronous capped read; limit bounds the list the same way as in the synchronous version.
	 */
	@GloopParameter(name = "redisFutureXrangeOutput", value = "list&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Asynchronously read messages from a stream within a specific {@link Range} applying a {@link Limit}.")
	public static Future<List<StreamMessage<Object, Object>>> xrangeAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "range", value = "must not be {@literal null}.", allowNull = false)
			Range<String> range,
			@GloopParameter(name = "limit", value = "must not be {@literal null}.", allowNull = false)
			Limit limit,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// Returns at once, and the future completes with at most limit entries.
		return getRedisConnection(connectionName, true, context).async().xrange(key, range, limit);
	}
	
	/**
	 * Reads from each given stream the entries with ids greater than that offset's id, and nothing
	 * becomes pending. StreamOffset.from(key, "0") reads from the start. Each returned
	 * StreamMessage names its stream, so results from several offsets can be told apart.
	 */
	@GloopParameter(name = "redisXreadOutput", value = "List&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Read messages from one or more {@link StreamOffset}s.")
	public static List<StreamMessage<Object, Object>> xread(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "streams", value = "the streams to read from.", allowNull = false)
			StreamOffset<Object>... streams
	) {
		// Without XReadArgs the command does not block, so when nothing newer exists the call
		// returns straight away with no entries.
		return getRedisConnection(connectionName, false, context).sync().xread(streams);
	}
	
	/**
	 * XReadArgs can add COUNT and BLOCK. With block(5000), this synchronous call holds the calling
	 * thread for up to five seconds while waiting for new entries.
	 */
	@GloopParameter(name = "redisXreadOutput", value = "List&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Read messages from one or more {@link StreamOffset}s.")
	public static List<StreamMessage<Object, Object>> xread(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "args", value = "read arguments.", allowNull = false)
			XReadArgs args,
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "streams", value = "the streams to read from.", allowNull = false)
			StreamOffset<Object>... streams
	) {
		// args goes before the offsets, matching Lettuce's xread(args, streams) order.
		return getRedisConnection(connectionName, false, context).sync().xread(args, streams);
	}
	
	/**
	 * Asynchronous read from one or more offsets; the future completes with entries newer than
	 * each offset's id.
	 */
	@GloopParameter(name = "redisFutureXreadOutput", value = "list&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Asynchronously read messages from one or more {@link StreamOffset}s.")
	public static Future<List<StreamMessage<Object, Object>>> xreadAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "streams", value = "the streams to read from.", allowNull = false)
			StreamOffset<Object>... streams
	) {
		// Returns immediately, with no blocking and no group state involved.
		return getRedisConnection(connectionName, true, context).async().xread(streams);
	}
	
	/**
	 * Asynchronous read with XReadArgs. A BLOCK option delays completion of the future rather than
	 * holding the calling thread.
	 */
	@GloopParameter(name = "redisFutureXreadOutput", value = "list&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Asynchronously read messages from one or more {@link StreamOffset}s.")
	public static Future<List<StreamMessage<Object, Object>>> xreadAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "args", value = "read arguments.", allowNull = false)
			XReadArgs args,
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "streams", value = "the streams to read from.", allowNull = false)
			StreamOffset<Object>... streams
	) {
		// The future completes when entries arrive or the block timeout passes.
		return getRedisConnection(connectionName, true, context).async().xread(args, streams);
	}
	
	/**
	 * Reads as a member of a consumer group. With the offset id ">", from
	 * StreamOffset.lastConsumed, Redis delivers entries this group has never delivered and records
	 * each as pending for this consumer until xack. With a concrete id such as "0", it instead
	 * re-reads this consumer's own pending entries.
	 */
	@GloopParameter(name = "redisXreadgroupOutput", value = "List&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Read messages from one or more {@link StreamOffset}s using a consumer group.")
	public static List<StreamMessage<Object, Object>> xreadgroup(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "consumer", value = "consumer/group.", allowNull = false)
			Consumer<Object> consumer,
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "streams", value = "the streams to read from.", allowNull = false)
			StreamOffset<Object>... streams
	) {
		// consumer supplies both the group and the member name; Redis creates the member on its
		// first read.
		return getRedisConnection(connectionName, false, context).sync().xreadgroup(consumer, streams);
	}
	
	/**
	 * Adds XReadArgs to the group read. COUNT caps how many entries are delivered, BLOCK waits for
	 * new ones, and the noack option skips adding delivered entries to the pending list.
	 */
	@GloopParameter(name = "redisXreadgroupOutput", value = "List&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Read messages from one or more {@link StreamOffset}s using a consumer group.")
	public static List<StreamMessage<Object, Object>> xreadgroup(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "consumer", value = "consumer/group.", allowNull = false)
			Consumer<Object> consumer,
			@GloopParameter(name = "args", value = "read arguments.", allowNull = false)
			XReadArgs args,
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "streams", value = "the streams to read from.", allowNull = false)
			StreamOffset<Object>... streams
	) {
		// The argument order is consumer, then args, then offsets, as Lettuce's xreadgroup
		// expects.
		return getRedisConnection(connectionName, false, context).sync().xreadgroup(consumer, args, streams);
	}
	
	/**
	 * Asynchronous group read. Entries are marked pending for the consumer when Redis delivers
	 * them, even if the future is never read.
	 */
	@GloopParameter(name = "redisFutureXreadgroupOutput", value = "list&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Asynchronously read messages from one or more {@link StreamOffset}s using a consumer group.")
	public static Future<List<StreamMessage<Object, Object>>> xreadgroupAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "consumer", value = "consumer/group.", allowNull = false)
			Consumer<Object> consumer,
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "streams", value = "the streams to read from.", allowNull = false)
			StreamOffset<Object>... streams
	 ) {
		// Returns at once; delivery and pending bookkeeping happen when Redis runs the command.
		return getRedisConnection(connectionName, true, context).async().xreadgroup(consumer, streams);
	}
	
	/**
	 * Asynchronous group read with XReadArgs; BLOCK delays completion of the future rather than
	 * holding the calling thread.
	 */
	@GloopParameter(name = "redisFutureXreadgroupOutput", value = "list&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Asynchronously read messages from one or more {@link StreamOffset}s using a consumer group.")
	public static Future<List<StreamMessage<Object, Object>>> xreadgroupAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "consumer", value = "consumer/group.", allowNull = false)
			Consumer<Object> consumer,
			@GloopParameter(name = "args", value = "read arguments.", allowNull = false)
			XReadArgs args, 
			@GloopParameter(name = "context")
			GloopExecutionContext context,
			@GloopParameter(name = "streams", value = "the streams to read from.", allowNull = false)
			StreamOffset<Object>... streams
	 ) {
		// The future yields the delivered entries, and each must later be acknowledged with xack
		// unless noack was set.
		return getRedisConnection(connectionName, true, context).async().xreadgroup(consumer, args, streams);
	}
	
	/**
	 * Returns the entries in range newest first. The Range is still given as lower and upper
	 * bound, and only the order of the reply is reversed.
	 */
	@GloopParameter(name = "redisXrevrangeOutput", value = "List&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Read messages from a stream within a specific {@link Range} in reverse order.")
	public static List<StreamMessage<Object, Object>> xrevrange(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key, 
			@GloopParameter(name = "range", value = "must not be {@literal null}.", allowNull = false) 
			Range<String> range,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// key and range are forwarded, and with Range.unbounded() the whole stream comes back from
		// newest to oldest.
		return getRedisConnection(connectionName, false, context).sync().xrevrange(key, range);
	}
	
	/**
	 * Reverse read with a cap. Limit.from(1) with Range.unbounded() returns just the latest entry.
	 */
	@GloopParameter(name = "redisXrevrangeOutput", value = "List&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Read messages from a stream within a specific {@link Range} applying a {@link Limit} in reverse order.")
	public static List<StreamMessage<Object, Object>> xrevrange(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "range", value = "must not be {@literal null}.", allowNull = false) 
			Range<String> range,
			@GloopParameter(name = "limit", value = "must not be {@literal null}.", allowNull = false)
			Limit limit,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// limit counts from the newest end, so Limit.from(5) yields the five highest ids within
		// the range.
		return getRedisConnection(connectionName, false, context).sync().xrevrange(key, range, limit);
	}
	
	/**
	 * Asynchronous reverse read over range, with no cap.
	 */
	@GloopParameter(name = "redisFutureXrevrangeOutput", value = "list&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("Asynchronously read messages from a stream within a specific {@link Range} in reverse order.")
	public static Future<List<StreamMessage<Object, Object>>> xrevrangeAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "range", value = "must not be {@literal null}.", allowNull = false)
			Range<String> range,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// The future completes with entries newest first.
		return getRedisConnection(connectionName, true, context).async().xrevrange(key, range);
	}
	
	/**
	 * Asynchronous reverse read with a cap; limit counts from the newest entry down.
	 */
	@GloopParameter(name = "redisFutureXrevrangeOutput", value = "list&lt;StreamMessage&gt; array-reply list with members of the resulting stream.")
	@GloopComment("""
		Asynchronously read messages from a stream within a specific {@link Range} applying a {@link Limit} in reverse
		order.""")
	public static Future<List<StreamMessage<Object, Object>>> xrevrangeAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "range", value = "must not be {@literal null}.", allowNull = false) 
			Range<String> range,
			@GloopParameter(name = "limit", value = "must not be {@literal null}.", allowNull = false)
			Limit limit,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// Returns immediately, and the future holds at most limit entries.
		return getRedisConnection(connectionName, true, context).async().xrevrange(key, range, limit);
	}
	
	/**
	 * Removes the oldest entries so that count entries remain. A stream of 1500 trimmed with count
	 * 1000 loses 500 and returns 500, while one already at or under 1000 returns 0.
	 */
	@GloopParameter(name = "redisXtrimOutput", value = "simple-reply number of removed entries.")
	@GloopComment("Trims the stream to {@code count} elements.")
	public static Long xtrim(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key, 
			@GloopParameter(name = "count", value = "length of the stream.", allowNull = false)
			long count,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// count is the length to keep, not the number to remove.
		return getRedisConnection(connectionName, false, context).sync().xtrim(key, count);
	}
	
	/**
	 * With approximateTrimming true, Redis may stop early and keep more than count entries,
	 * removing only whole internal nodes, which is cheaper. The reply counts what was actually
	 * removed and can be 0. With false, it behaves like the two-argument xtrim.
	 */
	@GloopParameter(name = "redisXtrimOutput", value = "simple-reply number of removed entries.")
	@GloopComment("Trims the stream to {@code count} elements.")
	public static Long xtrim(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "approximateTrimming", value = "@literal true} to trim approximately using the {@code ~} flag.", allowNull = false)
			boolean approximateTrimming, 
			@GloopParameter(name = "count", value = "length of the stream.", allowNull = false)
			long count,
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// The flag goes to Lettuce before count, matching its xtrim(key, approximate, count)
		// order.
		return getRedisConnection(connectionName, false, context).sync().xtrim(key, approximateTrimming, count);
	}
	
	/**
	 * Asynchronous exact trim; the future completes with the removed count, for example 500 when
	 * 1500 entries are trimmed to 1000.
	 */
	@GloopParameter(name = "redisFutureXtrimOutput", value = "simple-reply number of removed entries.")
	@GloopComment("Asynchronously trims the stream to {@code count} elements.")
	public static Future<Long> xtrimAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName,
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "count", value = "length of the stream.", allowNull = false)
			long count, 
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// Returns without waiting, so entries are removed only when Redis processes the command.
		return getRedisConnection(connectionName, true, context).async().xtrim(key, count);
	}
	
	/**
	 * Asynchronous trim with the approximate option; the removed count may fall short of an exact
	 * trim.
	 */
	@GloopParameter(name = "redisFutureXtrimOutput", value = "simple-reply number of removed entries.")
	@GloopComment("Asynchronously trims the stream to {@code count} elements.")
	public static Future<Long> xtrimAsync(
			@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false)
			String connectionName, 
			@GloopParameter(name = "key", value = "the stream key.", allowNull = false)
			Object key,
			@GloopParameter(name = "approximateTrimming", value = "@literal true} to trim approximately using the {@code ~} flag.", allowNull = false)
			boolean approximateTrimming,
			@GloopParameter(name = "count", value = "length of the stream.", allowNull = false)
			long count, 
			@GloopParameter(name = "context")
			GloopExecutionContext context
    ) {
		// The flag and count are forwarded as given, and the future yields the number of entries
		// Redis removed.
		return getRedisConnection(connectionName, true, context).async().xtrim(key, approximateTrimming, count);
	}
}
