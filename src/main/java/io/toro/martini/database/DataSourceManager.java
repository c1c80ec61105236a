package io.toro.martini.database;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The runtime's data sources, one per settings file {@code <name>.json} in its folder (the home's
 * {@code conf/databases}). At start it builds them all and starts those whose settings say autoStart.
 */
public class DataSourceManager implements AutoCloseable {

    private static final Logger LOGGER = LoggerFactory.getLogger(DataSourceManager.class);
    private static final ObjectMapper JSON = new ObjectMapper().enable(SerializationFeature.INDENT_OUTPUT);

    private final Path folder;
    private final Map<String, DataSource> dataSources = new ConcurrentSkipListMap<>();

    public DataSourceManager(Path folder) throws IOException {
        this.folder = folder;
        if (!Files.isDirectory(folder))
            return;
        try (Stream<Path> files = Files.list(folder)) {
            for (Path file : (Iterable<Path>) files.filter(file -> file.toString().endsWith(".json")).sorted()::iterator) {
                DataSource dataSource = JSON.readValue(file.toFile(), Database.class).createDataSource();
                dataSources.put(dataSource.getConfig().getName(), dataSource);
                try {
                    if (dataSource.getConfig().isAutoStart())
                        dataSource.start();
                } catch (RuntimeException e) {
                    LOGGER.warn("Data source {} did not start: {}", dataSource.getConfig().getName(), e.getMessage());
                }
            }
        }
    }

    /** The data source of that name, which must be of the given type. */
    public <T extends DataSource> T getDataSource(String name, Class<T> type) {
        DataSource dataSource = dataSources.get(name);
        if (!type.isInstance(dataSource))
            throw new IllegalArgumentException(dataSource == null ? "No data source called " + name + " exists"
                    : "Data source " + name + " is not a " + type.getSimpleName());
        return type.cast(dataSource);
    }

    public Collection<DataSource> getDataSources() {
        return dataSources.values();
    }

    public boolean containsDataSource(String name) {
        return dataSources.containsKey(name);
    }

    public void startDataSource(String name) {
        getDataSource(name, DataSource.class).start();
    }

    public void stopDataSource(String name) {
        getDataSource(name, DataSource.class).stop();
    }

    /** Saves the settings and puts a data source built from them in place of the old one, started if that one ran. */
    public synchronized void saveConfig(Database config) {
        try {
            Files.createDirectories(folder);
            JSON.writeValue(file(config.getName()).toFile(), config);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        DataSource old = dataSources.put(config.getName(), config.createDataSource());
        if (old != null && old.isStarted()) {
            old.stop();
            startDataSource(config.getName());
        }
    }

    /** Stops the data source and deletes its settings. */
    public synchronized void deleteConfig(String name) {
        stopDataSource(name);
        dataSources.remove(name);
        try {
            Files.deleteIfExists(file(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts and stops a data source of these settings; a failure is thrown. */
    public void testConfig(Database config) {
        DataSource dataSource = config.createDataSource();
        try {
            dataSource.start();
        } finally {
            dataSource.stop();
        }
    }

    private Path file(String name) {
        return folder.resolve(name + ".json");
    }

    @Override
    public void close() {
        dataSources.values().forEach(DataSource::stop);
    }
}
