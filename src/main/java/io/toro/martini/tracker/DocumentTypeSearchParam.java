package io.toro.martini.tracker;

/**
 * Filters of a document type search; TrackerService.getTypes takes every type, so it has none yet.
 */
public final class DocumentTypeSearchParam {
}
