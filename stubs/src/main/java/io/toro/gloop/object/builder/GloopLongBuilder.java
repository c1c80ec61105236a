// Stand-in for the Gloop library's builder of GloopLong properties.
package io.toro.gloop.object.builder;

import io.toro.gloop.object.property.GloopLong;

public class GloopLongBuilder extends GloopObjectBuilder {

    private GloopLongBuilder(String name) {
        super(name);
    }

    public static GloopLongBuilder New(String name) {
        return new GloopLongBuilder(name);
    }

    @Override
    protected GloopLong create() {
        return new GloopLong(name);
    }
}
