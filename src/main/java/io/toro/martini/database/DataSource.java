package io.toro.martini.database;

/**
 * A connection pool of the runtime, built from its {@link Database} settings.
 */
public interface DataSource {

    Database getConfig();

    /** Opens the pool; a failure to reach the database is thrown. */
    void start();

    /** Closes the pool and every connection it handed out. */
    void stop();

    boolean isStarted();
}
