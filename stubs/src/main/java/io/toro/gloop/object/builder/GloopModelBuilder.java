// Stand-in for the Gloop library's model builder.
package io.toro.gloop.object.builder;

import io.toro.gloop.object.property.GloopModel;

import java.util.ArrayList;
import java.util.List;

public class GloopModelBuilder extends GloopObjectBuilder {

    private final List<GloopObjectBuilder> properties = new ArrayList<>();
    private boolean allowExtraProperties;

    private GloopModelBuilder(String name) {
        super(name);
    }

    public static GloopModelBuilder New(String name) {
        return new GloopModelBuilder(name);
    }

    public GloopModelBuilder property(GloopObjectBuilder property) {
        properties.add(property);
        return this;
    }

    public GloopModelBuilder properties(GloopObjectBuilder... properties) {
        this.properties.addAll(List.of(properties));
        return this;
    }

    public GloopModelBuilder allowExtraProperties(boolean allowExtraProperties) {
        this.allowExtraProperties = allowExtraProperties;
        return this;
    }

    @Override
    protected GloopModel create() {
        GloopModel model = new GloopModel(name, allowExtraProperties);
        properties.forEach(property -> model.addChild(property.build()));
        return model;
    }

    @Override
    public GloopModel build() {
        return (GloopModel) super.build();
    }
}
