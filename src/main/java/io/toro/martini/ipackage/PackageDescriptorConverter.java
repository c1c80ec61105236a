/*
 * Guava converter for descriptors. The forward direction parses a fresh empty model on each call
 * and sets the descriptor as its value. The backward direction reads it back through Jackson.
 */
package io.toro.martini.ipackage;

import com.google.common.base.Converter;

import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

/**
 * A {@link PackageDescriptor} as a Gloop {@code io.toro.martini.package.PackageDescriptor} model.
 */
public final class PackageDescriptorConverter extends Converter<PackageDescriptor, GloopModel> {

    @Override
    protected GloopModel doForward(PackageDescriptor descriptor) {
        GloopModel model = GloopObject.fromGloopDoc("packageDescriptor#io.toro.martini.package.PackageDescriptor{\n}");
        model.setValue(descriptor);
        return model;
    }

    @Override
    protected PackageDescriptor doBackward(GloopModel model) {
        return model.getValue(PackageDescriptor.class);
    }
}
