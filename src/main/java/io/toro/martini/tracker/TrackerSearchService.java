/*
 * Runs tracker document searches from a query with paging, optionally narrowed by facets, or from
 * one SearchParam holding every setting.
 */
package io.toro.martini.tracker;

import io.toro.common.data.Pageable;
import io.toro.martini.exception.ToroException;

public interface TrackerSearchService {

    DocumentSearchResult search(String query, Pageable pageable) throws ToroException;

    DocumentSearchResult search(String query, Pageable pageable, String... facets) throws ToroException;

    DocumentSearchResult search(SearchParam searchParam) throws ToroException;
}
