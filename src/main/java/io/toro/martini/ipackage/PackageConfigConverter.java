/*
 * Guava converter between configs and Gloop models. The forward direction combines the config with
 * the package's current state through `packageConverter`. The backward direction lets Jackson read
 * the model as a `DefaultPackageConfig`.
 */
package io.toro.martini.ipackage;

import com.google.common.base.Converter;

import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;

/**
 * A {@link PackageConfig} as a Gloop {@code io.toro.martini.package.Package} model, with the
 * package's live status (UNLOADED for a package the runtime has not loaded).
 */
public final class PackageConfigConverter extends Converter<PackageConfig, GloopModel> {

    private final MartiniPackageToPackageConverter packageConverter;
    private final PackageManager packageManager;

    public PackageConfigConverter(MartiniPackageToPackageConverter packageConverter, PackageManager packageManager) {
        this.packageConverter = packageConverter;
        this.packageManager = packageManager;
    }

    @Override
    protected GloopModel doForward(PackageConfig config) {
        // A fresh empty model is parsed on every call, so returned models are never shared.
        GloopModel model = GloopObject.fromGloopDoc("martiniPackage#io.toro.martini.package.Package{\n}");
        // The state is read at conversion time, so converting the same config twice can give
        // different models. A package the manager does not know passes a null state.
        model.setValue(packageConverter.from(config, packageManager.getPackage(config.getName()).map(MartiniPackage::getState).orElse(null)));
        return model;
    }

    @Override
    protected PackageConfig doBackward(GloopModel model) {
        return model.getValue(PackageConfig.class);
    }
}
