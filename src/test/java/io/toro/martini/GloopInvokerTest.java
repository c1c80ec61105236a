/*
 * Starts the runtime once on a scratch home holding one package whose Groovy class Svc calls
 * GloopInvoker. The tests then check each service's result through CoreMethods.invoke. Services
 * run inside their package, so the invoker has a current package there. The last test calls
 * GloopInvoker directly from the test thread, where no package is set, and expects that call to
 * fail.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.toro.gloop.exception.GloopException;
import io.toro.martini.gloop.GloopInvoker;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GloopInvokerTest extends ScratchHome {

    /**
     * Groovy source written to disk before startup. The doubled backslashes survive the Java text
     * block as a Groovy "\n" escape, so the Gloop doc string gets real newlines.
     */
    private static final String SERVICES = """
            package gl
            import io.toro.martini.gloop.GloopInvoker
            import io.toro.gloop.object.property.GloopModel
            class Svc {
                static String greet(String name) { "Hi ${name}" }
                static Map pair(String a, int b) { [a: a, b: b] }
                static List invokes() {
                    [GloopInvoker.gloop('groovy:gl.Svc/greet', [name: 'Ann']).get('output'),
                     GloopInvoker.gloop('groovy:gl.Svc/pair', 'x', 2).asJson(false, false)]
                }
                static String doc() {
                    GloopModel m = GloopInvoker.fromGloopDoc("output{\\n  info{\\n    count:long\\n  }\\n  tags[]\\n  pkg#io.toro.martini.package.Package{\\n  }\\n}")
                    m.info.count = '2'
                    m.tags = ['a']
                    m.pkg.name = 'gl'
                    io.toro.martini.JsonMethods.gloopObjectToJsonString(m)
                }
                static List texts() {
                    [io.toro.martini.JsonMethods.gloopObjectToJsonString(GloopInvoker.jsonToGloop('{"a":1,"b":[1,2],"c":{"d":"x"}}')),
                     GloopInvoker.xmlToGloop('<a><b>1</b><c>2</c><c>3</c></a>').asJson(false, true),
                     '{"a":[true]}'.jsonStringToGloopObject().gloopModelToYamlString()]
                }
            }
            """;

    /**
     * package.xml and the source must be on disk before Main.start, which loads packages; the
     * started context is kept in the inherited field.
     */
    @BeforeAll
    static void start() throws Exception {
        create(home);
        write(home, "gl/conf/package.xml", "<package name='gl'/>");
        write(home, "gl/code/gl/Svc.groovy", SERVICES);
        context = Main.start();
    }

    @Test
    void servicesRunByNameWithNamedOrPositionalInputs() throws Throwable {
        // invokes calls greet with a map of named inputs and pair with positional arguments, so
        // the result shows that both styles bind to the service's parameters.
        assertEquals(List.of("Hi Ann", "{\"a\":\"x\",\"b\":2}"), CoreMethods.invoke("gl", "groovy:gl.Svc/invokes"));
    }

    @Test
    void docsJsonAndXmlFromAService() throws Throwable {
        // The doc declares count as long, so the string '2' assigned in the service is written as
        // the number 2.
        assertEquals("{\"info\":{\"count\":2},\"tags\":[\"a\"],\"pkg\":{\"name\":\"gl\"}}", CoreMethods.invoke("gl", "groovy:gl.Svc/doc"));
        // In the XML result the repeated element c becomes an array, while the single b stays the
        // string "1". The YAML text ends with a newline.
        assertEquals(List.of("{\"a\":1,\"b\":[1,2],\"c\":{\"d\":\"x\"}}", "{\"a\":{\"b\":\"1\",\"c\":[\"2\",\"3\"]}}", "a:\n- true\n"),
                CoreMethods.invoke("gl", "groovy:gl.Svc/texts"));
    }

    @Test
    void invokingNeedsAPackageAndAKnownService() {
        // Called outside any service, so no package is set on this thread.
        GloopException e = assertThrows(GloopException.class, () -> GloopInvoker.gloop("groovy:gl.Svc/greet", Map.of("name", "Ann")));
        assertTrue(e.getMessage().startsWith("No package is set"), e.getMessage());
    }
}
