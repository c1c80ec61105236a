/*
 * Reports per-collection reindexing progress: totals, count indexed, running flag.
 */
package io.toro.martini.solr.service;

public interface SearchReindexingService {

	Status getStatus(String collection);

	public interface Status {
		long getTotalDocumentIndex();

		boolean isInProgress();

		long getDocumentIndexed();
	}

}
