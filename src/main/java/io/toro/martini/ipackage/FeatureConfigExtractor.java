/*
 * Strategy interface: `supports` decides whether `extract` applies to a config, and `extract` then
 * fills the builder.
 */
package io.toro.martini.ipackage;

/**
 * Copies one kind of feature config into a {@link Package.Builder}.
 */
public interface FeatureConfigExtractor<T extends FeatureConfig> {

    void extract(T config, Package.Builder builder);

    boolean supports(FeatureConfig config);
}
