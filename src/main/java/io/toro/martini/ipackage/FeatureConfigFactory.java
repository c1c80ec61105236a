package io.toro.martini.ipackage;

/**
 * Creates feature configurations from a package's configuration.
 *
 * @param <T> the feature's corresponding type
 */
@FunctionalInterface
public interface FeatureConfigFactory<T extends FeatureConfig> {

    /**
     * Creates the corresponding {@link FeatureConfig} from the provided {@link Package.Configuration}.
     *
     * @param configuration the definition of the configuration to generate
     * @return a new configuration
     */
    T create(Package.Configuration configuration);
}
