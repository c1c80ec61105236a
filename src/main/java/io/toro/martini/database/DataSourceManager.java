package io.toro.martini.database;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.DisposableBean;

/**
 * Keeps the runtime's data sources by name, their configurations saved as {@code <name>.json} in one folder.
 * Those set to auto-start are started when read and when saved.
 */
public class DataSourceManager implements DisposableBean {

    private static final Logger logger = LoggerFactory.getLogger(DataSourceManager.class);
    private static final ObjectMapper JSON = new ObjectMapper();

    private final Path folder;
    private final Map<String, DataSource> dataSources = new ConcurrentSkipListMap<>();

    public DataSourceManager(Path folder) throws IOException {
        this.folder = folder;
        if (Files.isDirectory(folder)) {
            try (Stream<Path> files = Files.list(folder)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".json"))::iterator) {
                    JdbcDataSource dataSource = new JdbcDataSource(JSON.readValue(file.toFile(), JdbcDatabase.class));
                    dataSources.put(dataSource.getConfig().getName(), dataSource);
                    try {
                        if (dataSource.getConfig().isAutoStart()) {
                            dataSource.start();
                        }
                    } catch (RuntimeException e) {
                        logger.warn("Connection pool {} could not be started: {}", dataSource.getConfig().getName(), e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * @throws IllegalArgumentException if there is no data source of that name and type
     */
    public <T extends DataSource> T getDataSource(String name, Class<T> type) {
        DataSource dataSource = dataSources.get(name);
        if (!type.isInstance(dataSource)) {
            throw new IllegalArgumentException("No connection pool called " + name + " exists");
        }
        return type.cast(dataSource);
    }

    public Collection<DataSource> getDataSources() {
        return List.copyOf(dataSources.values());
    }

    public boolean containsDataSource(String name) {
        return dataSources.containsKey(name);
    }

    /**
     * Saves the configuration under its name; a running pool keeps running, a stopped one set to auto-start is started.
     */
    public synchronized void saveConfig(Database config) {
        JdbcDatabase jdbc = (JdbcDatabase) config;
        try {
            Files.createDirectories(folder);
            JSON.writeValue(file(jdbc.getName()).toFile(), jdbc);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        JdbcDataSource dataSource = (JdbcDataSource) dataSources.computeIfAbsent(jdbc.getName(), name -> new JdbcDataSource(jdbc));
        dataSource.setConfig(jdbc);
        if (jdbc.isAutoStart()) {
            dataSource.start();
        }
    }

    public void startDataSource(String name) {
        getDataSource(name, JdbcDataSource.class).start();
    }

    public void stopDataSource(String name) {
        getDataSource(name, JdbcDataSource.class).stop();
    }

    public synchronized void deleteConfig(String name) {
        getDataSource(name, JdbcDataSource.class).stop();
        dataSources.remove(name);
        try {
            Files.deleteIfExists(file(name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Opens one connection with the configuration, outside any pool.
     */
    public void testConfig(Database config) throws Exception {
        JdbcDatabase jdbc = (JdbcDatabase) config;
        Class.forName(jdbc.getDriverClassName());
        try (Connection connection = DriverManager.getConnection(JdbcDataSource.resolve(jdbc.getUrl()), jdbc.getUsername(), jdbc.getPassword())) {
            if (!connection.isValid(5)) {
                throw new SQLException("Connection to " + jdbc.getUrl() + " is not valid");
            }
        }
    }

    private Path file(String name) {
        return folder.resolve(name + ".json");
    }

    @Override
    public void destroy() {
        dataSources.values().forEach(dataSource -> ((JdbcDataSource) dataSource).stop());
    }
}
