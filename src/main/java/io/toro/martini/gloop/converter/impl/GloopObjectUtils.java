/*
 * Static helpers that read typed values and list contents from Gloop models without throwing.
 * getParameter converts between String, Long and Integer and returns empty on any failure.
 * getArrayValues returns an empty list for non-list values, and convert builds on it.
 */
package io.toro.martini.gloop.converter.impl;

import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class GloopObjectUtils {

    private GloopObjectUtils() {
        throw new AssertionError("Nope");
    }

    public static <T> Optional<T> getParameter(final String key, final GloopModel source, final Class<T> type) {
        try {
            Object object = source.get(key);
            // Strings are parsed to the requested wrapper, e.g. "42" as Integer gives 42, while
            // "abc" as Long throws and yields empty; Boolean.valueOf turns any text except a
            // case-insensitive "true" into false.
            if (object instanceof String){
                final String string = object.toString();
                if (type.equals(Boolean.class)) {
                    object = Boolean.valueOf(string);
                } else if (type.equals(Long.class)) {
                    object = Long.valueOf(string);
                } else if (type.equals(Integer.class)) {
                    object = Integer.valueOf(string);
                }
            }
            else if (object instanceof Long) {
                if (type.equals(Integer.class)) {
                    object = ((Long) object).intValue();
                }
            }
            else if (object instanceof  Integer) {
                if (type.equals(Long.class)) {
                    object = ((Integer) object).longValue();
                }
            }
            // A null value gives empty through ofNullable, and a value of another type makes cast
            // throw, which also ends in empty.
            return Optional.ofNullable(type.cast(object));
        } catch (Throwable e) { // any lookup or conversion failure yields an empty result
            return Optional.empty();
        }
    }

    public static <T extends GloopObject> List<T> getArrayValues(final T source) {
        final Object value = source.getValue();
        if (value instanceof List)
            return (List<T>) value;
        return Collections.emptyList();
    }

    public static List<GloopModel> getArrayValues(final String key,  final GloopModel source) {
        final Object object = source.get(key);
        // The value at key must itself be a GloopModel, whose own value is then checked for a
        // List.
        if (object instanceof GloopModel)
            return getArrayValues((GloopModel)object);
        return Collections.emptyList();
    }

    public static <T, G extends GloopObject> Set<T> convert(final G model, final Function<G, T> converter) {
        // Null converter results are dropped and duplicates collapse, so the set can be smaller
        // than the list and has no element order.
        return Collections.unmodifiableSet(getArrayValues(model).stream()
                .map(converter)
                .filter(Objects::nonNull)
                .collect(Collectors.toSet()));
    }
}
