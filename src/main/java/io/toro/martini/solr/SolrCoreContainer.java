/*
 * Starts one shared CoreContainer on first use, creates package cores in it on demand, and hands
 * out a new client for each request. All methods are synchronized on the instance. close resets
 * the container, so the next getClient starts a new one.
 */
package io.toro.martini.solr;

import io.toro.martini.exception.ToroRuntimeException;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.solr.core.CoreContainer;

/**
 * The runtime's embedded Solr: one CoreContainer over a Solr home (solr.xml is written if missing), started on first
 * use. A package's core {@code <package>/solr/<core>/conf} runs as the core {@code <package>.<core>}, its conf copied
 * into the Solr home, where its index is kept.
 */
public class SolrCoreContainer {

    private final Path solrHome;
    /**
     * Null until the first getClient, and null again after close.
     */
    private CoreContainer container;

    public SolrCoreContainer(Path solrHome) {
        this.solrHome = solrHome;
    }

    public synchronized MartiniSolrClient getClient(String packageName, Path packageHome, String coreName) {
        String name = packageName + "." + coreName;
        Path conf = packageHome.resolve("solr").resolve(coreName).resolve("conf");
        try {
            if (container == null) {
                Files.createDirectories(solrHome);
                // A minimal solr.xml is written only when none exists, so an existing one is kept.
                if (!Files.exists(solrHome.resolve("solr.xml")))
                    Files.writeString(solrHome.resolve("solr.xml"), "<solr/>");
                container = CoreContainer.createAndLoad(solrHome);
            }
            // A core that is already loaded is used as it is. Its conf is copied only when the
            // core is created, so later changes in the package take effect only after the core is
            // unloaded.
            if (!container.getAllCoreNames().contains(name)) {
                if (!Files.isDirectory(conf))
                    throw new ToroRuntimeException("Package '" + packageName + "' has no Solr core '" + coreName + "'");
                // Files with the same name in the Solr home's conf are overwritten, and the index
                // beside conf is kept.
                FileUtils.copyDirectory(conf.toFile(), solrHome.resolve(name).resolve("conf").toFile());
                // For package p and core c, this creates core p.c at <solrHome>/p.c.
                container.create(name, solrHome.resolve(name), Map.of(), false);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new MartiniSolrClient(container, name);
    }

    /** Closes the package's cores, keeping their indexes. */
    public synchronized void unload(String packageName) {
        // Matching on the package name plus a dot means unloading p leaves the cores of package pp
        // alone.
        if (container != null)
            container.getAllCoreNames().stream().filter(name -> name.startsWith(packageName + "."))
                    .forEach(name -> container.unload(name));
    }

    public synchronized void close() {
        if (container != null)
            container.shutdown();
        // Cleared after shutdown so a later getClient builds a new container.
        container = null;
    }
}
