/*
 * Mutable runtime record of a package. Its state, service registry and features are
 * package-private, so code in this package writes them directly. They are volatile or held in a
 * `ConcurrentHashMap`, so other threads see updates without locking. The info is fixed at
 * construction, and the name is read from it.
 */
package io.toro.martini.ipackage;

import io.toro.martini.invoker.ServiceContainerRegistry;
import io.toro.martini.ipackage.exception.FeatureNotSupported;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A package the runtime knows: its info, state, features and services. {@link PackageManager}
 * changes its state.
 */
public final class MartiniPackage {

    private final PackageInfo info;
    final Map<Class<?>, Object> features = new ConcurrentHashMap<>();
    /**
     * Starts UNLOADED until code in this package changes it.
     */
    volatile PackageState state = PackageState.UNLOADED;
    /**
     * Null until code in this package sets it.
     */
    volatile ServiceContainerRegistry serviceContainerRegistry;

    MartiniPackage(PackageInfo info) {
        this.info = info;
    }

    public String getName() {
        return info.getName();
    }

    public PackageInfo getInfo() {
        return info;
    }

    public PackageState getState() {
        return state;
    }

    /**
     * @throws FeatureNotSupported if the package lacks the feature
     */
    public <T> T getFeature(Class<T> type) {
        // The lookup uses the exact class as the key, so a feature stored under another key is not
        // found through a supertype. `cast` throws if the stored value is not of that type.
        Object feature = features.get(type);
        if (feature == null) {
            throw new FeatureNotSupported("Package '" + getName() + "' does not support " + type.getSimpleName());
        }
        return type.cast(feature);
    }

    public ServiceContainerRegistry getServiceContainerRegistry() {
        return serviceContainerRegistry;
    }

    @Override
    public String toString() {
        return getName();
    }
}
