package io.toro.martini.solr.search;

import io.toro.martini.exception.ToroException;
import io.toro.martini.solr.model.search.SearchResult;

import org.apache.solr.client.solrj.SolrQuery;

/**
 * The raw SearchResult type means the result list is untyped for callers.
 */
public interface SolrSearch {
    /**
     * Runs the given query.
     *
     * @param query the query
     * @return a wrapped result of the query
     * @throws ToroException if the search fails
     */
    SearchResult search( SolrQuery query ) throws ToroException;
}
