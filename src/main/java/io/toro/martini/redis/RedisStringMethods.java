package io.toro.martini.redis;

import io.lettuce.core.BitFieldArgs;
import io.lettuce.core.KeyValue;
import io.lettuce.core.SetArgs;
import io.lettuce.core.api.StatefulRedisConnection;
import io.lettuce.core.codec.RedisCodec;
import io.lettuce.core.output.KeyValueStreamingChannel;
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

public class RedisStringMethods extends RedisBaseMethods {

    @Autowired
    RedisStringMethods(DataSourceManager dataSourceManager) {
        super(dataSourceManager);
    }

    private final static String SET_ARGS_GLOOP_DOC = "setArgs{\n"
        + "  ex:long:Set the specified expire time, in seconds\n"
        + "  px:long:Set the specified expire time, in milliseconds\n"
        + "  nx:boolean:Only set the key if it does not already exist\n"
        + "  xx:boolean:Only set the key if it already exists\n"
        + "}";

    private static SetArgs gloopModelToSetArgs(GloopModel setArgsModel) {
        SetArgs setArgs = new SetArgs();
        if (setArgsModel.get("ex") != null) {
            setArgs.ex((Long) setArgsModel.get("ex"));
        }
        if (setArgsModel.get("px") != null) {
            setArgs.px((Long) setArgsModel.get("px"));
        }
        if (setArgsModel.get("nx") != null && (Boolean) setArgsModel.get("nx")) {
            setArgs.nx();
        }
        if (setArgsModel.get("xx") != null && (Boolean) setArgsModel.get("xx")) {
            setArgs.xx();
        }

        return setArgs;
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(String connectionName, boolean async, GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, async, context);
    }

    @Generated(methodClass = RedisBaseMethods.class)
    protected static StatefulRedisConnection getRedisConnection(String connectionName, RedisCodec codec, boolean async, GloopExecutionContext context) {
        return RedisBaseMethods.getRedisConnection(connectionName, codec, async, context);
    }

    // Append

    @GloopParameter(name = "redisAppendOutput", value = "Long integer-reply the length of the string after the append operation.")
    @GloopComment("Append a value to a key.")
    public static Long append(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().append(key, value);
    }

