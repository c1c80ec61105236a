/*
 * Maps a GloopModel to a Document, usable anywhere a plain Function is expected.
 */
package io.toro.martini.tracker;

import io.toro.gloop.object.property.GloopModel;

import java.util.function.Function;

public interface DocumentMapper extends Function<GloopModel, Document> {}
