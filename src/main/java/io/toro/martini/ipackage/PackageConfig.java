package io.toro.martini.ipackage;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

/**
 * A package's configuration, as read from its {@code conf/package.xml}.
 */
public interface PackageConfig {

    String getName();

    String getMarketplaceId();

    String getVersion();

    PackageState getStateOnStartup();

    Set<PackageDependency> getPackageDependencies();

    List<String> getStartUpServices();

    List<String> getShutdownServices();

    Optional<String> getPackageDocumentationUri();

    Map<Class<? extends FeatureConfig>, FeatureConfig> getFeatureConfigs();
}
