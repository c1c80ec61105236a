// Stand-in for the TORO properties library: reload strategies, as commons-configuration2 reloading detectors.
package io.toro.properties.reload;

import java.util.function.Function;

import org.apache.commons.configuration2.io.FileHandler;
import org.apache.commons.configuration2.reloading.FileHandlerReloadingDetector;
import org.apache.commons.configuration2.reloading.ReloadingDetector;

public final class FileReloadStrategies {

    private FileReloadStrategies() {
    }

    /** Compares the file's modification time on every read. */
    public static Function<FileHandler, ReloadingDetector> alwaysCheck() {
        return handler -> new FileHandlerReloadingDetector(handler, 0);
    }
}
