// Stand-in for the TORO properties library: factories for file-based and chained properties.
package io.toro.properties;

import java.nio.file.Path;
import java.util.Optional;

import org.apache.commons.configuration2.CompositeConfiguration;

public final class ToroPropertiesBuilders {

    private ToroPropertiesBuilders() {
    }

    public static FileBasedToroPropertiesBuilder<FileBasedToroProperties> fileBased(Path file) {
        return new FileBasedToroPropertiesBuilder<>(file);
    }

    /** Reads come from the first properties holding the key; writes go to the first properties. */
    public static Chain chain(ToroProperties first) {
        return new Chain(first);
    }

    public static final class Chain extends CompositeConfiguration implements ToroProperties {

        private final ToroProperties first;

        private Chain(ToroProperties first) {
            this.first = first;
            addConfiguration(first, true);
        }

        public Chain next(ToroProperties next) {
            addConfiguration(next);
            return this;
        }

        public ToroProperties build() {
            return this;
        }

        @Override
        protected void clearPropertyDirect(String key) {
            first.clearProperty(key);
        }

        @Override
        public void setComment(String key, String comment) {
            first.setComment(key, comment);
        }

        @Override
        public Optional<String> getComment(String key) {
            for (int i = 0; i < getNumberOfConfigurations(); i++) {
                Optional<String> comment = ((ToroProperties) getConfiguration(i)).getComment(key);
                if (comment.isPresent()) {
                    return comment;
                }
            }
            return Optional.empty();
        }
    }
}
