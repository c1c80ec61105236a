/*
 * Pairs a package descriptor with the nodes it depends on. Equality and hash use only the name, so
 * a leaf node equals a full node of the same package, and a set holds one node per name whatever
 * the version or dependencies.
 */
package io.toro.martini.ipackage;

import java.util.Set;

/**
 * A package in a dependency tree, with the nodes of the packages it depends on. Nodes are equal
 * when their packages' names are.
 */
public final class DependencyNode {

    private final PackageDescriptor node;
    private final Set<DependencyNode> dependencies;

    public DependencyNode(PackageDescriptor node, Set<DependencyNode> dependencies) {
        this.node = node;
        this.dependencies = dependencies;
    }

    public PackageDescriptor getNode() {
        return node;
    }

    public Set<DependencyNode> getDependencies() {
        return dependencies;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DependencyNode && ((DependencyNode) obj).node.getName().equals(node.getName());
    }

    @Override
    public int hashCode() {
        return node.getName().hashCode();
    }

    @Override
    public String toString() {
        // Prints the name followed by the dependency set, for example "A[B[], C[]]".
        return node.getName() + dependencies;
    }
}
