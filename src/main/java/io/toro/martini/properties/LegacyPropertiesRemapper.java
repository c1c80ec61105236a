/*
 * Rewrites legacy property keys in ToroProperties to their current names. It loads prefix mappings
 * and explicit key mappings from two classpath property files and expands the prefix mappings into
 * per-key mappings with KeyMapProvider. Explicit mappings override generated ones for the same new
 * key, and ConfigurationRemapper applies the result with the legacy keys removed. A file that
 * cannot be loaded is treated as empty.
 */
package io.toro.martini.properties;

import io.toro.properties.ToroProperties;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

enum LegacyPropertiesRemapper implements Consumer<ToroProperties> {

    INSTANCE;

    private static final Logger logger = LoggerFactory.getLogger(LegacyPropertiesRemapper.class);

    private static final String KEY_MAPPINGS_FILE = "/legacy-key-mappings.properties";
    private static final String PREFIX_MAPPINGS_FILE = "/legacy-prefix-mappings.properties";

    @Override
    public void accept(ToroProperties properties) {
        // In the prefix file, each property name is a new prefix and its value is the legacy
        // prefix, which is the orientation KeyMapProvider expects.
        Map<String,String> prefixMappings = keyMappingsFrom(prefixMappingsSource());
        KeyMapProvider keyMapProvider = new KeyMapProvider(prefixMappings);
        Map<String,String> keyMappings = keyMapProvider.apply(properties);

        // Add the custom mappings to the auto-generated mappings
        keyMappings.putAll(keyMappingsFrom(keyMappingsSource()));
        // Passing false clears each legacy key once its value has been copied. A new key that is
        // already set blocks the copy, and its legacy key stays.
        ConfigurationRemapper remapper = new ConfigurationRemapper(keyMappings, false);

        remapper.accept(properties);
    }

    private Map<String,String> keyMappingsFrom(Properties source) {
        Map<String,String> keyMappings = new HashMap<>();
        // Both the keys and the values are converted with String.valueOf.
        source.forEach((key, value) -> keyMappings.put(String.valueOf(key), String.valueOf(value)));
        return keyMappings;
    }

    private Properties keyMappingsSource() {
        try {
            return getResource(KEY_MAPPINGS_FILE);
        } catch (Exception e) {
            logger.warn("Failed to load [{}] from classpath; legacy keys cannot be re-mapped", KEY_MAPPINGS_FILE);
            // Return an empty map
            return new Properties();
        }
    }

    private Properties prefixMappingsSource() {
        try {
            return getResource(PREFIX_MAPPINGS_FILE);
        } catch (Exception e) {
            logger.warn("Failed to load [{}] from classpath; prefixed legacy keys cannot be re-mapped", PREFIX_MAPPINGS_FILE);
            // Return an empty map
            return new Properties();
        }
    }

    /**
     * The path is resolved against the classpath root because of its leading slash. A missing
     * resource gives a null stream, and Properties.load then throws, which the callers catch and
     * turn into an empty mapping.
     */
    private Properties getResource(String filename) throws IOException {
        InputStream stream = SystemPropertiesProvider.class.getResourceAsStream(filename);
        Properties source = new Properties();
        source.load(stream);
        return source;
    }
}
