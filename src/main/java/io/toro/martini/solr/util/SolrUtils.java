/*
 * Holds static Solr helpers: findRangeFacet returns the first range facet whose name equals the
 * key, and null for a null list or no match.
 */
package io.toro.martini.solr.util;

import java.util.List;

import org.apache.solr.client.solrj.response.RangeFacet;

public final class SolrUtils {

    private SolrUtils() {
    }

    /**
     * @return the range facet of that name, or null
     */
    public static RangeFacet findRangeFacet(List<RangeFacet> rangeFacets, String key) {
        return rangeFacets == null ? null : rangeFacets.stream().filter(f -> f.getName().equals(key)).findFirst().orElse(null);
    }
}
