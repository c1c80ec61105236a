package io.toro.martini.ipackage;

import java.util.Optional;

/**
 * Looks packages up by name.
 */
public interface MartiniPackageProvider {

    /**
     * @return the package if it is loaded, else null
     */
    MartiniPackage getLoadedPackage(String name);

    /**
     * @return the package in whatever state, if the runtime knows it
     */
    Optional<MartiniPackage> getPackage(String name);
}
