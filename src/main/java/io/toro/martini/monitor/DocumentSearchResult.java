/*
 * Immutable holder of one page of search hits, each a map from field name to value, together with
 * the total match count, which can exceed the page size.
 */
package io.toro.martini.monitor;

import java.util.List;
import java.util.Map;

/**
 * One page of found invoke documents (their fields) and the count of all matches.
 */
public class DocumentSearchResult {

    private final List<Map<String, Object>> documents;
    private final long numFound;

    public DocumentSearchResult(List<Map<String, Object>> documents, long numFound) {
        this.documents = documents;
        this.numFound = numFound;
    }

    public List<Map<String, Object>> getDocuments() {
        return documents;
    }

    public long getNumFound() {
        return numFound;
    }
}
