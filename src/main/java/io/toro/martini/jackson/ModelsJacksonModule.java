/*
 * Registers a Jackson deserializer for GloopModel. The JSON is first read as plain Java values
 * (maps, lists and scalars), then converted by GloopObjectUtils.fromJava, and the result is cast
 * to GloopModel.
 */
package io.toro.martini.jackson;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.module.SimpleModule;

import io.toro.gloop.object.GloopObjectUtils;
import io.toro.gloop.object.property.GloopModel;

import java.io.IOException;

/**
 * Reads Gloop models from JSON, the counterpart of the Marshallable serializer of ESBJacksonModule.
 */
class ModelsJacksonModule extends SimpleModule {

    ModelsJacksonModule() {
        addDeserializer(GloopModel.class, new StdDeserializer<GloopModel>(GloopModel.class) {
            @Override
            public GloopModel deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
                // The cast fails with ClassCastException when fromJava returns something other
                // than a GloopModel.
                return (GloopModel) GloopObjectUtils.fromJava(p.readValueAs(Object.class));
            }
        });
    }
}
