/*
 * Turns an internal id and a document into the Tracker that records it.
 */
package io.toro.martini.tracker;

public interface TrackerFactory {

    /** Saves the document (and its type) unless it exists, and gives its tracker. */
    Tracker create(String internalId, Document document);
}
