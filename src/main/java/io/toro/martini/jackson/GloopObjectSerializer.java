/*
 * Serializes a Marshallable by writing the string from its marshall() call straight into the
 * output as a raw JSON value, unquoted and unescaped; ESBJacksonModule registers it for the
 * Marshallable type.
 */
package io.toro.martini.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import io.toro.gloop.object.Marshallable;

import java.io.IOException;

public final class GloopObjectSerializer extends StdSerializer<Marshallable> {

    GloopObjectSerializer() {
        super(Marshallable.class);
    }

    @Override
    public void serialize(Marshallable value, JsonGenerator gen, SerializerProvider serializers) throws IOException, JsonProcessingException {
        gen.writeRawValue(value.marshall());
    }
}
