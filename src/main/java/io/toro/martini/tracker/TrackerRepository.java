/*
 * Persistence contract for a tracked document's states with their content, its logs, its
 * properties, and its parent and child links, all keyed by the document's id.
 */
package io.toro.martini.tracker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Optional;

/**
 * Stores the states, logs, properties and links of existing documents.
 */
public interface TrackerRepository {

    /** Writes the state's content into contentSink. */
    Optional<Document.State> findState(Long stateId, OutputStream contentSink);

    /**
     * Takes the content as a stream, so reading it may throw IOException.
     */
    void saveState(String internalId, Document.State state, InputStream content) throws IOException;

    void saveLog(String internalId, Document.Log log);

    void saveProperty(String internalId, String name, String value);

    void addParent(String id, String parentId);

    boolean removeParent(String id, String parentId);

    void addChild(String id, String childId);

    boolean removeChild(String id, String childId);
}
