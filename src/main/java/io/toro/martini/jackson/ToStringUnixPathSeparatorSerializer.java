/*
 * Jackson serializer that writes any value's toString with backslashes turned into forward
 * slashes, so Windows-style paths come out like Unix ones.
 */
package io.toro.martini.jackson;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

/**
 * Writes a path (or a path string) as its string form with '/' as the separator.
 */
public class ToStringUnixPathSeparatorSerializer extends StdSerializer<Object> {

    public ToStringUnixPathSeparatorSerializer() {
        super(Object.class);
    }

    @Override
    public void serialize(Object value, JsonGenerator gen, SerializerProvider provider) throws IOException {
        // Every backslash is replaced, so a\b\c is written as "a/b/c".
        gen.writeString(value.toString().replace('\\', '/'));
    }
}
