package io.toro.martini;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;

/**
 * A copy of the shipped home/ with test packages, set as toroesb.home.
 */
final class ScratchHome {

    static final String HELLO = """
            package demo
            import io.swagger.annotations.ApiParam
            import io.toro.martini.service.annotation.ValueOptions
            class Hello {
                static String greet(String name) { "Hello ${name}: ${1.2345d.format('0.00')}" }
                static String viaInvoke() { 'demo'.invoke('groovy:demo.Hello/greet', [name: 'Bo']) }
                static List invokes() {
                    ['groovy:demo.Hello/greet'.invoke([name: 'A']), 'groovy:demo.Hello/whoAmI'.invoke(),
                     'demo'.invoke('groovy:demo.Hello/whoAmI'), 'demo'.invoke('groovy:demo.Hello/greet', [name: 'B']),
                     'core'.invoke('groovy:core.Echo/whoAmI'), whoAmI()]
                }
                static String whoAmI() { io.toro.martini.GroovyMethods.getPackage().name }
                static int twice(int n) { n * 2 }
                static String options(@ApiParam('choice') @ValueOptions(['A', 'B']) String choice) {
                    Hello.getMethod('options', String).parameterAnnotations[0].find { it instanceof ApiParam }.allowableValues()
                }
                static List oneLiners() {
                    def list = [3, null, 1]
                    io.toro.martini.ArrayMethods.addToList(list, null)
                    io.toro.martini.ArrayMethods.addToList(list, 2)
                    [io.toro.martini.ArrayMethods.sort(list.findAll { it != null }, null), io.toro.martini.ArrayMethods.find(list, null),
                     io.toro.martini.ArrayMethods.find(list) { it > 2 }, 'logged'.info(), 'a b/c'.asUrlPathSegment(),
                     'java:comp/env/esb/beanLookup'.jndi().getBean('packageManager').getClass().simpleName, 'coreMethods'.bean().getClass().simpleName, 'martini.name'.getApplicationProperty()]
                }
            }
            """;

    private ScratchHome() {
    }

    static Path create(Path home) throws IOException {
        FileUtils.copyDirectory(Paths.get("home").toFile(), home.toFile());
        write(home, "demo/conf/package.xml", "<package name='demo'><dependency>core</dependency></package>");
        write(home, "demo/code/demo/Hello.groovy", HELLO);
        write(home, "core/code/core/Echo.groovy", "package core\nclass Echo { static String whoAmI() { io.toro.martini.GroovyMethods.getPackage().name } }");
        write(home, "lib/conf/package.xml", "<package name='lib' state-on-startup='LOADED'>"
                + "<startup-service>groovy:lib.Setup/up</startup-service><shutdown-service>groovy:lib.Setup/down</shutdown-service></package>");
        write(home, "lib/code/lib/Setup.groovy", "package lib\nclass Setup {\n"
                + "static void up() { 'state'.savePackageProperty('up') }\nstatic void down() { 'state'.savePackageProperty('down') }\n}");
        write(home, "app/conf/package.xml", "<package name='app' state-on-startup='UNLOADED'><dependency>lib</dependency></package>");
        System.setProperty("toroesb.home", home.toString());
        return home;
    }

    private static void write(Path home, String file, String content) throws IOException {
        Path path = home.resolve("packages").resolve(file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, content);
    }
}
