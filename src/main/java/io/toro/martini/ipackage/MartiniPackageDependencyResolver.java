/*
 * Contract for reading a package's dependency graph from its config: the whole tree, a cycle
 * check, and sets of child and parent nodes.
 */
package io.toro.martini.ipackage;

import java.util.Set;

public interface MartiniPackageDependencyResolver {

    DependencyNode resolveDependencyTree(PackageConfig packageConfig) throws IllegalStateException;

    boolean hasCyclicDependencies(PackageConfig packageConfig);

    Set<DependencyNode> resolveChildren(PackageConfig packageConfig);

    Set<DependencyNode> resolveParents(PackageConfig packageConfig);
}
