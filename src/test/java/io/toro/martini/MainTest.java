/*
 * Runs the command-line entry point against a temporary home that holds package demo plus packages
 * f1 and f2. The shutdown services of f1 and f2 append their package name to the system property
 * down and then throw. Main.run receives the arguments and two print streams and returns the exit
 * code. The helper captures both streams, so tests check standard output on success and standard
 * error on failure.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {

    @TempDir
    static Path home;

    @BeforeAll
    static void home() throws Exception {
        ScratchHome.create(home, "demo");
        for (String name : List.of("f1", "f2")) {
            // Each package declares a Groovy shutdown service taken from its own class S.
            ScratchHome.write(home, name + "/conf/package.xml", "<package name='" + name + "'><shutdown-service>groovy:" + name + ".S/down</shutdown-service></package>");
            // The name is recorded before the throw, so both names appear only if one failing
            // shutdown does not stop the other.
            ScratchHome.write(home, name + "/code/" + name + "/S.groovy", "package " + name + "\nclass S { static void down() { "
                    + "System.setProperty('down', System.getProperty('down', '') + '" + name + ",'); throw new IllegalStateException('down') } }");
        }
    }

    private static String[] run(int exitCode, String... args) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // If the exit code differs, the captured error text becomes the assertion message.
        assertEquals(exitCode, Main.run(args, new PrintStream(out, true), new PrintStream(err, true)), err::toString);
        return new String[] {out.toString().trim(), err.toString().trim()};
    }

    @Test
    void runsServiceFromCommandLineAndPrintsResult() {
        // Cleared first, so only the shutdowns of this run are recorded.
        System.clearProperty("down");
        assertEquals("Hello Ann: 1.23", run(0, "demo", "groovy:demo.Hello/greet", "name=Ann")[0]);
        // Splitting "f1,f2," drops the trailing empty string. Shutdown order is not fixed, so the
        // names are compared as a set.
        assertEquals(Set.of("f1", "f2"), Set.of(System.getProperty("down").split(",")), "a failing shutdown service stops no other package");
        assertEquals("Hello Bo: 1.23", run(0, "demo", "groovy:demo.Hello/viaInvoke")[0]);
        assertEquals("42", run(0, "demo", "groovy:demo.Hello/twice", "n=21")[0]);
        assertEquals("true", run(0, "demo", "groovy:demo.Hello/negate", "b=false")[0]);
        assertEquals("{\"a\":1}", run(0, "demo", "groovy:demo.Hello/model")[0]);
    }

    @Test
    void failuresPrintMessageAndExitNonZero() {
        // An unknown method and an unknown class give the same not-found message.
        assertEquals("Could not find service 'groovy:demo.Hello/nope'", run(1, "demo", "groovy:demo.Hello/nope")[1]);
        assertEquals("Could not find service 'groovy:demo.Nope/greet'", run(1, "demo", "groovy:demo.Nope/greet")[1]);
        assertTrue(run(1, "nothere", "groovy:demo.Hello/greet")[1].startsWith("No package with name nothere"));
        // An argument without '=' is rejected before the service runs.
        assertTrue(run(1, "demo", "groovy:demo.Hello/greet", "name")[1].contains("not name=value"));
        // Giving a package but no service prints the usage text.
        assertTrue(run(1, "demo")[1].startsWith("Usage:"));
    }
}
