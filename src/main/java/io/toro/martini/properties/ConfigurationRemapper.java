/*
 * Moves configuration values from old keys to new ones, using a map from new key to old key. For
 * each mapping that has a value under the old key and no entry yet under the new key, the value is
 * copied to the new key. Unless retention was requested, the old key is then cleared.
 */
package io.toro.martini.properties;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.commons.configuration2.Configuration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ConfigurationRemapper implements Consumer<Configuration> {

    private static final Logger logger = LoggerFactory.getLogger(ConfigurationRemapper.class);

    private final boolean retainRemappedKey;
    private final Map<String, String> keyMappings;

    public ConfigurationRemapper(Map<String, String> keyMappings) {
        this(keyMappings, false);
    }

    public ConfigurationRemapper(Map<String, String> keyMappings, boolean retainRemappedKey) {
        this.retainRemappedKey = retainRemappedKey;
        // A null map is treated as empty. Other maps are copied, so later changes by the caller do
        // not affect this remapper.
        this.keyMappings = (keyMappings == null) ? Collections.emptyMap() : new HashMap<>(keyMappings);
    }

    @Override
    public void accept(Configuration configuration) {
        for (Map.Entry<String,String> entry : keyMappings.entrySet()) {
            String newKey = entry.getKey();
            String oldKey = entry.getValue();
            Object value = configuration.getProperty(oldKey);

            // An existing new key always wins. For example, if both "a.old" and "a.new" are set,
            // neither is touched and the old key is kept even when retention is off.
            if (value != null && !configuration.containsKey(newKey)) {
                logger.debug("Remapping configuration key '{}' to new key '{}'", oldKey, newKey);
                configuration.setProperty(newKey, value);
                if (!retainRemappedKey) {
                    configuration.clearProperty(oldKey);
                }
            }
        }
    }
}
