package io.toro.martini.database;

/**
 * A named data source the {@link DataSourceManager} keeps, started and stopped by name.
 */
public interface DataSource {

    Database getConfig();
}
