// Stand-in for the Gloop library's object property.
package io.toro.gloop.object.property;

public class GloopObjectObject extends GloopObject<Object> {

    public GloopObjectObject(String name) {
        super(name);
    }

    public GloopObjectObject(String name, Object value) {
        super(name);
        setValue(value);
    }

    @Override
    protected Object convert(Object value) {
        return value;
    }
}
