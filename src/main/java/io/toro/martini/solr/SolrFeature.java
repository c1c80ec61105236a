/*
 * Gives a package its Solr cores through the shared SolrCoreContainer. Every lookup and the unload
 * are keyed by this package's name, with its home path passed along for lookups.
 */
package io.toro.martini.solr;

import java.nio.file.Path;

/**
 * The Solr feature of a package: the cores under its {@code solr/} folder.
 */
public final class SolrFeature {

    private final SolrCoreContainer container;
    private final String packageName;
    private final Path packageHome;

    public SolrFeature(SolrCoreContainer container, String packageName, Path packageHome) {
        this.container = container;
        this.packageName = packageName;
        this.packageHome = packageHome;
    }

    public MartiniSolrClient getSolrClient(String coreName) {
        // The package name and home are fixed at construction, so callers choose only the core
        // name.
        return container.getClient(packageName, packageHome, coreName);
    }

    /** Closes the package's cores, keeping their indexes. */
    public void close() {
        container.unload(packageName);
    }
}
