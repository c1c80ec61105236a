// Stand-in for the Gloop library's builder of GloopBigDecimal properties.
package io.toro.gloop.object.builder;

import io.toro.gloop.object.property.GloopBigDecimal;

public class GloopBigDecimalBuilder extends GloopObjectBuilder {

    private GloopBigDecimalBuilder(String name) {
        super(name);
    }

    public static GloopBigDecimalBuilder New(String name) {
        return new GloopBigDecimalBuilder(name);
    }

    @Override
    protected GloopBigDecimal create() {
        return new GloopBigDecimal(name);
    }
}
