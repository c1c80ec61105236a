package io.toro.martini.gloop.http;

import io.toro.gloop.object.property.GloopModel;

/**
 * The tracking metadata of an {@code io.toro.martini.tracker.Trackable} model, carried on the HTTP context of the
 * call it belongs to.
 */
public final class Trackable {

    private final GloopModel model;

    private Trackable(GloopModel model) {
        this.model = model;
    }

    /** Null for no model. */
    public static Trackable fromModel(GloopModel model) {
        return model == null ? null : new Trackable(model);
    }
}
