// Stand-in for the Gloop library's integer property.
package io.toro.gloop.object.property;

public class GloopInteger extends GloopObject<Integer> {

    public GloopInteger(String name) {
        super(name);
    }

    public GloopInteger(String name, Integer value) {
        super(name);
        setValue(value);
    }

    @Override
    protected Object convert(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
    }
}
