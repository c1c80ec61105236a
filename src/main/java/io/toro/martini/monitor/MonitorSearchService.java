/*
 * A single-method search contract; implementations decide how SearchParam criteria are matched.
 */
package io.toro.martini.monitor;

public interface MonitorSearchService {

	/**
	 * Returns documents that match the SearchParam
	 * 
	 * @param searchParam search criteria
	 * @return DocumentSearchResult containing the documents meeting the search param.
	 */
	public DocumentSearchResult search(SearchParam searchParam);

}
