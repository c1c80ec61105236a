/*
 * Value type that pairs a Gloop model with an optional unique key. Both factories build the
 * AutoValue implementation, and the one-argument factory leaves the key null.
 */
package io.toro.martini.coder.development;

import com.google.auto.value.AutoValue;

import io.toro.gloop.object.property.GloopModel;

import javax.annotation.Nullable;

@AutoValue
public abstract class SchemaParam {

    public abstract GloopModel model();

    @Nullable
    public abstract String uniqueKey();

    public static SchemaParam create(GloopModel model) {
        return create(model, null);
    }

    public static SchemaParam create(GloopModel model, String uniqueKey) {
        return new AutoValue_SchemaParam(model, uniqueKey);
    }
}
