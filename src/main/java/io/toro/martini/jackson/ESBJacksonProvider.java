/*
 * Supplies a shared, lazily created ObjectMapper and keeps Jackson's internal caches in step with
 * package class loaders. configureObjectMapper installs a Jackson-then-JAXB annotation
 * introspector pair, the project modules, non-null inclusion and optional indentation, and records
 * every mapper it touches in a static set. When a package is unloaded or its class loader
 * reloaded, clearCache walks that set. It empties the type factory, deserializer, root
 * deserializer, class introspection and serializer caches. The private caches are reached through
 * reflected fields that are looked up on first need and kept in static state.
 */
package io.toro.martini.jackson;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.AnnotationIntrospector;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.deser.DeserializerCache;
import com.fasterxml.jackson.databind.introspect.BasicClassIntrospector;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;
import com.fasterxml.jackson.databind.ser.DefaultSerializerProvider;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.databind.util.LRUMap;
import com.fasterxml.jackson.datatype.jsr310.JavaTimeModule;
import com.fasterxml.jackson.module.jaxb.JaxbAnnotationIntrospector;

import io.toro.cde.core.CdeModule;
import io.toro.martini.ipackage.ClassloaderReloadEventListener;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.PackageLifeCycleListener;
import io.toro.martini.ipackage.PackageLifecycleEventType;
import io.toro.martini.ipackage.PackageLifecyleErrorConsumer;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

public class ESBJacksonProvider implements PackageLifeCycleListener, Supplier<ObjectMapper>,
        ClassloaderReloadEventListener {

    /**
     * Holds every mapper passed through configureObjectMapper, including the shared one;
     * clearCache iterates it, and no code here removes entries.
     */
    private static final Set<ObjectMapper> configuredMappers = new HashSet<>();
    /**
     * Static, so every provider instance hands out the same mapper once it has been built.
     */
    private static ObjectMapper objectMapper = null;
    /**
     * Reflected private Jackson fields, resolved on first use inside clearCache and reused for
     * every later mapper and call.
     */
    private static Field cacheField = null;
    private static Field rootDeserializersField = null;
    private static Field cachedFcaField = null;
    /**
     * Read only inside configureObjectMapper, so a supplier set later affects mappers configured
     * afterwards and leaves existing ones as they are; the default indents output.
     */
    private static BooleanSupplier prettyPrint = () -> true;

    /**
     * Although an instance method, it replaces the static supplier shared by all providers.
     */
    public void setPrettyPrint(BooleanSupplier prettyPrint) {
        ESBJacksonProvider.prettyPrint = prettyPrint;
    }

    @Override
    public ObjectMapper get() {
        return getMapper();
    }

    /**
     * Mutates and returns the caller's mapper, so externally created mappers also get flushed on
     * unload; adding the same mapper twice leaves one entry in the set.
     */
    public static ObjectMapper configureObjectMapper(ObjectMapper objectMapper) {
        AnnotationIntrospector primary = new JacksonAnnotationIntrospector();
        AnnotationIntrospector secondary = new JaxbAnnotationIntrospector(TypeFactory.defaultInstance());
        // Jackson annotations take precedence; JAXB annotations are consulted only where the
        // Jackson introspector gives no answer.
        AnnotationIntrospector pair = AnnotationIntrospector.pair(primary, secondary);
        objectMapper.setAnnotationIntrospector(pair);
        objectMapper.registerModule(new ModelsJacksonModule());
        objectMapper.registerModule(new JavaTimeModule());
        objectMapper.registerModule(new ESBJacksonModule());
        objectMapper.registerModule(new CdeModule(false));
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        // With this off, properties lacking a @JsonView annotation are left out whenever a view is
        // active.
        objectMapper.configure(MapperFeature.DEFAULT_VIEW_INCLUSION, false);

        if (prettyPrint.getAsBoolean()) {
            objectMapper.configure(SerializationFeature.INDENT_OUTPUT, true);
        }

        configuredMappers.add(objectMapper);
        return objectMapper;
    }

    public static ObjectMapper getMapper() {
        // The first call builds and configures the mapper; later calls return that same instance.
        if (objectMapper == null) {
            objectMapper = configureObjectMapper(new ObjectMapper());
        }
        return objectMapper;
    }

    @Override
    public void before(MartiniPackage current,
            PackageLifecycleEventType eventType,
            PackageLifecyleErrorConsumer errorConsumer
    ) {
    }

    @Override
    public void after(MartiniPackage martiniPackage,
            PackageLifecycleEventType eventType,
            Throwable exception,
            PackageLifecyleErrorConsumer errorConsumer
    ) {
        // Only UNLOAD triggers a flush, and it runs whether or not the exception argument is set.
        if (!PackageLifecycleEventType.UNLOAD.equals(eventType)) {
            return;
        }
        clearCache();
    }

    private void clearCache() {
        for (final ObjectMapper mapper : configuredMappers) {
            TypeFactory typeFactory = mapper.getTypeFactory();
            // Cleared first, so types resolved for classes of the unloaded package are resolved
            // anew on next use.
            typeFactory.clearCache();
            // clear deserialization cache
            if (cacheField == null) {
                try {
                    // Looked up once across all mappers because the Field is stored statically.
                    cacheField = DeserializationContext.class.getDeclaredField("_cache");
                    cacheField.setAccessible(true);
                } catch (Exception e) {
                    // Each failure is printed and swallowed, so the remaining cache steps and
                    // mappers are still attempted.
                    e.printStackTrace();
                }
            }
            try {
                // The DeserializerCache is read from the mapper's DeserializationContext, and its
                // cached deserializers are flushed.
                DeserializerCache deserializerCache = (DeserializerCache) cacheField
                        .get(mapper.getDeserializationContext());
                deserializerCache.flushCachedDeserializers();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Clear the root cache
            if (rootDeserializersField == null) {
                try {
                    rootDeserializersField = ObjectMapper.class.getDeclaredField("_rootDeserializers");
                    rootDeserializersField.setAccessible(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            try {
                // This map keys root types to their deserializers; emptying it makes the next read
                // look them up again.
                Map map = (Map) rootDeserializersField.get(mapper);
                map.clear();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Clear the class introspection cache
            if (cachedFcaField == null) {
                try {
                    cachedFcaField = BasicClassIntrospector.class.getDeclaredField("_cachedFCA");
                    cachedFcaField.setAccessible(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            try {
                // The LRUMap is taken from the class introspector of the mapper's serialization
                // config.
                LRUMap lruMapObj = (LRUMap) cachedFcaField.get(mapper.getSerializationConfig().getClassIntrospector());
                lruMapObj.clear();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Flush the cached serializers in the provider
            if (mapper.getSerializerProvider() instanceof DefaultSerializerProvider) {
                ((DefaultSerializerProvider) mapper.getSerializerProvider()).flushCachedSerializers();
            }
        }
    }

    @Override
    public void onReload(MartiniPackage martiniPackage) {
        // A class loader reload triggers the same flush as an unload.
        clearCache();
    }

}