    @GloopParameter(name = "redisFutureAppendOutput", value = "long integer-reply the length of the string after the append operation.")
    @GloopComment("Asynchronously append a value to a key.")
    public static Future<Long> appendAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().append(key, value);
    }

    // Bitcount

    @GloopParameter(name = "redisBitcountOutput", value = "Long integer-reply The number of bits set to 1.")
    @GloopComment("Count set bits in a string.")
    public static Long bitcount(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().bitcount(key);
    }

    @GloopParameter(name = "redisBitcountOutput", value = "Long integer-reply The number of bits set to 1.")
    @GloopComment("Count set bits in a string.")
    public static Long bitcount(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "start", value = "the start", allowNull = false) final long start,
        @GloopParameter(name = "end", value = "the end", allowNull = false) final long end,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().bitcount(key, start, end);
    }

    @GloopParameter(name = "redisFutureBitcountOutput", value = "long integer-reply the number of bits set to 1.")
    @GloopComment("Asynchronously count set bits in a string.")
    public static Future<Long> bitcountAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().bitcount(key);
    }

    @GloopParameter(name = "redisFutureBitcountOutput", value = "long integer-reply the number of bits set to 1.")
    @GloopComment("Asynchronously count set bits in a string.")
    public static Future<Long> bitcountAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "start", value = "the start", allowNull = false) final long start,
        @GloopParameter(name = "end", value = "the end", allowNull = false) final long end,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().bitcount(key, start, end);
    }

    // Bitfield

    @GloopParameter(name = "redisBitfieldOutput", value = "Long bulk-reply the results from the bitfield commands.")
    @GloopComment("Execute {@code BITFIELD} with its subcommands.")
    public static List<Long> bitfield(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "bitFieldArgs", value = "the args containing subcommands, must not be {@literal null}.", allowNull = false) final BitFieldArgs bitFieldArgs,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().bitfield(key, bitFieldArgs);
    }

    @GloopParameter(name = "redisFutureBitfieldOutput", value = "long bulk-reply the results from the bitfield commands.")
    @GloopComment("Asynchronously execute {@code bITFIELD} with its subcommands.")
    public static Future<List<Long>> bitfieldAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "bitFieldArgs", value = "the args containing subcommands, must not be {@literal null}.", allowNull = false) final BitFieldArgs bitFieldArgs,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().bitfield(key, bitFieldArgs);
    }

    // Bitpos

    @GloopParameter(name = "redisBitposOutput", value = "Long integer-reply The command returns the position of the first bit set to 1 or 0 according to the\nrequest.          If we look for set bits (the bit argument is 1) and the string is empty or composed of just\nzero bytes, -1 is         returned.          If we look for clear bits (the bit argument is 0) and the string\nonly contains bit set to 1, the function returns         the first bit not part of the string on the right. So if\nthe string is tree bytes set to the value 0xff the         command {@code BITPOS key 0} will return 24, since up\nto bit 23 all the bits are 1.          Basically the function consider the right of the string as padded with\nzeros if you look for clear bits and         specify no range or the <em>start</em> argument\n<strong>only</strong>.")
    @GloopComment("Find first bit set or clear in a string.")
    public static Long bitpos(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "state", value = "the state", allowNull = false) final boolean state,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().bitpos(key, state);
    }

    @GloopParameter(name = "redisBitposOutput", value = "Long integer-reply The command returns the position of the first bit set to 1 or 0 according to the\nrequest.          If we look for set bits (the bit argument is 1) and the string is empty or composed of just\nzero bytes, -1 is         returned.          If we look for clear bits (the bit argument is 0) and the string\nonly contains bit set to 1, the function returns         the first bit not part of the string on the right. So if\nthe string is tree bytes set to the value 0xff the         command {@code BITPOS key 0} will return 24, since up\nto bit 23 all the bits are 1.          Basically the function consider the right of the string as padded with\nzeros if you look for clear bits and         specify no range or the <em>start</em> argument\n<strong>only</strong>.")
    @GloopComment("Find first bit set or clear in a string.")
    public static Long bitpos(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "state", value = "the bit type: long", allowNull = false) final boolean state,
        @GloopParameter(name = "start", value = "the start type: long", allowNull = false) final long start,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().bitpos(key, state, start);
    }

    @GloopParameter(name = "redisBitposOutput", value = "Long integer-reply The command returns the position of the first bit set to 1 or 0 according to the\nrequest.          If we look for set bits (the bit argument is 1) and the string is empty or composed of just\nzero bytes, -1 is         returned.          If we look for clear bits (the bit argument is 0) and the string\nonly contains bit set to 1, the function returns         the first bit not part of the string on the right. So if\nthe string is tree bytes set to the value 0xff the         command {@code BITPOS key 0} will return 24, since up\nto bit 23 all the bits are 1.          Basically the function consider the right of the string as padded with\nzeros if you look for clear bits and         specify no range or the <em>start</em> argument\n<strong>only</strong>.          However this behavior changes if you are looking for clear bits and specify a\nrange with both         <strong>start</strong> and <strong>end</strong>. If no clear bit is found in the\nspecified range, the function         returns -1 as the user specified a clear range and there are no 0 bits in\nthat range.")
    @GloopComment("Find first bit set or clear in a string.")
    public static Long bitpos(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "state", value = "the bit type: long", allowNull = false) final boolean state,
        @GloopParameter(name = "start", value = "the start type: long", allowNull = false) final long start,
        @GloopParameter(name = "end", value = "the end type: long", allowNull = false) final long end,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().bitpos(key, state, start, end);
    }

    @GloopParameter(name = "redisFutureBitposOutput", value = "long integer-reply the command returns the position of the first bit set to 1 or 0 according to the\nrequest.          if we look for set bits (the bit argument is 1) and the string is empty or composed of just\nzero bytes, -1 is         returned.          if we look for clear bits (the bit argument is 0) and the string\nonly contains bit set to 1, the function returns         the first bit not part of the string on the right. so if\nthe string is tree bytes set to the value 0xff the         command {@code bITPOS key 0} will return 24, since up\nto bit 23 all the bits are 1.          basically the function consider the right of the string as padded with\nzeros if you look for clear bits and         specify no range or the <em>start</em> argument\n<strong>only</strong>.")
    @GloopComment("Asynchronously find first bit set or clear in a string.")
    public static Future<Long> bitposAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "state", value = "the state", allowNull = false) final boolean state,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().bitpos(key, state);
    }

    @GloopParameter(name = "redisFutureBitposOutput", value = "long integer-reply the command returns the position of the first bit set to 1 or 0 according to the\nrequest.          if we look for set bits (the bit argument is 1) and the string is empty or composed of just\nzero bytes, -1 is         returned.          if we look for clear bits (the bit argument is 0) and the string\nonly contains bit set to 1, the function returns         the first bit not part of the string on the right. so if\nthe string is tree bytes set to the value 0xff the         command {@code bITPOS key 0} will return 24, since up\nto bit 23 all the bits are 1.          basically the function consider the right of the string as padded with\nzeros if you look for clear bits and         specify no range or the <em>start</em> argument\n<strong>only</strong>.")
    @GloopComment("Asynchronously find first bit set or clear in a string.")
    public static Future<Long> bitposAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "state", value = "the bit type: long", allowNull = false) final boolean state,
        @GloopParameter(name = "start", value = "the start type: long", allowNull = false) final long start,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().bitpos(key, state, start);
    }

    @GloopParameter(name = "redisFutureBitposOutput", value = "long integer-reply the command returns the position of the first bit set to 1 or 0 according to the\nrequest.          if we look for set bits (the bit argument is 1) and the string is empty or composed of just\nzero bytes, -1 is         returned.          if we look for clear bits (the bit argument is 0) and the string\nonly contains bit set to 1, the function returns         the first bit not part of the string on the right. so if\nthe string is tree bytes set to the value 0xff the         command {@code bITPOS key 0} will return 24, since up\nto bit 23 all the bits are 1.          basically the function consider the right of the string as padded with\nzeros if you look for clear bits and         specify no range or the <em>start</em> argument\n<strong>only</strong>.          however this behavior changes if you are looking for clear bits and specify a\nrange with both         <strong>start</strong> and <strong>end</strong>. if no clear bit is found in the\nspecified range, the function         returns -1 as the user specified a clear range and there are no 0 bits in\nthat range.")
    @GloopComment("Asynchronously find first bit set or clear in a string.")
    public static Future<Long> bitposAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "state", value = "the bit type: long", allowNull = false) final boolean state,
        @GloopParameter(name = "start", value = "the start type: long", allowNull = false) final long start,
        @GloopParameter(name = "end", value = "the end type: long", allowNull = false) final long end,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().bitpos(key, state, start, end);
    }

    // Bitop

    @GloopParameter(name = "redisBitopAndOutput", value = "Long integer-reply The size of the string stored in the destination key, that is equal to the size of the\nlongest         input string.")
    @GloopComment("Perform bitwise AND between strings.")
    public static Long bitopAnd(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "destination", value = "result key of the operation", allowNull = false) final Object destination,
        @GloopParameter(name = "context") GloopExecutionContext context,
        @GloopParameter(name = "keys", value = "operation input key names", allowNull = false) final Object... keys){

        return getRedisConnection(connectionName, false, context).sync().bitopAnd(destination, keys);
    }

    @GloopParameter(name = "redisFutureBitopAndOutput", value = "long integer-reply the size of the string stored in the destination key, that is equal to the size of the\nlongest         input string.")
    @GloopComment("Asynchronously perform bitwise aND between strings.")
    public static Future<Long> bitopAndAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "destination", value = "result key of the operation", allowNull = false) final Object destination,
        @GloopParameter(name = "context") GloopExecutionContext context,
        @GloopParameter(name = "keys", value = "operation input key names", allowNull = false) final Object... keys){

        return getRedisConnection(connectionName, true, context).async().bitopAnd(destination, keys);
    }

    @GloopParameter(name = "redisBitopNotOutput", value = "Long integer-reply The size of the string stored in the destination key, that is equal to the size of the\nlongest         input string.")
    @GloopComment("Perform bitwise NOT between strings.")
    public static Long bitopNot(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "destination", value = "result key of the operation", allowNull = false) final Object destination,
        @GloopParameter(name = "source", value = "operation input key names", allowNull = false) final Object source,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().bitopNot(destination, source);
    }

    @GloopParameter(name = "redisFutureBitopNotOutput", value = "long integer-reply the size of the string stored in the destination key, that is equal to the size of the\nlongest         input string.")
    @GloopComment("Asynchronously perform bitwise nOT between strings.")
    public static Future<Long> bitopNotAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "destination", value = "result key of the operation", allowNull = false) final Object destination,
        @GloopParameter(name = "source", value = "operation input key names", allowNull = false) final Object source,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().bitopNot(destination, source);
    }

    @GloopParameter(name = "redisBitopOrOutput", value = "Long integer-reply The size of the string stored in the destination key, that is equal to the size of the\nlongest         input string.")
    @GloopComment("Perform bitwise OR between strings.")
    public static Long bitopOr(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "destination", value = "result key of the operation", allowNull = false) final Object destination,
        @GloopParameter(name = "context") GloopExecutionContext context,
        @GloopParameter(name = "keys", value = "operation input key names", allowNull = false) final Object... keys){

        return getRedisConnection(connectionName, false, context).sync().bitopOr(destination, keys);
    }

    @GloopParameter(name = "redisFutureBitopOrOutput", value = "long integer-reply the size of the string stored in the destination key, that is equal to the size of the\nlongest         input string.")
    @GloopComment("Asynchronously perform bitwise oR between strings.")
    public static Future<Long> bitopOrAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "destination", value = "result key of the operation", allowNull = false) final Object destination,
        @GloopParameter(name = "context") GloopExecutionContext context,
        @GloopParameter(name = "keys", value = "operation input key names", allowNull = false) final Object... keys){

        return getRedisConnection(connectionName, true, context).async().bitopOr(destination, keys);
    }

    @GloopParameter(name = "redisBitopXorOutput", value = "Long integer-reply The size of the string stored in the destination key, that is equal to the size of the\nlongest         input string.")
    @GloopComment("Perform bitwise XOR between strings.")
    public static Long bitopXor(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "destination", value = "result key of the operation", allowNull = false) final Object destination,
        @GloopParameter(name = "context") GloopExecutionContext context,
        @GloopParameter(name = "keys", value = "operation input key names", allowNull = false) final Object... keys){

        return getRedisConnection(connectionName, false, context).sync().bitopXor(destination, keys);
    }

    @GloopParameter(name = "redisFutureBitopXorOutput", value = "long integer-reply the size of the string stored in the destination key, that is equal to the size of the\nlongest         input string.")
    @GloopComment("Asynchronously perform bitwise xOR between strings.")
    public static Future<Long> bitopXorAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "destination", value = "result key of the operation", allowNull = false) final Object destination,
        @GloopParameter(name = "context") GloopExecutionContext context,
        @GloopParameter(name = "keys", value = "operation input key names", allowNull = false) final Object... keys){

        return getRedisConnection(connectionName, true, context).async().bitopXor(destination, keys);
    }

    // Decr

    @GloopParameter(name = "redisDecrOutput", value = "Long integer-reply the value of {@code key} after the decrement")
    @GloopComment("Decrement the integer value of a key by one.")
    public static Long decr(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().decr(key);
    }

    @GloopParameter(name = "redisFutureDecrOutput", value = "long integer-reply the value of {@code key} after the decrement")
    @GloopComment("Asynchronously decrement the integer value of a key by one.")
    public static Future<Long> decrAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().decr(key);
    }

    // Decrby

    @GloopParameter(name = "redisDecrbyOutput", value = "Long integer-reply the value of {@code key} after the decrement")
    @GloopComment("Decrement the integer value of a key by the given number.")
    public static Long decrby(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "amount", value = "the decrement type: long", allowNull = false) final long amount,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().decrby(key, amount);
    }

    @GloopParameter(name = "redisFutureDecrbyOutput", value = "long integer-reply the value of {@code key} after the decrement")
    @GloopComment("Asynchronously decrement the integer value of a key by the given number.")
    public static Future<Long> decrbyAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "amount", value = "the decrement type: long", allowNull = false) final long amount,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().decrby(key, amount);
    }

    // Get

    @GloopParameter(name = "redisGetOutput", value = "V bulk-string-reply the value of {@code key}, or {@literal null} when {@code key} does not exist.")
    @GloopComment("Get the value of a key.")
    public static Object get(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().get(key);
    }

    @GloopParameter(name = "redisFutureGetOutput", value = "v bulk-string-reply the value of {@code key}, or {@literal null} when {@code key} does not exist.")
    @GloopComment("Asynchronously get the value of a key.")
    public static Future<Object> getAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().get(key);
    }

    // Getbit

    @GloopParameter(name = "redisGetbitOutput", value = "Long integer-reply the bit value stored at <em>offset</em>.")
    @GloopComment("Returns the bit value at offset in the string value stored at key.")
    public static Long getbit(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "offset", value = "the offset type: long", allowNull = false) final long offset,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().getbit(key, offset);
    }

    @GloopParameter(name = "redisFutureGetbitOutput", value = "long integer-reply the bit value stored at <em>offset</em>.")
    @GloopComment("Asynchronously returns the bit value at offset in the string value stored at key.")
    public static Future<Long> getbitAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "offset", value = "the offset type: long", allowNull = false) final long offset,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().getbit(key, offset);
    }

    // Getrange

    @GloopParameter(name = "redisGetrangeOutput", value = "V bulk-string-reply")
    @GloopComment("Get a substring of the string stored at a key.")
    public static Object getrange(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "start", value = "the start type: long", allowNull = false) final long start,
        @GloopParameter(name = "end", value = "the end type: long", allowNull = false) final long end,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().getrange(key, start, end);
    }

    @GloopParameter(name = "redisFutureGetrangeOutput", value = "v bulk-string-reply")
    @GloopComment("Asynchronously get a substring of the string stored at a key.")
    public static Future<Object> getrangeAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "start", value = "the start type: long", allowNull = false) final long start,
        @GloopParameter(name = "end", value = "the end type: long", allowNull = false) final long end,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().getrange(key, start, end);
    }

    // Getset

    @GloopParameter(name = "redisGetsetOutput", value = "V bulk-string-reply the old value stored at {@code key}, or {@literal null} when {@code key} did not\nexist.")
    @GloopComment("Set the string value of a key and return its old value.")
    public static Object getset(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().getset(key, value);
    }

    @GloopParameter(name = "redisFutureGetsetOutput", value = "v bulk-string-reply the old value stored at {@code key}, or {@literal null} when {@code key} did not\nexist.")
    @GloopComment("Asynchronously set the string value of a key and return its old value.")
    public static Future<Object> getsetAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().getset(key, value);
    }

    // Incr

    @GloopParameter(name = "redisIncrOutput", value = "Long integer-reply the value of {@code key} after the increment")
    @GloopComment("Increment the integer value of a key by one.")
    public static Long incr(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().incr(key);
    }

    @GloopParameter(name = "redisFutureIncrOutput", value = "long integer-reply the value of {@code key} after the increment")
    @GloopComment("Asynchronously increment the integer value of a key by one.")
    public static Future<Long> incrAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().incr(key);
    }

    // Incrby

    @GloopParameter(name = "redisIncrbyOutput", value = "Long integer-reply the value of {@code key} after the increment")
    @GloopComment("Increment the integer value of a key by the given amount.")
    public static Long incrby(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "amount", value = "the increment type: long", allowNull = false) final long amount,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().incrby(key, amount);
    }

    @GloopParameter(name = "redisFutureIncrbyOutput", value = "long integer-reply the value of {@code key} after the increment")
    @GloopComment("Asynchronously increment the integer value of a key by the given amount.")
    public static Future<Long> incrbyAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "amount", value = "the increment type: long", allowNull = false) final long amount,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().incrby(key, amount);
    }

    // Incrbyfloat

    @GloopParameter(name = "redisIncrbyfloatOutput", value = "Double bulk-string-reply the value of {@code key} after the increment.")
    @GloopComment("Increment the float value of a key by the given amount.")
    public static Double incrbyfloat(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "amount", value = "the increment type: double", allowNull = false) final double amount,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().incrbyfloat(key, amount);
    }

    @GloopParameter(name = "redisFutureIncrbyfloatOutput", value = "double bulk-string-reply the value of {@code key} after the increment.")
    @GloopComment("Asynchronously increment the float value of a key by the given amount.")
    public static Future<Double> incrbyfloatAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "amount", value = "the increment type: double", allowNull = false) final double amount,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().incrbyfloat(key, amount);
    }

    // Mget

    @GloopParameter("List&lt;V&gt; array-reply list of values at the specified keys.")
    @GloopComment("Get the values of all the given keys.")
    @GloopObjectParameter("output{\n  redisKeyValues[]{\n    key:object\n    value:object\n  }\n}")
    public static GloopModel mget(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "context") GloopExecutionContext context,
        @GloopParameter(name = "keys", value = "the key", allowNull = false) final Object... keys){

        StatefulRedisConnection connection = getRedisConnection(connectionName, false, context);

        return RedisUtilMethods.getKeyValuesAsGloopModel(connection.sync().mget(keys));
    }

    @GloopParameter(name = "redisMgetOutput", value = "Long array-reply list of values at the specified keys.")
    @GloopComment("Stream over the values of all the given keys.")
    public static Long mget(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "channel", value = "the channel", allowNull = false) final KeyValueStreamingChannel<Object, Object> channel,
        @GloopParameter(name = "context") GloopExecutionContext context,
        @GloopParameter(name = "keys", value = "the keys", allowNull = false) final Object... keys){

        return getRedisConnection(connectionName, false, context).sync().mget(channel, keys);
    }

    @GloopParameter(name = "redisFutureMgetOutput", value = "list&lt;V&gt; array-reply list of values at the specified keys.")
    @GloopComment("Asynchronously get the values of all the given keys.")
    public static Future<List<KeyValue<Object, Object>>> mgetAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "context") GloopExecutionContext context,
        @GloopParameter(name = "keys", value = "the key", allowNull = false) final Object... keys){

        return getRedisConnection(connectionName, true, context).async().mget(keys);
    }

    @GloopParameter(name = "redisFutureMgetOutput", value = "long array-reply list of values at the specified keys.")
    @GloopComment("Asynchronously stream over the values of all the given keys.")
    public static Future<Long> mgetAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "channel", value = "the channel", allowNull = false) final KeyValueStreamingChannel<Object, Object> channel,
        @GloopParameter(name = "context") GloopExecutionContext context,
        @GloopParameter(name = "keys", value = "the keys", allowNull = false) final Object... keys){

        return getRedisConnection(connectionName, true, context).async().mget(channel, keys);
    }

    // Mset

    @GloopParameter(name = "redisMsetOutput", value = "String simple-string-reply always {@code OK} since {@code MSET} can't fail.")
    @GloopComment("Set multiple keys to multiple values.")
    public static String mset(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "redisMap", value = "the key/value pais") @GloopObjectParameter("redisMap[]{\n  name:object\n  value:object\n}\n") final GloopModel redisMap,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().mset(RedisUtilMethods.getGloopModelAsMap(redisMap));
    }

    @GloopParameter(name = "redisFutureMsetOutput", value = "string simple-string-reply always {@code oK} since {@code mSET} can't fail.")
    @GloopComment("Asynchronously set multiple keys to multiple values.")
    public static Future<String> msetAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "redisMap", value = "the key/value pairs") @GloopObjectParameter("redisMap[]{\n  name:object\n  value:object\n}\n") final GloopModel redisMap,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().mset(RedisUtilMethods.getGloopModelAsMap(redisMap));
    }

    // Msetnx

    @GloopParameter(name = "redisMsetnxOutput", value = "Boolean integer-reply specifically:          {@code 1} if the all the keys were set. {@code 0} if no key\nwas set (at least one key already existed).")
    @GloopComment("Set multiple keys to multiple values, only if none of the keys exist.")
    public static Boolean msetnx(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "redisMap", value = "key/value pairs") @GloopObjectParameter("redisMap[]{\n  name:object\n  value:object\n}\n") final GloopModel redisMap,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().msetnx(RedisUtilMethods.getGloopModelAsMap(redisMap));
    }

    @GloopParameter(name = "redisFutureMsetnxOutput", value = "boolean integer-reply specifically:          {@code 1} if the all the keys were set. {@code 0} if no key\nwas set (at least one key already existed).")
    @GloopComment("Asynchronously set multiple keys to multiple values, only if none of the keys exist.")
    public static Future<Boolean> msetnxAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "redisMap", value = "key/value pairs") @GloopObjectParameter("redisMap[]{\n  name:object\n  value:object\n}\n") final GloopModel redisMap,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().msetnx(RedisUtilMethods.getGloopModelAsMap(redisMap));
    }

    // Set

    @GloopParameter(name = "redisSetOutput", value = "String simple-string-reply {@code OK} if {@code SET} was executed correctly.")
    @GloopComment("Set the string value of a key.")
    public static String set(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().set(key, value);
    }

    @GloopParameter(name = "redisSetOutput", value = "String simple-string-reply {@code OK} if {@code SET} was executed correctly.")
    @GloopComment("Set the string value of a key.")
    public static String set(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "setArgs", value = "the setArgs") @GloopObjectParameter(SET_ARGS_GLOOP_DOC) final GloopModel setArgs,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().set(key, value, gloopModelToSetArgs(setArgs));
    }

    @GloopParameter(name = "redisFutureSetOutput", value = "string simple-string-reply {@code oK} if {@code sET} was executed correctly.")
    @GloopComment("Asynchronously set the string value of a key.")
    public static Future<String> setAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().set(key, value);
    }

    @GloopParameter(name = "redisFutureSetOutput", value = "string simple-string-reply {@code oK} if {@code sET} was executed correctly.")
    @GloopComment("Asynchronously set the string value of a key.")
    public static Future<String> setAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "setArgs", value = "the setArgs") @GloopObjectParameter(SET_ARGS_GLOOP_DOC) final GloopModel setArgs,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().set(key, value, gloopModelToSetArgs(setArgs));
    }

    // Setbit

    @GloopParameter(name = "redisSetbitOutput", value = "Long integer-reply the original bit value stored at <em>offset</em>.")
    @GloopComment("Sets or clears the bit at offset in the string value stored at key.")
    public static Long setbit(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "offset", value = "the offset type: long", allowNull = false) final long offset,
        @GloopParameter(name = "value", value = "the value type: string", allowNull = false) final int value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().setbit(key, offset, value);
    }

    @GloopParameter(name = "redisFutureSetbitOutput", value = "long integer-reply the original bit value stored at <em>offset</em>.")
    @GloopComment("Asynchronously sets or clears the bit at offset in the string value stored at key.")
    public static Future<Long> setbitAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "offset", value = "the offset type: long", allowNull = false) final long offset,
        @GloopParameter(name = "value", value = "the value type: string", allowNull = false) final int value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().setbit(key, offset, value);
    }

    // Setex

    @GloopParameter(name = "redisSetexOutput", value = "String simple-string-reply")
    @GloopComment("Set the value and expiration of a key.")
    public static String setex(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "seconds", value = "the seconds type: long", allowNull = false) final long seconds,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().setex(key, seconds, value);
    }

    @GloopParameter(name = "redisFutureSetexOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously set the value and expiration of a key.")
    public static Future<String> setexAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "seconds", value = "the seconds type: long", allowNull = false) final long seconds,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().setex(key, seconds, value);
    }

    // Psetex

    @GloopParameter(name = "redisPsetexOutput", value = "String simple-string-reply")
    @GloopComment("Set the value and expiration in milliseconds of a key.")
    public static String psetex(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "milliseconds", value = "the milliseconds type: long", allowNull = false) final long milliseconds,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().psetex(key, milliseconds, value);
    }

    @GloopParameter(name = "redisFuturePsetexOutput", value = "string simple-string-reply")
    @GloopComment("Asynchronously set the value and expiration in milliseconds of a key.")
    public static Future<String> psetexAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "milliseconds", value = "the milliseconds type: long", allowNull = false) final long milliseconds,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().psetex(key, milliseconds, value);
    }

    // Setnx

    @GloopParameter(name = "redisSetnxOutput", value = "Boolean integer-reply specifically:          {@code 1} if the key was set {@code 0} if the key was not\nset")
    @GloopComment("Set the value of a key, only if the key does not exist.")
    public static Boolean setnx(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().setnx(key, value);
    }

    @GloopParameter(name = "redisFutureSetnxOutput", value = "boolean integer-reply specifically:          {@code 1} if the key was set {@code 0} if the key was not\nset")
    @GloopComment("Asynchronously set the value of a key, only if the key does not exist.")
    public static Future<Boolean> setnxAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().setnx(key, value);
    }

    // Setrange

    @GloopParameter(name = "redisSetrangeOutput", value = "Long integer-reply the length of the string after it was modified by the command.")
    @GloopComment("Overwrite part of a string at key starting at the specified offset.")
    public static Long setrange(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "offset", value = "the offset type: long", allowNull = false) final long offset,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().setrange(key, offset, value);
    }

    @GloopParameter(name = "redisFutureSetrangeOutput", value = "long integer-reply the length of the string after it was modified by the command.")
    @GloopComment("Asynchronously overwrite part of a string at key starting at the specified offset.")
    public static Future<Long> setrangeAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "offset", value = "the offset type: long", allowNull = false) final long offset,
        @GloopParameter(name = "value", value = "the value", allowNull = false) final Object value,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().setrange(key, offset, value);
    }

    // Strlen

    @GloopParameter(name = "redisStrlenOutput", value = "Long integer-reply the length of the string at {@code key}, or {@code 0} when {@code key} does not exist.")
    @GloopComment("Get the length of the value stored in a key.")
    public static Long strlen(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, false, context).sync().strlen(key);
    }

    @GloopParameter(name = "redisFutureStrlenOutput", value = "long integer-reply the length of the string at {@code key}, or {@code 0} when {@code key} does not exist.")
    @GloopComment("Asynchronously get the length of the value stored in a key.")
    public static Future<Long> strlenAsync(
        @GloopParameter(name = "connectionName", value = "The Martini Runtime Redis connection pool name", allowNull = false) final String connectionName,
        @GloopParameter(name = "key", value = "the key", allowNull = false) final Object key,
        @GloopParameter(name = "context") GloopExecutionContext context){

        return getRedisConnection(connectionName, true, context).async().strlen(key);
    }

}
