package io.toro.martini.database;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * The saved settings of a data source, kept by {@link DataSourceManager} as {@code <name>.json} whose
 * {@code type} names the kind of database (JDBC where it is missing).
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type", defaultImpl = JdbcDatabase.class)
@JsonSubTypes({@JsonSubTypes.Type(value = JdbcDatabase.class, name = "jdbc"),
        @JsonSubTypes.Type(value = RedisDatabase.class, name = "redis")})
public interface Database {

    String getName();

    boolean isAutoStart();

    Database enableAutoStart();

    Database disableAutoStart();

    /** A new data source for these settings, not started. */
    DataSource createDataSource();
}
