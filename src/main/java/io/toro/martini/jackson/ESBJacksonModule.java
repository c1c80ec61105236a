/*
 * Bundles Jackson customisations for Groovy objects, gloop objects and path-bearing events into
 * one module that a mapper registers. The constructor binds mix-in interfaces and serializers by
 * class. setupModule then adds two bean modifiers that strip the metaPropertyValues property from
 * any GroovyObject type while Jackson builds its deserializer and serializer. The mix-ins route
 * path accessors through ToStringUnixPathSeparatorSerializer. GString values are written as their
 * toString text, and Marshallable values as raw JSON from their own marshall output.
 */
package io.toro.martini.jackson;

import com.fasterxml.jackson.databind.BeanDescription;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.databind.PropertyName;
import com.fasterxml.jackson.databind.SerializationConfig;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.deser.BeanDeserializerBuilder;
import com.fasterxml.jackson.databind.deser.BeanDeserializerModifier;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.fasterxml.jackson.databind.ser.BeanSerializerBuilder;
import com.fasterxml.jackson.databind.ser.BeanSerializerModifier;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;

import groovy.lang.GString;
import groovy.lang.GroovyObject;
import groovy.lang.GroovyObjectSupport;
import groovy.util.Expando;

import io.toro.gloop.object.Marshallable;
import io.toro.martini.event.CompilationEvent;
import io.toro.martini.event.ReportEvent;
import io.toro.martini.fs.FileInfo;
import io.toro.martini.jackson.groovy.GroovyObjectMixins;
import io.toro.martini.util.ApplicationLogger;

import java.nio.file.Path;
import java.util.Iterator;

import org.codehaus.groovy.runtime.GStringImpl;
import org.slf4j.Logger;

public class ESBJacksonModule extends SimpleModule {

    private static final Logger logger = new ApplicationLogger(ESBJacksonModule.class);

    /**
     * Package-private constructor; ESBJacksonProvider creates a fresh instance for each mapper it
     * configures.
     */
    ESBJacksonModule() {
        // GroovyObjectSupport and Expando share one mix-in, which ignores the meta accessors and
        // maps getProperty, setProperty and propertyMissing as any-getter and any-setters.
        setMixInAnnotation(GroovyObjectSupport.class, GroovyObjectMixins.class);
        setMixInAnnotation(Expando.class, GroovyObjectMixins.class);

        setMixInAnnotation(FileInfo.class, FileInfoMixin.class);

        setMixInAnnotation(CompilationEvent.class, CompilationEventMixin.class);
        setMixInAnnotation(ReportEvent.class, ReportEventMixin.class);

        // Both the GString type and its GStringImpl runtime class are registered, so either
        // declared type is written as a plain JSON string via toString.
        addSerializer(GString.class, ToStringSerializer.instance);
        addSerializer(GStringImpl.class, ToStringSerializer.instance);

        // Registered against the Marshallable interface, so values of that type go through
        // GloopObjectSerializer and their marshall output is embedded as-is.
        addSerializer(Marshallable.class, new GloopObjectSerializer());
    }

    interface FileInfoMixin {
        @JsonSerialize(using = ToStringUnixPathSeparatorSerializer.class)
        Path path();
    }

    interface CompilationEventMixin {
        @JsonSerialize(using = ToStringUnixPathSeparatorSerializer.class)
        Path file();
    }

    /**
     * Unlike the other two mix-ins, the annotated accessor returns a String, so the same
     * serializer is applied to a textual path.
     */
    interface ReportEventMixin {
        @JsonSerialize(using = ToStringUnixPathSeparatorSerializer.class)
        String path();
    }

    @Override
    public void setupModule(SetupContext context) {
        // The superclass call registers the mix-ins and serializers collected in the constructor
        // before the two modifiers below are added.
        super.setupModule(context);

        // Groovy will auto-add this, so we have to remove it
        context.addBeanDeserializerModifier(new BeanDeserializerModifier() {
            @Override
            public BeanDeserializerBuilder updateBuilder(DeserializationConfig config, BeanDescription beanDesc,
                    BeanDeserializerBuilder builder) {
                // isAssignableFrom makes this apply to every GroovyObject subtype, not only the
                // classes given mix-ins above.
                if (GroovyObject.class.isAssignableFrom(beanDesc.getBeanClass())) {
                    builder.removeProperty(new PropertyName("metaPropertyValues"));
                }
                return builder;
            }
        });

        // same removal on the serialization side
        context.addBeanSerializerModifier(new BeanSerializerModifier() {
            @Override
            public BeanSerializerBuilder updateBuilder(SerializationConfig config, BeanDescription beanDesc,
                    BeanSerializerBuilder builder) {
                if (GroovyObject.class.isAssignableFrom(beanDesc.getBeanClass())) {
                    // An explicit Iterator lets matching writers be removed while walking the
                    // builder's property list; removing inside a for-each loop would throw
                    // ConcurrentModificationException.
                    Iterator<BeanPropertyWriter> i = builder.getProperties().iterator();
                    while (i.hasNext()) {
                        BeanPropertyWriter beanPropertyWriter = i.next();
                        // Matching is by simple name only, and every match is removed, not just
                        // the first.
                        if (beanPropertyWriter.getFullName().getSimpleName().equals("metaPropertyValues")) {
                            i.remove();
                        }
                    }
                }
                return builder;
            }
        });

    }
}
