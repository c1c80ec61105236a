// Stand-in for the Gloop library's long property.
package io.toro.gloop.object.property;

public class GloopLong extends GloopObject<Long> {

    public GloopLong(String name) {
        super(name);
    }

    public GloopLong(String name, Long value) {
        super(name);
        setValue(value);
    }

    @Override
    protected Object convert(Object value) {
        return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
    }
}
