// Stand-in for the Gloop library's property builder base.
package io.toro.gloop.object.builder;

import io.toro.gloop.object.property.GloopObject;

public abstract class GloopObjectBuilder {

    protected final String name;
    private boolean array;
    private Object value;
    private boolean valueSet;

    protected GloopObjectBuilder(String name) {
        this.name = name;
    }

    public GloopObjectBuilder array(boolean array) {
        this.array = array;
        return this;
    }

    public GloopObjectBuilder value(Object value) {
        this.value = value;
        valueSet = true;
        return this;
    }

    /** A new property of the builder's kind, without array flag or value. */
    protected abstract GloopObject<?> create();

    public GloopObject build() {
        GloopObject<?> property = create();
        property.setArray(array);
        if (valueSet)
            property.setValue(value);
        return property;
    }
}
