package io.toro.martini.database;

import java.sql.DriverManager;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The JDBC drivers registered with {@link DriverManager}.
 */
public final class JdbcDriverSupplier {

    public record Driver(String className) {
    }

    private JdbcDriverSupplier() {
    }

    public static List<Driver> getDrivers() {
        return DriverManager.drivers().map(driver -> new Driver(driver.getClass().getName())).collect(Collectors.toList());
    }
}
