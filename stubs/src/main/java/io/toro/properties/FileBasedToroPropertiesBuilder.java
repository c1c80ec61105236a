// Stand-in for the TORO properties library: builds properties kept in a file, over commons-configuration2.
package io.toro.properties;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

import org.apache.commons.configuration2.PropertiesConfiguration;
import org.apache.commons.configuration2.convert.DefaultConversionHandler;
import org.apache.commons.configuration2.convert.DefaultListDelimiterHandler;
import org.apache.commons.configuration2.event.ConfigurationEvent;
import org.apache.commons.configuration2.ex.ConfigurationException;
import org.apache.commons.configuration2.io.FileHandler;
import org.apache.commons.configuration2.reloading.ReloadingDetector;

public class FileBasedToroPropertiesBuilder<T extends FileBasedToroProperties> {

    private final Path file;
    private boolean readOnly;
    private boolean autoSave;
    private Function<FileHandler, ReloadingDetector> reload;
    private Set<String> blacklist = Collections.emptySet();
    private Set<String> whitelist;

    FileBasedToroPropertiesBuilder(Path file) {
        this.file = file;
    }

    public FileBasedToroPropertiesBuilder<T> readOnly() {
        readOnly = true;
        return this;
    }

    /** Writes the file after each change. */
    public FileBasedToroPropertiesBuilder<T> autoSave() {
        autoSave = true;
        return this;
    }

    public FileBasedToroPropertiesBuilder<T> autoReload(Function<FileHandler, ReloadingDetector> strategy) {
        reload = strategy;
        return this;
    }

    /** Keys that may not be written. */
    public FileBasedToroPropertiesBuilder<T> blacklist(Set<String> keys) {
        blacklist = keys;
        return this;
    }

    /** The only keys that may be written. */
    public FileBasedToroPropertiesBuilder<T> whitelist(Set<String> keys) {
        whitelist = keys;
        return this;
    }

    @SuppressWarnings("unchecked")
    public T build() {
        return (T) new FileProperties(this);
    }

    private static final class FileProperties extends PropertiesConfiguration implements FileBasedToroProperties {

        private final FileBasedToroPropertiesBuilder<?> settings;
        private final FileHandler handler = new FileHandler(this);
        private final ReloadingDetector detector;
        private boolean busy;

        FileProperties(FileBasedToroPropertiesBuilder<?> settings) {
            this.settings = settings;
            DefaultConversionHandler conversion = new DefaultConversionHandler();
            conversion.setListDelimiterHandler(new DefaultListDelimiterHandler(','));
            setConversionHandler(conversion);
            handler.setFile(settings.file.toFile());
            load();
            detector = settings.reload == null ? null : settings.reload.apply(handler);
            if (detector != null) {
                detector.reloadingPerformed();
            }
            addEventListener(ConfigurationEvent.ANY, event -> {
                if (busy) {
                    return;
                }
                if (event.isBeforeUpdate()) {
                    checkWritable(event.getPropertyName());
                } else if (settings.autoSave) {
                    save();
                }
            });
        }

        private void load() {
            busy = true;
            try {
                clear();
                if (Files.exists(settings.file)) {
                    handler.load();
                }
            } catch (ConfigurationException e) {
                throw new PropertiesException("Cannot read properties file [" + settings.file + "]: " + e.getMessage());
            } finally {
                busy = false;
            }
        }

        private void save() {
            busy = true;
            try {
                handler.save();
                if (detector != null) {
                    detector.reloadingPerformed();
                }
            } catch (ConfigurationException e) {
                throw new PropertiesException("Cannot write properties file [" + settings.file + "]: " + e.getMessage());
            } finally {
                busy = false;
            }
        }

        private void checkWritable(String key) {
            if (settings.readOnly) {
                throw new PropertiesException("Properties file [" + settings.file + "] is read-only");
            }
            if (key != null && (settings.blacklist.contains(key)
                    || settings.whitelist != null && !settings.whitelist.contains(key))) {
                throw new PropertiesException("No permission to write property [" + key + "]");
            }
        }

        @Override
        protected void beginRead(boolean optimize) {
            if (detector != null && !busy && detector.isReloadingRequired()) {
                load();
                detector.reloadingPerformed();
            }
            super.beginRead(optimize);
        }

        @Override
        public void setComment(String key, String comment) {
            checkWritable(key);
            getLayout().setComment(key, comment);
            if (settings.autoSave) {
                save();
            }
        }

        @Override
        public Optional<String> getComment(String key) {
            return Optional.ofNullable(getLayout().getCanonicalComment(key, false));
        }
    }
}
