package io.toro.martini.database;

/**
 * A Redis connection pool's settings: its name and a Redis URI such as {@code redis://127.0.0.1:6379/0}.
 */
public class RedisDatabase implements Database {

    private String name;
    private String uri;
    private boolean autoStart;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public boolean isAutoStart() {
        return autoStart;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    @Override
    public Database enableAutoStart() {
        autoStart = true;
        return this;
    }

    @Override
    public Database disableAutoStart() {
        autoStart = false;
        return this;
    }

    @Override
    public DataSource createDataSource() {
        return new LettuceRedisDataSource(this);
    }
}
