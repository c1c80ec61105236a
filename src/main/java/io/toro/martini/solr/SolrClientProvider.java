/*
 * Supplies a client of a chosen SolrClient subtype for a base URL and core name, usable as a
 * BiFunction.
 */
package io.toro.martini.solr;

import java.util.function.BiFunction;

import org.apache.solr.client.solrj.SolrClient;

public interface SolrClientProvider<T extends SolrClient> extends BiFunction<String, String, T> {

    @Override
    T apply(String baseUrl, String coreName);
}
