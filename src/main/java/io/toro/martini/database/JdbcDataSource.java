package io.toro.martini.database;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import io.toro.martini.util.ApplicationUtils;

import org.springframework.jdbc.datasource.DelegatingDataSource;

/**
 * A JDBC connection pool (HikariCP) under a fixed name. It hands out connections only while started; the
 * configuration it was started with stays in force until it is stopped and started again.
 */
public final class JdbcDataSource extends DelegatingDataSource implements DataSource {

    private volatile JdbcDatabase config;

    JdbcDataSource(JdbcDatabase config) {
        this.config = config;
    }

    @Override
    public JdbcDatabase getConfig() {
        return config;
    }

    void setConfig(JdbcDatabase config) {
        this.config = config;
    }

    public boolean isRunning() {
        return getTargetDataSource() != null;
    }

    synchronized void start() {
        if (!isRunning()) {
            HikariConfig hikari = new HikariConfig();
            hikari.setPoolName(config.getName());
            hikari.setDriverClassName(config.getDriverClassName());
            hikari.setJdbcUrl(resolve(config.getUrl()));
            hikari.setUsername(config.getUsername());
            hikari.setPassword(config.getPassword());
            setTargetDataSource(new HikariDataSource(hikari));
        }
    }

    synchronized void stop() {
        if (isRunning()) {
            ((HikariDataSource) getTargetDataSource()).close();
            setTargetDataSource(null);
        }
    }

    static String resolve(String url) {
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

    @Override
    public void afterPropertiesSet() {
    }
}
