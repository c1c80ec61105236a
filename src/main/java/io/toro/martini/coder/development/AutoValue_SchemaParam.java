/*
 * Immutable value implementation of SchemaParam that holds a required Gloop model and an optional
 * unique key, with equals, hashCode and toString based on both values.
 */
package io.toro.martini.coder.development;

import io.toro.gloop.object.property.GloopModel;

import javax.annotation.Nullable;

final class AutoValue_SchemaParam extends SchemaParam {

  private final GloopModel model;
  private final String uniqueKey;

  AutoValue_SchemaParam(
      GloopModel model,
      @Nullable String uniqueKey) {
    // Rejecting a null model here lets equals and hashCode dereference model without checks.
    if (model == null) {
      throw new NullPointerException("Null model");
    }
    this.model = model;
    this.uniqueKey = uniqueKey;
  }

  @Override
  public GloopModel model() {
    return model;
  }

  @Nullable
  @Override
  public String uniqueKey() {
    return uniqueKey;
  }

  @Override
  public String toString() {
    return "SchemaParam{"
         + "model=" + model
         + ", "
         + "uniqueKey=" + uniqueKey
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SchemaParam) {
      SchemaParam that = (SchemaParam) o;
      // Equality works against any SchemaParam through its accessors, and two null keys count as
      // equal.
      return (this.model.equals(that.model()))
           && (this.uniqueKey == null ? that.uniqueKey() == null : this.uniqueKey.equals(that.uniqueKey()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is ((1 * 1000003) ^ modelHash) * 1000003 ^ keyHash, where a null key contributes 0,
    // so objects that are equal under equals get the same hash.
    int h = 1;
    h *= 1000003;
    h ^= this.model.hashCode();
    h *= 1000003;
    h ^= (uniqueKey == null) ? 0 : this.uniqueKey.hashCode();
    return h;
  }

}
