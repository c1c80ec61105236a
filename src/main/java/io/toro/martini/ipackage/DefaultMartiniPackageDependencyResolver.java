/*
 * Answers dependency questions by looking packages up in `PackageInfoService`. `tree` walks the
 * declared dependencies depth-first and fails on a cycle, while `collect` gathers every transitive
 * parent into one set and simply stops at packages it has already seen. `resolveChildren` runs
 * `resolveParents` for every installed package, so a child is found through any chain. A declared
 * but missing package becomes a config with a name and no dependencies, so every walk ends at it.
 */
package io.toro.martini.ipackage;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Resolves dependencies from the packages' declared dependencies ({@code <dependency>} of their
 * package.xml). The parents of a package are the packages it depends on, directly or through
 * others; its children are the packages that depend on it, directly or through others. Both come
 * as flat sets of nodes without dependencies of their own. A declared package that is not installed
 * is a node with only its name.
 */
public final class DefaultMartiniPackageDependencyResolver implements MartiniPackageDependencyResolver {

    private final PackageInfoService packageInfoService;

    public DefaultMartiniPackageDependencyResolver(PackageInfoService packageInfoService) {
        this.packageInfoService = packageInfoService;
    }

    /**
     * @throws IllegalStateException if the package depends on itself, directly or through others
     */
    @Override
    public DependencyNode resolveDependencyTree(PackageConfig packageConfig) throws IllegalStateException {
        // Each call gets a fresh path list, so separate calls share no state.
        return tree(packageConfig, new ArrayList<>());
    }

    @Override
    public boolean hasCyclicDependencies(PackageConfig packageConfig) {
        // The cycle check builds the whole tree and treats the exception as the answer.
        try {
            resolveDependencyTree(packageConfig);
            return false;
        } catch (IllegalStateException e) {
            return true;
        }
    }

    @Override
    public Set<DependencyNode> resolveChildren(PackageConfig packageConfig) {
        Set<DependencyNode> children = new LinkedHashSet<>();
        // A package is a child when the target's name is among its transitive parents. For
        // example, with C→B→A, `resolveChildren(A)` yields B and C, each as a node without
        // dependencies.
        for (PackageInfo info : packageInfoService.findAll()) {
            if (resolveParents(info.getConfig()).stream().anyMatch(parent -> parent.getNode().getName().equals(packageConfig.getName()))) {
                children.add(new DependencyNode(descriptor(info.getConfig()), Set.of()));
            }
        }
        return children;
    }

    @Override
    public Set<DependencyNode> resolveParents(PackageConfig packageConfig) {
        Set<DependencyNode> parents = new LinkedHashSet<>();
        collect(packageConfig, parents);
        // The package itself appears when a cycle leads back to it. For example, A→B→A collects
        // {B, A} and returns {B}.
        parents.removeIf(node -> node.getNode().getName().equals(packageConfig.getName()));
        return parents;
    }

    private void collect(PackageConfig config, Set<DependencyNode> found) {
        for (PackageDependency dependency : config.getPackageDependencies()) {
            PackageConfig parent = config(dependency.getName());
            // Nodes are equal by name, so `add` returns false for a package already found. Each
            // package is visited once, and cycles end here without an exception.
            if (found.add(new DependencyNode(descriptor(parent), Set.of()))) {
                collect(parent, found);
            }
        }
    }

    /**
     * `path` holds only the names on the current branch: a name is added before descending and
     * removed after. A package reached by two branches (a diamond) is therefore not a cycle, but
     * its subtree is built twice. The message reads like "A -> B -> A".
     */
    private DependencyNode tree(PackageConfig config, List<String> path) {
        if (path.contains(config.getName())) {
            throw new IllegalStateException("Cyclic package dependency: " + String.join(" -> ", path) + " -> " + config.getName());
        }
        path.add(config.getName());
        Set<DependencyNode> dependencies = new LinkedHashSet<>();
        for (PackageDependency dependency : config.getPackageDependencies()) {
            dependencies.add(tree(config(dependency.getName()), path));
        }
        path.remove(path.size() - 1);
        return new DependencyNode(descriptor(config), dependencies);
    }

    /**
     * A missing package gets a config with only its name and no dependencies, so it is a leaf.
     */
    private PackageConfig config(String name) {
        return packageInfoService.findByName(name).map(PackageInfo::getConfig)
                .orElseGet(() -> new DefaultPackageConfig(name, null, null, null, Set.of(), List.of(), List.of(), null, List.of()));
    }

    /**
     * For a missing package, the marketplace id and version are null.
     */
    private static PackageDescriptor descriptor(PackageConfig config) {
        return new PackageDescriptor.Builder(config.getName(), config.getMarketplaceId()).version(config.getVersion()).build();
    }
}
