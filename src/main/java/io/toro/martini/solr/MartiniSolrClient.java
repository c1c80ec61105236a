/*
 * Connects to one named core of a given CoreContainer through SolrJ's embedded server.
 */
package io.toro.martini.solr;

import org.apache.solr.client.solrj.embedded.EmbeddedSolrServer;
import org.apache.solr.core.CoreContainer;

/**
 * A client of one core of the runtime's embedded Solr; closing it leaves the core running.
 */
public class MartiniSolrClient extends EmbeddedSolrServer {

    public MartiniSolrClient(CoreContainer container, String coreName) {
        super(container, coreName);
    }
}
