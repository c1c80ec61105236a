// Stand-in for the Gloop library's string property.
package io.toro.gloop.object.property;

public class GloopString extends GloopObject<String> {

    public GloopString(String name) {
        super(name);
    }

    public GloopString(String name, String value) {
        super(name);
        setValue(value);
    }

    @Override
    protected Object convert(Object value) {
        return value.toString();
    }
}
