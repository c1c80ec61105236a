package io.toro.martini.redis;

import io.lettuce.core.ScanCursor;
import io.lettuce.core.StreamScanCursor;
import io.lettuce.core.ValueScanCursor;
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
import java.util.Set;
import java.util.concurrent.Future;

import org.springframework.beans.factory.annotation.Autowired;

public class RedisSetMethods extends RedisBaseMethods {

  @Autowired
  RedisSetMethods(DataSourceManager dataSourceManager) {
    super(dataSourceManager);
  }

  @Generated(methodClass = RedisBaseMethods.class)
  protected static StatefulRedisConnection getRedisConnection(String connectionName, boolean async, GloopExecutionContext context) {
    return RedisBaseMethods.getRedisConnection(connectionName, async, context);
  }

  @Generated(methodClass = RedisBaseMethods.class)
  protected static StatefulRedisConnection getRedisConnection(String connectionName, RedisCodec codec, boolean async,
      GloopExecutionContext context) {
    return RedisBaseMethods.getRedisConnection(connectionName, codec, async, context);
  }

  @GloopParameter(name = "redisSaddOutput", value = "Long integer-reply the number of elements that were added to the set, not including all the elements\n"
      + "already         present into the set.")
  @GloopComment("Add one or more members to a set.")
  public static Long sadd(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "members", value = "the member type: value", allowNull = false) Object... members) {
    return getRedisConnection(connectionName, false,  context).sync().sadd(key, members);
  }

  @GloopParameter(name = "redisFutureSaddOutput", value = "long integer-reply the number of elements that were added to the set, not including all the elements\n"
      + "already         present into the set.")
  @GloopComment("Asynchronously add one or more members to a set.")
  public static Future<Long> saddAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "members", value = "the member type: value", allowNull = false) Object... members) {
    return getRedisConnection(connectionName, true,  context).async().sadd(key, members);
  }

  @GloopParameter(name = "redisScardOutput", value = "Long integer-reply the cardinality (number of elements) of the set, or {@literal false} if {@code key}\n"
      + "does not         exist.")
  @GloopComment("Get the number of members in a set.")
  public static Long scard(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().scard(key);
  }

  @GloopParameter(name = "redisFutureScardOutput", value = "long integer-reply the cardinality (number of elements) of the set, or {@literal false} if {@code key}\n"
      + "does not         exist.")
  @GloopComment("Asynchronously get the number of members in a set.")
  public static Future<Long> scardAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().scard(key);
  }

  @GloopParameter(name = "redisSdiffOutput", value = "Set&lt;V&gt; array-reply list with members of the resulting set.")
  @GloopComment("Subtract multiple sets.")
  public static Set<Object> sdiff(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the key", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, false,  context).sync().sdiff(keys);
  }

  @GloopParameter(name = "redisSdiffOutput", value = "Long count of members of the resulting set.")
  @GloopComment("Subtract multiple sets.")
  public static Long sdiff(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "the channel", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, false,  context).sync().sdiff(channel, keys);
  }

  @GloopParameter(name = "redisFutureSdiffOutput", value = "set&lt;V&gt; array-reply list with members of the resulting set.")
  @GloopComment("Asynchronously subtract multiple sets.")
  public static Future<Set<Object>> sdiffAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the key", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, true,  context).async().sdiff(keys);
  }

  @GloopParameter(name = "redisFutureSdiffOutput", value = "long count of members of the resulting set.")
  @GloopComment("Asynchronously subtract multiple sets.")
  public static Future<Long> sdiffAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "the channel", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, true,  context).async().sdiff(channel, keys);
  }

  @GloopParameter(name = "redisSdiffstoreOutput", value = "Long integer-reply the number of elements in the resulting set.")
  @GloopComment("Subtract multiple sets and store the resulting set in a key.")
  public static Long sdiffstore(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "destination", value = "the destination type: key", allowNull = false) Object destination,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the key", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, false,  context).sync().sdiffstore(destination, keys);
  }

  @GloopParameter(name = "redisFutureSdiffstoreOutput", value = "long integer-reply the number of elements in the resulting set.")
  @GloopComment("Asynchronously subtract multiple sets and store the resulting set in a key.")
  public static Future<Long> sdiffstoreAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "destination", value = "the destination type: key", allowNull = false) Object destination,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the key", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, true,  context).async().sdiffstore(destination, keys);
  }

  @GloopParameter(name = "redisSinterOutput", value = "Set&lt;V&gt; array-reply list with members of the resulting set.")
  @GloopComment("Intersect multiple sets.")
  public static Set<Object> sinter(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the key", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, false,  context).sync().sinter(keys);
  }

  @GloopParameter(name = "redisSinterOutput", value = "Long count of members of the resulting set.")
  @GloopComment("Intersect multiple sets.")
  public static Long sinter(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "the channel", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, false,  context).sync().sinter(channel, keys);
  }

  @GloopParameter(name = "redisFutureSinterOutput", value = "set&lt;V&gt; array-reply list with members of the resulting set.")
  @GloopComment("Asynchronously intersect multiple sets.")
  public static Future<Set<Object>> sinterAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the key", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, true,  context).async().sinter(keys);
  }

  @GloopParameter(name = "redisFutureSinterOutput", value = "long count of members of the resulting set.")
  @GloopComment("Asynchronously intersect multiple sets.")
  public static Future<Long> sinterAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "the channel", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, true,  context).async().sinter(channel, keys);
  }

  @GloopParameter(name = "redisSinterstoreOutput", value = "Long integer-reply the number of elements in the resulting set.")
  @GloopComment("Intersect multiple sets and store the resulting set in a key.")
  public static Long sinterstore(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "destination", value = "the destination type: key", allowNull = false) Object destination,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the key", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, false,  context).sync().sinterstore(destination, keys);
  }

  @GloopParameter(name = "redisFutureSinterstoreOutput", value = "long integer-reply the number of elements in the resulting set.")
  @GloopComment("Asynchronously intersect multiple sets and store the resulting set in a key.")
  public static Future<Long> sinterstoreAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "destination", value = "the destination type: key", allowNull = false) Object destination,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the key", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, true,  context).async().sinterstore(destination, keys);
  }

  @GloopParameter(name = "redisSismemberOutput", value = "Boolean integer-reply specifically:          {@literal true} if the element is a member of the set.\n"
      + "{@literal false} if the element is not a member of the         set, or if {@code key} does not exist.")
  @GloopComment("Determine if a given value is a member of a set.")
  public static Boolean sismember(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "member", value = "the member type: value", allowNull = false) Object member,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().sismember(key, member);
  }

  @GloopParameter(name = "redisFutureSismemberOutput", value = "boolean integer-reply specifically:          {@literal true} if the element is a member of the set.\n"
      + "{@literal false} if the element is not a member of the         set, or if {@code key} does not exist.")
  @GloopComment("Asynchronously determine if a given value is a member of a set.")
  public static Future<Boolean> sismemberAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "member", value = "the member type: value", allowNull = false) Object member,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().sismember(key, member);
  }

  @GloopParameter(name = "redisSmoveOutput", value = "Boolean integer-reply specifically:          {@literal true} if the element is moved. {@literal false} if\n"
      + "the element is not a member of {@code source} and no         operation was performed.")
  @GloopComment("Move a member from one set to another.")
  public static Boolean smove(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "source", value = "the source key", allowNull = false) Object source,
      @GloopParameter(name = "destination", value = "the destination type: key", allowNull = false) Object destination,
      @GloopParameter(name = "member", value = "the member type: value", allowNull = false) Object member,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().smove(source, destination, member);
  }

  @GloopParameter(name = "redisFutureSmoveOutput", value = "boolean integer-reply specifically:          {@literal true} if the element is moved. {@literal false} if\n"
      + "the element is not a member of {@code source} and no         operation was performed.")
  @GloopComment("Asynchronously move a member from one set to another.")
  public static Future<Boolean> smoveAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "source", value = "the source key", allowNull = false) Object source,
      @GloopParameter(name = "destination", value = "the destination type: key", allowNull = false) Object destination,
      @GloopParameter(name = "member", value = "the member type: value", allowNull = false) Object member,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().smove(source, destination, member);
  }

  @GloopParameter(name = "redisSmembersOutput", value = "Set&lt;V&gt; array-reply all elements of the set.")
  @GloopComment("Get all the members in a set.")
  public static Set<Object> smembers(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().smembers(key);
  }

  @GloopParameter(name = "redisSmembersOutput", value = "Long count of members of the resulting set.")
  @GloopComment("Get all the members in a set.")
  public static Long smembers(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "the channel", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "key", value = "the keys", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().smembers(channel, key);
  }

  @GloopParameter(name = "redisFutureSmembersOutput", value = "set&lt;V&gt; array-reply all elements of the set.")
  @GloopComment("Asynchronously get all the members in a set.")
  public static Future<Set<Object>> smembersAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().smembers(key);
  }

  @GloopParameter(name = "redisFutureSmembersOutput", value = "long count of members of the resulting set.")
  @GloopComment("Asynchronously get all the members in a set.")
  public static Future<Long> smembersAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "the channel", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "key", value = "the keys", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().smembers(channel, key);
  }

  @GloopParameter(name = "redisSpopOutput", value = "V bulk-string-reply the removed element, or {@literal null} when {@code key} does not exist.")
  @GloopComment("Remove and return a random member from a set.")
  public static Object spop(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().spop(key);
  }

  @GloopParameter(name = "redisSpopOutput", value = "V bulk-string-reply the removed element, or {@literal null} when {@code key} does not exist.")
  @GloopComment("Remove and return one or multiple random members from a set.")
  public static Set<Object> spop(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "count", value = "number of members to pop", allowNull = false) long count,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().spop(key, count);
  }

  @GloopParameter(name = "redisFutureSpopOutput", value = "v bulk-string-reply the removed element, or {@literal null} when {@code key} does not exist.")
  @GloopComment("Asynchronously remove and return a random member from a set.")
  public static Future<Object> spopAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().spop(key);
  }

  @GloopParameter(name = "redisFutureSpopOutput", value = "v bulk-string-reply the removed element, or {@literal null} when {@code key} does not exist.")
  @GloopComment("Asynchronously remove and return one or multiple random members from a set.")
  public static Future<Set<Object>> spopAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "count", value = "number of members to pop", allowNull = false) long count,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().spop(key, count);
  }

  @GloopParameter(name = "redisSrandmemberOutput", value = "V bulk-string-reply without the additional {@code count} argument the command returns a Bulk Reply with\n"
      + "the         randomly selected element, or {@literal null} when {@code key} does not exist.")
  @GloopComment("Get one random member from a set.")
  public static Object srandmember(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().srandmember(key);
  }

  @GloopParameter(name = "redisSrandmemberOutput", value = "Set&lt;V&gt; bulk-string-reply without the additional {@code count} argument the command returns a Bulk\n"
      + "Reply         with the randomly selected element, or {@literal null} when {@code key} does not exist.")
  @GloopComment("Get one or multiple random members from a set.")
  public static List<Object> srandmember(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "count", value = "the count type: long", allowNull = false) long count,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().srandmember(key, count);
  }

  @GloopParameter(name = "redisSrandmemberOutput", value = "Long count of members of the resulting set.")
  @GloopComment("Get one or multiple random members from a set.")
  public static Long srandmember(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "count", value = "the count", allowNull = false) long count,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().srandmember(channel, key, count);
  }

  @GloopParameter(name = "redisFutureSrandmemberOutput", value = "v bulk-string-reply without the additional {@code count} argument the command returns a bulk reply with\n"
      + "the         randomly selected element, or {@literal null} when {@code key} does not exist.")
  @GloopComment("Asynchronously get one random member from a set.")
  public static Future<Object> srandmemberAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().srandmember(key);
  }

  @GloopParameter(name = "redisFutureSrandmemberOutput", value = "set&lt;V&gt; bulk-string-reply without the additional {@code count} argument the command returns a bulk\n"
      + "reply         with the randomly selected element, or {@literal null} when {@code key} does not exist.")
  @GloopComment("Asynchronously get one or multiple random members from a set.")
  public static Future<List<Object>> srandmemberAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "count", value = "the count type: long", allowNull = false) long count,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().srandmember(key, count);
  }

  @GloopParameter(name = "redisFutureSrandmemberOutput", value = "long count of members of the resulting set.")
  @GloopComment("Asynchronously get one or multiple random members from a set.")
  public static Future<Long> srandmemberAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "count", value = "the count", allowNull = false) long count,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().srandmember(channel, key, count);
  }

  @GloopParameter(name = "redisSremOutput", value = "Long integer-reply the number of members that were removed from the set, not including non existing\n"
      + "members.")
  @GloopComment("Remove one or more members from a set.")
  public static Long srem(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "members", value = "the member type: value", allowNull = false) Object... members) {
    return getRedisConnection(connectionName, false,  context).sync().srem(key, members);
  }

  @GloopParameter(name = "redisFutureSremOutput", value = "long integer-reply the number of members that were removed from the set, not including non existing\n"
      + "members.")
  @GloopComment("Asynchronously remove one or more members from a set.")
  public static Future<Long> sremAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "members", value = "the member type: value", allowNull = false) Object... members) {
    return getRedisConnection(connectionName, true,  context).async().srem(key, members);
  }

  @GloopParameter(name = "redisSunionOutput", value = "Set&lt;V&gt; array-reply list with members of the resulting set.")
  @GloopComment("Add multiple sets.")
  public static Set<Object> sunion(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the key", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, false,  context).sync().sunion(keys);
  }

  @GloopParameter(name = "redisSunionOutput", value = "Long count of members of the resulting set.")
  @GloopComment("Add multiple sets.")
  public static Long sunion(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, false,  context).sync().sunion(channel, keys);
  }

  @GloopParameter(name = "redisFutureSunionOutput", value = "set&lt;V&gt; array-reply list with members of the resulting set.")
  @GloopComment("Asynchronously add multiple sets.")
  public static Future<Set<Object>> sunionAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the key", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, true,  context).async().sunion(keys);
  }

  @GloopParameter(name = "redisFutureSunionOutput", value = "long count of members of the resulting set.")
  @GloopComment("Asynchronously add multiple sets.")
  public static Future<Long> sunionAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the keys", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, true,  context).async().sunion(channel, keys);
  }

  @GloopParameter(name = "redisSunionstoreOutput", value = "Long integer-reply the number of elements in the resulting set.")
  @GloopComment("Add multiple sets and store the resulting set in a key.")
  public static Long sunionstore(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "destination", value = "the destination type: key", allowNull = false) Object destination,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the key", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, false,  context).sync().sunionstore(destination, keys);
  }

  @GloopParameter(name = "redisFutureSunionstoreOutput", value = "long integer-reply the number of elements in the resulting set.")
  @GloopComment("Asynchronously add multiple sets and store the resulting set in a key.")
  public static Future<Long> sunionstoreAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "destination", value = "the destination type: key", allowNull = false) Object destination,
      @GloopParameter(name = "context") GloopExecutionContext context,
      @GloopParameter(name = "keys", value = "the key", allowNull = false) Object... keys) {
    return getRedisConnection(connectionName, true,  context).async().sunionstore(destination, keys);
  }

  @GloopParameter(name = "redisSscanOutput", value = "ValueScanCursor&lt;V&gt; scan cursor.")
  @GloopComment("Incrementally iterate Set elements.")
  public static ValueScanCursor<Object> sscan(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().sscan(key);
  }

  @GloopParameter(name = "redisSscanOutput", value = "ValueScanCursor&lt;V&gt; scan cursor.")
  @GloopComment("Incrementally iterate Set elements.")
  public static ValueScanCursor<Object> sscan(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n"
          + "  limit:long:Limit the scan by count:false\n"
          + " match::Set the match filter:false\n"
          + "}\n") GloopModel scanArgs,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().sscan(key, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
  }

  @GloopParameter(name = "redisSscanOutput", value = "ValueScanCursor&lt;V&gt; scan cursor.")
  @GloopComment("Incrementally iterate Set elements.")
  public static ValueScanCursor<Object> sscan(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
      @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n"
          + "  limit:long:Limit the scan by count:false\n"
          + " match::Set the match filter:false\n"
          + "}\n") GloopModel scanArgs,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().sscan(key, scanCursor, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
  }

  @GloopParameter(name = "redisSscanOutput", value = "ValueScanCursor&lt;V&gt; scan cursor.")
  @GloopComment("Incrementally iterate Set elements.")
  public static ValueScanCursor<Object> sscan(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().sscan(key, scanCursor);
  }

  @GloopParameter(name = "redisSscanOutput", value = "StreamScanCursor scan cursor.")
  @GloopComment("Incrementally iterate Set elements.")
  public static StreamScanCursor sscan(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().sscan(channel, key);
  }

  @GloopParameter(name = "redisSscanOutput", value = "StreamScanCursor scan cursor.")
  @GloopComment("Incrementally iterate Set elements.")
  public static StreamScanCursor sscan(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n"
          + "  limit:long:Limit the scan by count:false\n"
          + " match::Set the match filter:false\n"
          + "}\n") GloopModel scanArgs,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().sscan(channel, key, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
  }

  @GloopParameter(name = "redisSscanOutput", value = "StreamScanCursor scan cursor.")
  @GloopComment("Incrementally iterate Set elements.")
  public static StreamScanCursor sscan(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
      @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n"
          + "  limit:long:Limit the scan by count:false\n"
          + " match::Set the match filter:false\n"
          + "}\n") GloopModel scanArgs,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().sscan(channel, key, scanCursor, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
  }

  @GloopParameter(name = "redisSscanOutput", value = "StreamScanCursor scan cursor.")
  @GloopComment("Incrementally iterate Set elements.")
  public static StreamScanCursor sscan(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, false,  context).sync().sscan(channel, key, scanCursor);
  }

  @GloopParameter(name = "redisFutureSscanOutput", value = "valueScanCursor&lt;V&gt; scan cursor.")
  @GloopComment("Asynchronously incrementally iterate set elements.")
  public static Future<ValueScanCursor<Object>> sscanAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().sscan(key);
  }

  @GloopParameter(name = "redisFutureSscanOutput", value = "valueScanCursor&lt;V&gt; scan cursor.")
  @GloopComment("Asynchronously incrementally iterate set elements.")
  public static Future<ValueScanCursor<Object>> sscanAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n"
          + "  limit:long:Limit the scan by count:false\n"
          + " match::Set the match filter:false\n"
          + "}\n") GloopModel scanArgs,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().sscan(key, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
  }

  @GloopParameter(name = "redisFutureSscanOutput", value = "valueScanCursor&lt;V&gt; scan cursor.")
  @GloopComment("Asynchronously incrementally iterate set elements.")
  public static Future<ValueScanCursor<Object>> sscanAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
      @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n"
          + "  limit:long:Limit the scan by count:false\n"
          + " match::Set the match filter:false\n"
          + "}\n") GloopModel scanArgs,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().sscan(key, scanCursor, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
  }

  @GloopParameter(name = "redisFutureSscanOutput", value = "valueScanCursor&lt;V&gt; scan cursor.")
  @GloopComment("Asynchronously incrementally iterate set elements.")
  public static Future<ValueScanCursor<Object>> sscanAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().sscan(key, scanCursor);
  }

  @GloopParameter(name = "redisFutureSscanOutput", value = "streamScanCursor scan cursor.")
  @GloopComment("Asynchronously incrementally iterate set elements.")
  public static Future<StreamScanCursor> sscanAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().sscan(channel, key);
  }

  @GloopParameter(name = "redisFutureSscanOutput", value = "streamScanCursor scan cursor.")
  @GloopComment("Asynchronously incrementally iterate set elements.")
  public static Future<StreamScanCursor> sscanAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n"
          + "  limit:long:Limit the scan by count:false\n"
          + " match::Set the match filter:false\n"
          + "}\n") GloopModel scanArgs,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().sscan(channel, key, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
  }

  @GloopParameter(name = "redisFutureSscanOutput", value = "streamScanCursor scan cursor.")
  @GloopComment("Asynchronously incrementally iterate set elements.")
  public static Future<StreamScanCursor> sscanAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
      @GloopParameter(name = "scanArgs", value = "scan arguments") @GloopObjectParameter("scanArgs{\n"
          + "  limit:long:Limit the scan by count:false\n"
          + " match::Set the match filter:false\n"
          + "}\n") GloopModel scanArgs,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().sscan(channel, key, scanCursor, RedisUtilMethods.gloopModelToScanArgs(scanArgs));
  }

  @GloopParameter(name = "redisFutureSscanOutput", value = "streamScanCursor scan cursor.")
  @GloopComment("Asynchronously incrementally iterate set elements.")
  public static Future<StreamScanCursor> sscanAsync(@GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) String connectionName,
      @GloopParameter(name = "channel", value = "streaming channel that receives a call for every value", allowNull = false) ValueStreamingChannel<Object> channel,
      @GloopParameter(name = "key", value = "the key", allowNull = false) Object key,
      @GloopParameter(name = "scanCursor", value = "cursor to resume from a previous scan, must not be {@literal null}", allowNull = false) ScanCursor scanCursor,
      @GloopParameter(name = "context") GloopExecutionContext context) {
    return getRedisConnection(connectionName, true,  context).async().sscan(channel, key, scanCursor);
  }

}
