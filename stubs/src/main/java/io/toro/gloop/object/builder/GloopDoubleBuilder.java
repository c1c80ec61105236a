// Stand-in for the Gloop library's builder of GloopDouble properties.
package io.toro.gloop.object.builder;

import io.toro.gloop.object.property.GloopDouble;

public class GloopDoubleBuilder extends GloopObjectBuilder {

    private GloopDoubleBuilder(String name) {
        super(name);
    }

    public static GloopDoubleBuilder New(String name) {
        return new GloopDoubleBuilder(name);
    }

    @Override
    protected GloopDouble create() {
        return new GloopDouble(name);
    }
}
