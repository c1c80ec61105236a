/*
 * Runs the life cycle of the properties that SystemPropertiesProvider builds from toroesb.home.
 * With neither file present, get fails. Next, data/override.properties is layered over
 * conf/application.properties. Writes made at runtime go with their comment to the override file
 * only. An edit to the override on disk is picked up once the file's modification time moves.
 */
package io.toro.martini.properties;

import static org.junit.jupiter.api.Assertions.*;

import io.toro.properties.PropertiesException;
import io.toro.properties.ToroProperties;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SystemPropertiesProviderTest {

    // get() caches its chain once built, so the whole life cycle runs in one test.
    @Test
    void overrideFileWinsOverApplicationPropertiesAndTakesWrites(@TempDir Path home) throws Exception {
        System.setProperty("toroesb.home", home.toString());
        try {
            // At this point the home has neither properties file.
            assertThrows(PropertiesException.class, SystemPropertiesProvider::get);

            Path main = Files.createDirectories(home.resolve("conf")).resolve("application.properties");
            Path override = Files.createDirectories(home.resolve("data")).resolve("override.properties");
            Files.writeString(main, "a=main\nb=main-only\nport=8080\n");
            Files.writeString(override, "a=override\n");

            ToroProperties properties = new SystemPropertiesProvider().getObject();
            assertEquals("override", properties.getString("a"));
            assertEquals("main-only", properties.getString("b"));
            // supplyInt reads "port" from the main file as 8080; the 1 is the default used when
            // the key is absent.
            assertEquals(8080, SystemPropertiesProvider.supplyInt("port", 1).getAsInt());

            properties.setProperty("b", "changed");
            properties.setComment("b", "set at runtime");
            assertEquals("changed", properties.getString("b"));
            assertTrue(Files.readString(override).matches("(?s).*# set at runtime\\s+b = changed.*"));
            // The main file stays byte for byte as written, because runtime writes never reach it.
            assertEquals("a=main\nb=main-only\nport=8080\n", Files.readString(main));

            Files.writeString(override, "a=edited\n");
            // Moving the timestamp ten seconds ahead makes sure the file reads as changed, even if
            // the rewrite landed within the file system's timestamp resolution.
            Files.setLastModifiedTime(override, FileTime.fromMillis(System.currentTimeMillis() + 10_000));
            assertEquals("edited", properties.getString("a"));
            // b is back to "main-only" because the rewritten override no longer holds "b =
            // changed".
            assertEquals("main-only", properties.getString("b"));
        } finally {
            // Cleared even when an assertion fails, so later tests do not see the temporary home.
            System.clearProperty("toroesb.home");
        }
    }
}
