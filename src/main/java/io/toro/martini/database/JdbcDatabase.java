package io.toro.martini.database;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * The configuration of a JDBC connection pool (the Gloop model io.toro.martini.jdbc.JDBCConnectionPoolInfo).
 * {@code ${toroesb.home}} in the URL stands for the home folder.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public final class JdbcDatabase implements Database, Cloneable {

    private String name;
    private String driverClassName;
    private String url;
    private String username;
    private String password;
    private boolean autoStart;
    private boolean allowLocalTransactions;
    private boolean enableJdbc4ConnectionTest;

    private JdbcDatabase() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getName() {
        return name;
    }

    public String getDriverClassName() {
        return driverClassName;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public boolean isAllowLocalTransactions() {
        return allowLocalTransactions;
    }

    public boolean isEnableJdbc4ConnectionTest() {
        return enableJdbc4ConnectionTest;
    }

    @Override
    public JdbcDatabase enableAutoStart() {
        return withAutoStart(true);
    }

    @Override
    public JdbcDatabase disableAutoStart() {
        return withAutoStart(false);
    }

    private JdbcDatabase withAutoStart(boolean value) {
        JdbcDatabase copy = copy();
        copy.autoStart = value;
        return copy;
    }

    @Override
    public DataSource createDataSource() {
        return new JdbcDataSource(this);
    }

    private JdbcDatabase copy() {
        try {
            return (JdbcDatabase) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public static final class Builder {

        private final JdbcDatabase database = new JdbcDatabase();

        public Builder name(String value) {
            database.name = value;
            return this;
        }

        public Builder driverClassName(String value) {
            database.driverClassName = value;
            return this;
        }

        public Builder url(String value) {
            database.url = value;
            return this;
        }

        public Builder username(String value) {
            database.username = value;
            return this;
        }

        public Builder password(String value) {
            database.password = value;
            return this;
        }

        public Builder autoStart(boolean value) {
            database.autoStart = value;
            return this;
        }

        public Builder allowLocalTransactions(boolean value) {
            database.allowLocalTransactions = value;
            return this;
        }

        public Builder enableJdbc4ConnectionTest(boolean value) {
            database.enableJdbc4ConnectionTest = value;
            return this;
        }

        public JdbcDatabase build() {
            return database.copy();
        }
    }
}
