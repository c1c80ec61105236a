// Stand-in for the Gloop library's registry of property classes by Java type.
package io.toro.gloop.object;

import io.toro.gloop.object.property.GloopBigDecimal;
import io.toro.gloop.object.property.GloopBoolean;
import io.toro.gloop.object.property.GloopDouble;
import io.toro.gloop.object.property.GloopInteger;
import io.toro.gloop.object.property.GloopLong;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.gloop.object.property.GloopObjectObject;
import io.toro.gloop.object.property.GloopString;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Map;
import java.util.function.Function;

public final class GloopObjectRegistry {

    private static final Map<Class<?>, Function<String, GloopObject<?>>> LEAVES = Map.of(
            String.class, GloopString::new, Boolean.class, GloopBoolean::new, Integer.class, GloopInteger::new,
            Long.class, GloopLong::new, Double.class, GloopDouble::new, Float.class, GloopDouble::new,
            BigDecimal.class, GloopBigDecimal::new);

    private GloopObjectRegistry() {
    }

    /**
     * The property for a value: a leaf of the value's type, an open model for a map, a model array for a list of
     * maps or models, an object property otherwise; a Gloop object is copied under the new name.
     */
    public static GloopObject getRegisteredObject(String name, Object value) {
        GloopObject<?> property;
        if (value instanceof GloopObject) {
            property = ((GloopObject<?>) value).clone();
            property.setName(name);
            return property;
        }
        if (value instanceof Map) {
            property = new GloopModel(name, true);
        } else if (value instanceof Collection && !((Collection<?>) value).isEmpty()
                && ((Collection<?>) value).stream().allMatch(e -> e instanceof Map || e instanceof GloopModel)) {
            property = new GloopModel(name, true);
            property.setArray(true);
        } else {
            property = value == null ? new GloopObjectObject(name)
                    : LEAVES.getOrDefault(value.getClass(), GloopObjectObject::new).apply(name);
        }
        property.setValue(value);
        return property;
    }
}
