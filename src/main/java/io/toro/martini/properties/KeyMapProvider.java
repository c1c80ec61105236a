/*
 * Expands prefix mappings into exact key mappings for ConfigurationRemapper. For each pair of new
 * prefix and legacy prefix, it lists the configuration keys under the legacy prefix and rewrites
 * each one's prefix. It returns a map from new key to legacy key.
 */
package io.toro.martini.properties;

import com.google.common.collect.Lists;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.configuration2.ImmutableConfiguration;

final class KeyMapProvider implements Function<ImmutableConfiguration, Map<String,String>> {

    private final Map<String, String> newPrefixToLegacyPrefix;

    KeyMapProvider(Map<String, String> newPrefixToLegacyPrefix) {
        this.newPrefixToLegacyPrefix = Objects.requireNonNull(newPrefixToLegacyPrefix, "Unprovided prefix mappings");

        // Nulls are rejected up front so that getKeys and the prefix replacement never receive a
        // null prefix.
        if (newPrefixToLegacyPrefix.containsKey(null) || newPrefixToLegacyPrefix.containsValue(null)) {
            throw new IllegalArgumentException("Prefix map contains null key or value");
        }
    }

    @Override
    public Map<String, String> apply(ImmutableConfiguration configuration) {
        // The inversion at the end uses Collectors.toMap, which throws IllegalStateException if
        // two legacy keys produce the same new key.
        Map<String,String> legacyKeyToNewKeyMap = new HashMap<>();
        for (Map.Entry<String,String> prefixPair : newPrefixToLegacyPrefix.entrySet()) {
            String newPrefix = prefixPair.getKey();
            String legacyPrefix = prefixPair.getValue();

            List<String> legacyKeys = Lists.newArrayList(configuration.getKeys(legacyPrefix));
            // If two prefix pairs list the same legacy key, the pair iterated later overwrites the
            // earlier mapping; HashMap iteration order is not defined.
            legacyKeyToNewKeyMap.putAll(newLegacyKeyToNewKeyMapFor(legacyKeys, legacyPrefix, newPrefix));
        }

        // Invert the map so that values become keys and vice versa
        return legacyKeyToNewKeyMap.entrySet()
                                   .stream()
                                   .collect(Collectors.toMap(Map.Entry::getValue, Map.Entry::getKey));
    }

    private Map<String,String> newLegacyKeyToNewKeyMapFor(List<String> legacyKeys,
                                                          String legacyPrefix,
                                                          String newPrefix) {
        Map<String,String> legacyKeyToNewKeyMap = new HashMap<>();
        for (String legacyKey : legacyKeys) {
            // The prefix is quoted so that regex characters in it match literally. For example,
            // the legacy prefix "old.x" with the new prefix "new.y" turns "old.x.port" into
            // "new.y.port".
            String newKey = legacyKey.replaceFirst(Pattern.quote(legacyPrefix), newPrefix);
            legacyKeyToNewKeyMap.put(legacyKey, newKey);
        }
        return legacyKeyToNewKeyMap;
    }
}
