/*
 * Starts the runtime with an override property that selects the XStream converter, then runs a
 * Groovy service from a package and checks that asJSON, fromJSON and fromXML all go through
 * XStream. The JSON output has the class name as the root key and each list element wrapped by its
 * type.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class XStreamObjectConverterTest extends ScratchHome {

    @Test
    void objectConverterClassPicksXStreamForJsonToo() throws Throwable {
        create(home);
        // Written before Main.start so that the started runtime sees it.
        Files.writeString(Files.createDirectories(home.resolve("data")).resolve("override.properties"),
                "objectConverter.class=io.toro.martini.xml.xstream.XStreamObjectConverter");
        write(home, "xs/conf/package.xml", "<package name='xs'/>");
        write(home, "xs/code/xs/Svc.groovy", "package xs\nclass Svc {\n"
                + "static List run() { def j = new Dummy(name: 'Jo', tags: ['x']).asJSON(); [j, j.fromJSON(Dummy).tags, '<xs.Dummy><name>Al</name></xs.Dummy>'.fromXML(Dummy).name] }\n}\n"
                + "class Dummy { String name; List<String> tags }");
        context = Main.start();
        // The service returns three items: the JSON text, the tags read back from that JSON, and
        // the name read from an XML literal.
        assertEquals(List.of("{\"xs.Dummy\":{\"name\":\"Jo\",\"tags\":[{\"string\":\"x\"}]}}", List.of("x"), "Al"), CoreMethods.invoke("xs", "groovy:xs.Svc/run"));
    }
}
