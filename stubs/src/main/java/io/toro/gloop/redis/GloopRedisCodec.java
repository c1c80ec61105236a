// Stand-in for the Gloop library's Redis codec: Gloop models stored as JSON and read back as models.
package io.toro.gloop.redis;

import io.lettuce.core.codec.RedisCodec;
import io.lettuce.core.codec.StringCodec;
import io.toro.gloop.object.property.GloopObject;

import java.nio.ByteBuffer;

/**
 * Keys are text. A value is written as JSON if it is a Gloop object, else as its text; a JSON object read back
 * becomes a GloopModel, anything else stays a string.
 */
public class GloopRedisCodec implements RedisCodec<Object, Object> {

    @Override
    public Object decodeKey(ByteBuffer bytes) {
        return StringCodec.UTF8.decodeKey(bytes);
    }

    @Override
    public Object decodeValue(ByteBuffer bytes) {
        String text = StringCodec.UTF8.decodeValue(bytes);
        return text.startsWith("{") ? GloopObject.fromJson(text) : text;
    }

    @Override
    public ByteBuffer encodeKey(Object key) {
        return StringCodec.UTF8.encodeKey(String.valueOf(key));
    }

    @Override
    public ByteBuffer encodeValue(Object value) {
        return StringCodec.UTF8.encodeValue(value instanceof GloopObject ? ((GloopObject<?>) value).asJson(false, false) : String.valueOf(value));
    }
}
