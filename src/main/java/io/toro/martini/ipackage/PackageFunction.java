/*
 * Static predicate factory, not instantiable; its predicate accepts any package state other than
 * UNLOADED, including STARTED.
 */
package io.toro.martini.ipackage;

import java.util.function.Predicate;

/**
 * Predicates over packages.
 */
public final class PackageFunction {

    private PackageFunction() {
    }

    public static Predicate<MartiniPackage> loadedStatePredicate() {
        return martiniPackage -> martiniPackage.getState() != PackageState.UNLOADED;
    }
}
