/*
 * Builds the application's system properties once and caches them statically, so every caller and
 * the Spring factory share one instance. It reads a required read-only main file under the home
 * path and layers an override file over it in a chain, with lookups checked against the overrides
 * first. The override builder is kept so callers can reach it after the first get() has run.
 */
package io.toro.martini.properties;

import io.toro.martini.ipackage.fs.PackageFileSystemConstant;
import io.toro.martini.util.ApplicationUtils;
import io.toro.properties.FileBasedToroPropertiesBuilder;
import io.toro.properties.PropertiesException;
import io.toro.properties.ToroProperties;
import io.toro.properties.ToroPropertiesBuilders;
import io.toro.properties.reload.FileReloadStrategies;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.IntSupplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.FactoryBean;

public class SystemPropertiesProvider implements FactoryBean<ToroProperties> {

    private static final Logger logger = LoggerFactory.getLogger(SystemPropertiesProvider.class);

    public static final Path SYSTEM_PROPERTIES_RELATIVE_PATH = Paths.get(PackageFileSystemConstant.PACKAGE_PROPERTIES_FOLDER,
                                                                         "application.properties");
    public static final Path DEFAULT_OVERRIDE_PROPERTIES_RELATIVE_PATH = Paths.get("data/override.properties");

    /**
     * Null until the first get() call; after that, every get() returns this same chained instance.
     */
    private static ToroProperties systemProperties;
    /**
     * Set as a side effect of the first get(); until then getOverridePropertiesBuilder returns
     * null.
     */
    private static FileBasedToroPropertiesBuilder overridePropertiesBuilder;

    public static ToroProperties get() {
        if (systemProperties == null) {
            Path home = ApplicationUtils.getHomePath();
            Path mainPropertiesPath = home.resolve(SYSTEM_PROPERTIES_RELATIVE_PATH);
            // The main file is mandatory: with no application.properties under the home path,
            // get() throws and nothing is cached, so the next call tries again.
            if (Files.notExists(mainPropertiesPath)) {
                throw new PropertiesException("Unable to initialize system properties, properties file '" +
                                                      mainPropertiesPath + "' not found");
            }

            logger.debug("Initializing application properties using file={}", mainPropertiesPath);

            ToroProperties mainProperties =
                ToroPropertiesBuilders.fileBased(mainPropertiesPath).readOnly().build();

            // A JVM system property can point to another override file; otherwise the relative
            // default is used. With no such property the path becomes
            // <home>/data/override.properties, and if the property holds an absolute path,
            // Path.resolve returns that path unchanged.
            String overridePropertiesLocation =
                System.getProperty(OverridePropertiesProvider.KEY_OVERRIDE_PROPERTIES_PATH, DEFAULT_OVERRIDE_PROPERTIES_RELATIVE_PATH.toString());
            Path overridePropertiesPath = home.resolve(overridePropertiesLocation);
            logger.debug("Override properties file={}", overridePropertiesPath);

            overridePropertiesBuilder =
                ToroPropertiesBuilders.fileBased(overridePropertiesPath).autoSave();
            // Overrides are re-read on every check and auto-saved only when not running as SaaS
            // and the file is writable; in all other cases the builder is switched to read-only.
            if (!ApplicationUtils.isSaas() && Files.isWritable(overridePropertiesPath)) {
                overridePropertiesBuilder.autoReload(FileReloadStrategies.alwaysCheck());
            } else {
                overridePropertiesBuilder.readOnly();
            }
            ToroProperties overrideProperties = overridePropertiesBuilder.build();

            // Override properties take precedence over the main application properties
            systemProperties =
                ToroPropertiesBuilders.chain(overrideProperties).next(mainProperties).build();
        }

        return systemProperties;
    }

    public FileBasedToroPropertiesBuilder getOverridePropertiesBuilder() {
        return overridePropertiesBuilder;
    }

    @Override
    public ToroProperties getObject() throws Exception {
        return get();
    }

    @Override
    public Class<ToroProperties> getObjectType() {
        return ToroProperties.class;
    }

    @Override
    public boolean isSingleton() {
        return true;
    }

    /**
     * The property is read each time the supplier is called, not when it is created, so the value
     * follows later reloads of the override file.
     */
    public static IntSupplier supplyInt(String property, int defaultValue) {
        return () -> get().getInt(property, defaultValue);
    }
}
