/*
 * Life-cycle states of a package, also read from the state-on-startup attribute of package.xml.
 */
package io.toro.martini.ipackage;

/**
 * The life-cycle state of a package. Every state but UNLOADED means the package is loaded.
 */
public enum PackageState {
    UNLOADED, LOADED, STARTED, STOPPED;

    /**
     * Parses a state name, ignoring case.
     */
    public static PackageState fromKey(String key) {
        // Trims first, so " Started " gives STARTED; an unknown name makes valueOf throw
        // IllegalArgumentException.
        return valueOf(key.trim().toUpperCase());
    }
}
