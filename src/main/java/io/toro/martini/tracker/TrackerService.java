/*
 * Contract for tracker document types, the documents filed under each type, and their recorded
 * states. Types are listed page by page through a search filter. Lookups return Optional, and
 * deletes return a boolean. A state can be written to an OutputStream, either alone or scoped to a
 * document, or resubmitted.
 */
package io.toro.martini.tracker;

import io.toro.common.data.Page;
import io.toro.common.data.Pageable;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Optional;

public interface TrackerService {

	Page<Document.Type> getTypes(DocumentTypeSearchParam searchParam, Pageable pageable);

	void saveType(Document.Type type);

	Optional<Document.Type> getType(String typeId);

	boolean deleteType(String typeId);

	Page<Document> getDocumentsByType(String typeId, Pageable pageable);

	Optional<Document> getDocument(String documentId);

	boolean deleteDocument(String documentId);

	Optional<Document.State> getState(Long stateId);

	Optional<Document.State> getState(String documentId, Long stateId);

	void writeState(Long stateId, OutputStream out) throws IOException;

	void writeState(String documentId, Long stateId, OutputStream out) throws IOException;

	void resubmitState(String documentId, long stateId);
}
