/*
 * Immutable pair of a flux manager and a flux loader. It is set once at construction and only read
 * afterwards; neither value is checked, so either may be null.
 */
package io.toro.martini.ipackage;

import io.toro.fluxengine.FluxLoader;
import io.toro.fluxengine.FluxManager;

/**
 * The flux feature of a package: the runtime's flux manager and the loader of the package's fluxes.
 */
public final class FluxFeature {

    private final FluxManager fluxManager;
    private final FluxLoader fluxLoader;

    public FluxFeature(FluxManager fluxManager, FluxLoader fluxLoader) {
        this.fluxManager = fluxManager;
        this.fluxLoader = fluxLoader;
    }

    public FluxManager getFluxManager() {
        return fluxManager;
    }

    public FluxLoader getFluxLoader() {
        return fluxLoader;
    }
}
