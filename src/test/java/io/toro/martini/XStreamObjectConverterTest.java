package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.ConfigurableApplicationContext;

class XStreamObjectConverterTest {

    @Test
    void objectConverterClassPicksXStreamForJsonToo(@TempDir Path home) throws Throwable {
        FileUtils.copyDirectory(Path.of("home").toFile(), home.toFile());
        Files.writeString(Files.createDirectories(home.resolve("data")).resolve("override.properties"),
                "objectConverter.class=io.toro.martini.xml.xstream.XStreamObjectConverter");
        Files.writeString(Files.createDirectories(home.resolve("packages/xs/conf")).resolve("package.xml"), "<package name='xs'/>");
        Files.writeString(Files.createDirectories(home.resolve("packages/xs/code/xs")).resolve("Svc.groovy"), "package xs\nclass Svc {\n"
                + "static List run() { def j = new Dummy(name: 'Jo', tags: ['x']).asJSON(); [j, j.fromJSON(Dummy).tags, '<xs.Dummy><name>Al</name></xs.Dummy>'.fromXML(Dummy).name] }\n}\n"
                + "class Dummy { String name; List<String> tags }");
        System.setProperty("toroesb.home", home.toString());
        try (ConfigurableApplicationContext context = Main.start()) {
            assertEquals(List.of("{\"xs.Dummy\":{\"name\":\"Jo\",\"tags\":[{\"string\":\"x\"}]}}", List.of("x"), "Al"), CoreMethods.invoke("xs", "groovy:xs.Svc/run"));
        }
    }
}
