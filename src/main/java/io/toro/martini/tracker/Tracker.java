/*
 * Exposes a tracked document's id, its moves between states with content, and key-value puts.
 */
package io.toro.martini.tracker;

/**
 * Records what happens to one tracker document.
 */
public interface Tracker {

    String id();

    /** Moves the document to a new state with that content (not indexed). */
    void moveTo(String stateName, byte[] content);

    void put(String key, String value);
}
