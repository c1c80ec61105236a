/*
 * Holds one page of documents and the match count across all pages; for example, 25 matches at 10
 * per page makes 3 pages.
 */
package io.toro.martini.tracker;

import java.util.List;

/**
 * One page of found documents and the count of all matches.
 */
public final class PaginatedDocument {

    private final List<Document> items;
    private final long totalResults;

    public PaginatedDocument(List<Document> items, long totalResults) {
        this.items = items;
        this.totalResults = totalResults;
    }

    public List<Document> items() {
        return items;
    }

    public long totalResults() {
        return totalResults;
    }
}
