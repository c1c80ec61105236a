/*
 * Helpers for reading typed values out of Gloop models. getParameter converts String, Long and
 * Integer values to the requested wrapper type and turns any failure into an empty Optional, which
 * getRequiredParameter then turns into an exception. The array helpers unwrap list-valued Gloop
 * objects. convert maps their elements into an unmodifiable set.
 */
package io.toro.martini.gloop;

import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class GloopObjectUtils {

    private static final Logger logger = LoggerFactory.getLogger(GloopObjectUtils.class);

    /**
     * Throwing here also stops instantiation through reflection.
     */
    private GloopObjectUtils() {
        throw new AssertionError("Nope");
    }

    public static <T> Optional<T> getParameter(String key, GloopModel source, Class<T> type) {
        try {
            Object object = source.get(key);
            // Strings are parsed only for Boolean, Long and Integer. For example, "42" asked for
            // as Long gives 42L, while "abc" asked for as Integer throws NumberFormatException,
            // which is caught below and gives an empty result.
            if(object instanceof String) {
                String string = object.toString();
                // Boolean.valueOf yields true only for "true", ignoring case; any other string
                // becomes false rather than a failure.
                if(type.equals(Boolean.class)) {
                    object = Boolean.valueOf(string);
                } else if(type.equals(Long.class)) {
                    object = Long.valueOf(string);
                } else if(type.equals(Integer.class)) {
                    object = Integer.valueOf(string);
                }
            } else if(object instanceof Long) {
                if(type.equals(Integer.class)) {
                    // intValue keeps only the low 32 bits, so a Long outside the int range turns
                    // into a different Integer without an error.
                    object = ((Long)object).intValue();
                }
            } else if(object instanceof Integer) {
                if(type.equals(Long.class)) {
                    object = ((Integer)object).longValue();
                }
            }
            // A value whose type still does not match fails the cast and gives an empty result
            // after a warning; an absent or null value gives an empty result without any log.
            return Optional.ofNullable(type.cast(object));
        } catch (Throwable e) {
            logger.warn("Failed to retrieve property '{}' from model '{}'", key, source.getName(), e);
            return Optional.empty();
        }
    }

    /**
     * Empty covers both a missing value and a value that could not be converted, and both raise
     * the same "is null" IllegalArgumentException.
     */
    public static <T> T getRequiredParameter(String key, GloopModel source, Class<T> type) {
        return getParameter(key, source, type)
                .orElseThrow(() -> {
                    String message = String.format("Required parameter '%s' is null", key);
                    return new IllegalArgumentException(message);
                });
    }

    /**
     * Any value that is not a List, including null, yields an immutable empty list.
     */
    public static <T extends GloopObject> List<T> getArrayValues(T source) {
        Object value = source.getValue();
        if(value instanceof List) {
            //noinspection unchecked
            return (List<T>) value;
        } else {
            return Collections.emptyList();
        }
    }

    public static List<GloopModel> getArrayValues(String key, GloopModel source) {
        Object object = source.get(key);
        // Only a nested GloopModel is unwrapped; a missing key or a value of any other type gives
        // an empty list.
        if (object instanceof GloopModel) {
            return getArrayValues((GloopModel) object);
        }
        return Collections.emptyList();
    }

    public static <T,G extends GloopObject<?>> Set<T> convert(G model, Function<G,T> converter) {
        // Elements that the converter maps to null are dropped, and duplicate results collapse
        // into one set entry.
        return Collections.unmodifiableSet(getArrayValues(model).stream()
                                                                .map(converter)
                                                                .filter(Objects::nonNull)
                                                                .collect(Collectors.toSet()));
    }
}
