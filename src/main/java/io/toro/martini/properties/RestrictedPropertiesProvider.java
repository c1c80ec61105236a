/*
 * Limits which properties a file-based properties builder may write, using comma-separated key
 * lists taken from two system properties. The blacklist takes precedence, the whitelist is used
 * only when no blacklist is set, and with neither set the builder is returned unchanged.
 */
package io.toro.martini.properties;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Splitter;

import io.toro.properties.FileBasedToroProperties;
import io.toro.properties.FileBasedToroPropertiesBuilder;

import java.util.HashSet;
import java.util.Set;
import java.util.function.UnaryOperator;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

final class RestrictedPropertiesProvider<T extends FileBasedToroProperties>
        implements UnaryOperator<FileBasedToroPropertiesBuilder<T>> {

    private static final Logger logger = LoggerFactory.getLogger(RestrictedPropertiesProvider.class);

    @VisibleForTesting
    static final String KEY_BLACKLISTED_PROPERTIES = "application.blacklisted-properties";
    @VisibleForTesting
    static final String KEY_WHITELISTED_PROPERTIES = "application.whitelisted-properties";

    @Override
    public FileBasedToroPropertiesBuilder<T> apply(FileBasedToroPropertiesBuilder<T> builder) {

        // Both system properties are read on every call, so a change to them affects the next
        // builder.
        String blacklistedProperties = System.getProperty(KEY_BLACKLISTED_PROPERTIES);
        String whitelistedProperties = System.getProperty(KEY_WHITELISTED_PROPERTIES);

        // When both lists are set, the whitelist is ignored entirely.
        if (blacklistedProperties != null) {
            logger.debug("No permission to write the following properties: [{}]", blacklistedProperties);
            return builder.blacklist(split(blacklistedProperties));
        } else if (whitelistedProperties != null) {
            logger.debug("Permission to write only the following properties: [{}]", whitelistedProperties);
            return builder.whitelist(split(whitelistedProperties));
        } else {
            return builder;
        }
    }

    /**
     * Splits on commas, trims each part and drops empty parts. For example, " a, b,,c " gives {a,
     * b, c}, while a blank value gives an empty set that is still passed on.
     */
    private static Set<String> split(String string) {
        Set<String> result = new HashSet<>();
        Splitter.on(",")
                .trimResults()
                .omitEmptyStrings()
                .split(string)
                .forEach(result::add);
        return result;
    }

}
