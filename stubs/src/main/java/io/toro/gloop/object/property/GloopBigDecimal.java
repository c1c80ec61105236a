// Stand-in for the Gloop library's bigDecimal property.
package io.toro.gloop.object.property;

import java.math.BigDecimal;

public class GloopBigDecimal extends GloopObject<BigDecimal> {

    public GloopBigDecimal(String name) {
        super(name);
    }

    public GloopBigDecimal(String name, BigDecimal value) {
        super(name);
        setValue(value);
    }

    @Override
    protected Object convert(Object value) {
        return value instanceof BigDecimal ? value : new BigDecimal(value.toString().trim());
    }
}
