/*
 * SolrQuery subclass that adds no query behaviour; both constructors just delegate to SolrQuery's.
 */
package io.toro.martini.solr.model.search;

import org.apache.solr.client.solrj.SolrQuery;

/**
 * Thin subclass of SolrQuery.
 */
public class ESBSolrQuery extends SolrQuery {

    public ESBSolrQuery() {
    }

    public ESBSolrQuery(String q) {
        super(q);
    }

    /**
     * Does nothing.
     */
    public void nop() {
    }
}
