// Stand-in for the Gloop library's double property.
package io.toro.gloop.object.property;

public class GloopDouble extends GloopObject<Double> {

    public GloopDouble(String name) {
        super(name);
    }

    public GloopDouble(String name, Double value) {
        super(name);
        setValue(value);
    }

    @Override
    protected Object convert(Object value) {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());
    }
}
