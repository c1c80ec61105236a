/*
 * Supplies the read-only main application properties, loaded from application.properties in the
 * package properties folder under the application home. A PropertiesException is raised when that
 * file is absent.
 */
package io.toro.martini.properties;

import com.google.common.annotations.VisibleForTesting;

import io.toro.martini.ipackage.fs.PackageFileSystemConstant;
import io.toro.martini.util.ApplicationUtils;
import io.toro.properties.PropertiesException;
import io.toro.properties.ToroProperties;
import io.toro.properties.ToroPropertiesBuilders;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

enum MainPropertiesProvider implements Supplier<ToroProperties> {

    INSTANCE;

    /**
     * A replaceable supplier, read on every get call, so the home directory can be pointed
     * elsewhere.
     */
    @VisibleForTesting
    static Supplier<Path> HOME = ApplicationUtils::getHomePath;

    private static final Logger logger = LoggerFactory.getLogger(MainPropertiesProvider.class);

    static final Path MAIN_PROPERTIES_RELATIVE_PATH = Paths.get(PackageFileSystemConstant.PACKAGE_PROPERTIES_FOLDER,
                                                                "application.properties");

    @Override
    public ToroProperties get() {
        Path propertiesFile = resolvePropertiesFile();
        logger.debug("Initializing application properties using file [{}]", propertiesFile);
        // The builder is built right away, so each call returns a new properties instance for the
        // same file.
        return ToroPropertiesBuilders.fileBased(propertiesFile)
                                     .readOnly()     // The main properties are read-only
                                     .build();
    }

    private Path resolvePropertiesFile() {
        Path basePath = HOME.get();
        Path propertiesFile = basePath.resolve(MAIN_PROPERTIES_RELATIVE_PATH);
        // Files.notExists returns false when existence cannot be determined, so only a file that
        // is confirmed missing fails here.
        if (Files.notExists(propertiesFile)) {
            throw new PropertiesException(String.format("Properties file [%s] does not exist", propertiesFile));
        }
        return propertiesFile;
    }
}
