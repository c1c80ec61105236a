package io.toro.martini.ipackage;

import java.util.Objects;

/**
 * A package that another package needs loaded (and started) before it.
 */
public final class PackageDependency {

    private final String name;

    public PackageDependency(String name) {
        this.name = Objects.requireNonNull(name, "name is null");
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof PackageDependency && ((PackageDependency) obj).name.equals(name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
