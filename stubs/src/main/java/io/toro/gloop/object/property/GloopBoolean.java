// Stand-in for the Gloop library's boolean property.
package io.toro.gloop.object.property;

public class GloopBoolean extends GloopObject<Boolean> {

    public GloopBoolean(String name) {
        super(name);
    }

    public GloopBoolean(String name, Boolean value) {
        super(name);
        setValue(value);
    }

    @Override
    protected Object convert(Object value) {
        return value instanceof Boolean ? value : Boolean.valueOf(value.toString().trim());
    }
}
