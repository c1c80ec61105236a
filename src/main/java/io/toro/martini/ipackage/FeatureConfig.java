package io.toro.martini.ipackage;

/**
 * Marker for the configuration of one package feature, as kept in the package's config.
 */
public interface FeatureConfig {
}
