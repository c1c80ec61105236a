package io.toro.martini.database;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import io.toro.martini.util.ApplicationUtils;

import org.springframework.jdbc.datasource.DelegatingDataSource;

/**
 * A JDBC connection pool (HikariCP); it hands out connections only while started.
 */
public final class JdbcDataSource extends DelegatingDataSource implements DataSource {

    private final JdbcDatabase config;

    JdbcDataSource(JdbcDatabase config) {
        this.config = config;
    }

    @Override
    public JdbcDatabase getConfig() {
        return config;
    }

    @Override
    public boolean isStarted() {
        return getTargetDataSource() != null;
    }

    @Override
    public synchronized void start() {
        if (!isStarted()) {
            HikariConfig hikari = new HikariConfig();
            hikari.setPoolName(config.getName());
            hikari.setDriverClassName(config.getDriverClassName());
            hikari.setJdbcUrl(resolve(config.getUrl()));
            hikari.setUsername(config.getUsername());
            hikari.setPassword(config.getPassword());
            setTargetDataSource(new HikariDataSource(hikari));
        }
    }

    @Override
    public synchronized void stop() {
        if (isStarted()) {
            ((HikariDataSource) getTargetDataSource()).close();
            setTargetDataSource(null);
        }
    }

    private static String resolve(String url) {
        return url.replace("${toroesb.home}", ApplicationUtils.getHome());
    }

    @Override
    protected javax.sql.DataSource obtainTargetDataSource() {
        javax.sql.DataSource target = getTargetDataSource();
        if (target == null) {
            throw new IllegalStateException("Connection pool '" + config.getName() + "' is not started");
        }
        return target;
    }
}
