/*
 * Wraps a tracker model. After an answer is read, it writes the request and response bytes as
 * states of the tracked document through TrackerMethods.
 */
package io.toro.martini.gloop.http;

import io.toro.gloop.object.property.GloopModel;
import io.toro.martini.TrackerMethods;

/**
 * The tracking metadata of an {@code io.toro.martini.tracker.Trackable} model, carried on the HTTP context of the
 * call it belongs to.
 */
public final class Trackable {

    /**
     * Kept whole; the ids are read when track runs, not at creation.
     */
    private final GloopModel model;

    private Trackable(GloopModel model) {
        this.model = model;
    }

    /** Null for no model, or for one with no internal id, which names no tracker document. */
    public static Trackable fromModel(GloopModel model) {
        return model == null || model.get("internalId") == null ? null : new Trackable(model);
    }

    /** Adds the tracker document when the tracker has none with the internal id, then the request and the response as its states. */
    void track(byte[] request, byte[] response) {
        String id = model.get("internalId");
        // The first call for an id creates the document with the request as its first state. Later
        // calls add a Request state to the existing document.
        if (TrackerMethods.getDocument(id) == null)
            TrackerMethods.addDocument(id, model.get("externalId"), model.get("documentTypeId"), model.get("senderId"), model.get("receiverId"),
                    "Request", request);
        else
            TrackerMethods.addDocumentState(id, "Request", request, false);
        // A Response state is added in both cases, after the request.
        TrackerMethods.addDocumentState(id, "Response", response, false);
    }
}
