// Stand-in for the Gloop library's builder of GloopObjectObject properties.
package io.toro.gloop.object.builder;

import io.toro.gloop.object.property.GloopObjectObject;

public class GloopObjectObjectBuilder extends GloopObjectBuilder {

    private GloopObjectObjectBuilder(String name) {
        super(name);
    }

    public static GloopObjectObjectBuilder New(String name) {
        return new GloopObjectObjectBuilder(name);
    }

    @Override
    protected GloopObjectObject create() {
        return new GloopObjectObject(name);
    }
}
