/*
 * Pairs one page of documents with facet counts keyed by field, then value. SolrTracker keeps the
 * order Solr returned and leaves the map empty when no facets were asked for.
 */
package io.toro.martini.tracker;

import java.util.Map;

/**
 * Found documents and the counts of the facets asked for (field, then value, then count).
 */
public final class DocumentSearchResult {

    private final PaginatedDocument documents;
    private final Map<String, Map<String, Long>> facets;

    public DocumentSearchResult(PaginatedDocument documents, Map<String, Map<String, Long>> facets) {
        this.documents = documents;
        this.facets = facets;
    }

    public PaginatedDocument documents() {
        return documents;
    }

    public Map<String, Map<String, Long>> facets() {
        return facets;
    }
}
