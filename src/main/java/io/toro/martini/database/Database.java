package io.toro.martini.database;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * The saved configuration of a data source. The auto-start forms return a changed copy.
 */
@JsonDeserialize(as = JdbcDatabase.class)
public interface Database {

    String getName();

    boolean isAutoStart();

    Database enableAutoStart();

    Database disableAutoStart();
}
