/*
 * Prepares, without building, a properties builder for the override file under the application
 * home. The file's location can be changed with the martini.override.properties system property.
 * The builder auto-saves; it reloads on every check when the file is writable and is read-only
 * otherwise.
 */
package io.toro.martini.properties;

import com.google.common.annotations.VisibleForTesting;

import io.toro.martini.util.ApplicationUtils;
import io.toro.properties.FileBasedToroProperties;
import io.toro.properties.FileBasedToroPropertiesBuilder;
import io.toro.properties.ToroPropertiesBuilders;
import io.toro.properties.reload.FileReloadStrategies;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

enum OverridePropertiesProvider implements Supplier<FileBasedToroPropertiesBuilder<FileBasedToroProperties>> {

    INSTANCE;

    /**
     * A replaceable supplier for the home directory, read each time get is called.
     */
    static Supplier<Path> HOME = ApplicationUtils::getHomePath;

    private static final Logger logger = LoggerFactory.getLogger(OverridePropertiesProvider.class);

    @VisibleForTesting
    static final String KEY_OVERRIDE_PROPERTIES_PATH = "martini.override.properties";

    static final Path DEFAULT_OVERRIDE_PROPERTIES_RELATIVE_PATH = Paths.get("data", "override.properties");

    @Override
    public FileBasedToroPropertiesBuilder<FileBasedToroProperties> get() {
        Path propertiesFile = resolvePropertiesFile();
        logger.debug("Overriding initial application properties with properties from file [{}]", propertiesFile);

        FileBasedToroPropertiesBuilder<FileBasedToroProperties> builder =
                ToroPropertiesBuilders.fileBased(propertiesFile).autoSave();
        // Files.isWritable also returns false for a file that does not exist, so a missing
        // override file gets a read-only builder.
        if (!Files.isWritable(propertiesFile)) {
            builder.readOnly();
        } else {
            builder.autoReload(FileReloadStrategies.alwaysCheck());
        }
        return builder;
    }

    private Path resolvePropertiesFile() {
        Path basePath = HOME.get();
        // With the property unset, the file is home/data/override.properties; a value of
        // "conf/o.properties" gives home/conf/o.properties, and an absolute value replaces the
        // home path entirely, because Path.resolve returns an absolute argument as it is.
        String relativePath = System.getProperty(KEY_OVERRIDE_PROPERTIES_PATH,
                                                 DEFAULT_OVERRIDE_PROPERTIES_RELATIVE_PATH.toString());
        return basePath.resolve(relativePath);
    }
}
