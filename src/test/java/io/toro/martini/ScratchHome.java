/*
 * Builds a disposable runtime home for integration tests. It copies the shipped home directory
 * into a JUnit temporary directory, adds the descriptors, Groovy sources and Spring context files
 * of the requested test packages under packages/, and points the toroesb.home system property at
 * the copy. A subclass calls create from its own @BeforeAll and may add more files with write. It
 * then starts the runtime and stores it in the shared context field, which the @AfterAll here
 * closes once that class's tests have run.
 */
package io.toro.martini;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.io.TempDir;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * A copy of the shipped home/ with the test packages asked for, set as toroesb.home. A test class extending it
 * creates {@link #home} and starts {@link #context} in its @BeforeAll; the context closes after the class.
 */
abstract class ScratchHome {

    /**
     * Source of demo.Hello. invokes mixes calls made with and without an explicit package name,
     * and each whoAmI reports the package the call ran in, so the result shows which package a
     * call to demo or to core's Echo was attributed to. oneLiners passes nulls to the list helpers
     * and also reaches beans, JNDI and application properties from Groovy.
     */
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
                static boolean negate(boolean b) { !b }
                static Object model() { io.toro.martini.gloop.GloopInvoker.jsonToGloop('{"a":1}') }
                static String options(@ApiParam('choice') @ValueOptions(['A', 'B']) String choice) {
                    Hello.getMethod('options', String).parameterAnnotations[0].find { it instanceof ApiParam }.allowableValues()
                }
                static List oneLiners() {
                    def list = [3, null, 1]
                    io.toro.martini.ArrayMethods.addToList(list, null)
                    io.toro.martini.ArrayMethods.addToList(list, 2)
                    [io.toro.martini.ArrayMethods.sort(list.findAll { it != null }, null), io.toro.martini.ArrayMethods.find(list, null),
                     io.toro.martini.ArrayMethods.find(list) { it == 1 }, 'logged'.info(), 'a b/c'.asUrlPathSegment(),
                     'java:comp/env/esb/beanLookup'.jndi().getBean('packageManager').getClass().simpleName, 'coreMethods'.bean().getClass().simpleName, 'martini.name'.getApplicationProperty()]
                }
            }
            """;

    /**
     * Source of beans.Svc. properties saves, reads and removes package-level and TORO-level
     * properties in one ordered list, so later entries see the effect of the earlier removals.
     * cache fills cache c, invalidates z and then b, passes a closure when reading the missing key
     * y, and finally reads a under a different cache name.
     */
    static final String BEANS = """
            package beans
            import io.toro.martini.*
            import io.toro.martini.util.*
            import org.springframework.context.support.DefaultMessageSourceResolvable
            class Svc {
                static List beans() {
                    ['greeter'.bean(), SpringMethods.getBean('greeter', null), SpringMethods.getBean('coreMethods', 'nothere').class.simpleName,
                     BeanUtils.getBean('bean:greeter', GroovyMethods.getPackage()), BeanUtils.getBean('bean:packageManager').class.simpleName,
                     BeanUtils.getBean(CacheMethods).class.simpleName, BeanUtils2.getBean('coreMethods', CoreMethods).get().class.simpleName,
                     ApplicationUtils.getBean('springMethods').class.simpleName]
                }
                static Object bean(String name) { name.bean() }
                static Object springBean(String name) { SpringMethods.getBean(name, null) }
                static String message(String code) { 'en'.resolveCode(code, ['Ann'] as Object[]) }
                static List messages() {
                    ['en'.resolveCode('nope', 'default {0}', 'Bo'), 'en'.resolveCode(new DefaultMessageSourceResolvable(['nope', 'greeting'] as String[], ['Cy'] as Object[]))]
                }
                static List properties() {
                    'colour'.savePackageProperty('red')
                    'colour'.savePackagePropertyComment('the colour')
                    'list'.saveTOROProperty('a,b')
                    'old'.saveTOROProperty('x')
                    'old'.saveTOROPropertyComment('old one')
                    ['colour'.getPackageProperty(), 'colour'.getPackagePropertyComment(), 'old'.getTOROPropertyComment(),
                     'list'.getPackagePropertyArray() as List, 'list'.getTOROPropertyArray() as List, 'none'.getTOROPropertyArray(['d'] as String[]) as List,
                     'none'.getPackagePropertyArray(), 'old'.getTOROProperty(), 'old'.removeTOROProperty(), 'old'.getTOROProperty('gone'),
                     'colour'.removePackageProperty(), 'colour'.getPackageProperty('none'), 'martini.name'.getApplicationProperty(), 'none'.getApplicationProperty('dflt')]
                }
                static List cache() {
                    'c'.cachePut('a', 1)
                    'c'.cachePutAll([b: 2, z: 3])
                    'c'.cacheInvalidate('z')
                    def loaded = 'c'.cacheGet('y') { 9 }
                    'c'.cacheInvalidateAll(['b'])
                    ['c'.cacheGet('a'), 'c'.cacheGet('z', 0), 'c'.cacheGet('b'), loaded, 'c'.cacheGet(['a', 'y', 'z']), 'other'.cacheGet('a')]
                }
                static void addContext(String xml, boolean replace) { 'extra-context.xml'.addContextFile(xml, null, replace) }
                static void removeContext(boolean files) { 'extra-context.xml'.removeContextFile(null, files) }
            }
            """;

    @TempDir
    static Path home;
    static ConfigurableApplicationContext context;

    @AfterAll
    static void stop() {
        context.close();
    }

    /**
     * @param packages of "demo" (with core's Echo), "lib" (with app, which depends on it) and "beans"
     */
    static void create(Path home, String... packages) throws IOException {
        // The source path is relative to the working directory, which must contain the shipped
        // home folder; the package files written below add to this copy or overwrite files in it.
        FileUtils.copyDirectory(Paths.get("home").toFile(), home.toFile());
        // Packages are chosen by membership in the arguments, so order and repeats do not matter,
        // and a call with no names gives a plain copy of the shipped home.
        if (List.of(packages).contains("demo")) {
            // demo declares core as a dependency, and Echo is written into core's existing code
            // folder so that demo's services can call a service of another package.
            write(home, "demo/conf/package.xml", "<package name='demo'><dependency>core</dependency></package>");
            write(home, "demo/code/demo/Hello.groovy", HELLO);
            write(home, "core/code/core/Echo.groovy", "package core\nclass Echo { static String whoAmI() { io.toro.martini.GroovyMethods.getPackage().name } }");
        }
        if (List.of(packages).contains("lib")) {
            // lib starts LOADED, with startup and shutdown services that save its state property
            // as up or down, which shows whether each one ran; app starts UNLOADED and depends on
            // lib.
            write(home, "lib/conf/package.xml", "<package name='lib' state-on-startup='LOADED'>"
                    + "<startup-service>groovy:lib.Setup/up</startup-service><shutdown-service>groovy:lib.Setup/down</shutdown-service></package>");
            write(home, "lib/code/lib/Setup.groovy", "package lib\nclass Setup {\n"
                    + "static void up() { 'state'.savePackageProperty('up') }\nstatic void down() { 'state'.savePackageProperty('down') }\n}");
            write(home, "app/conf/package.xml", "<package name='app' state-on-startup='UNLOADED'><dependency>lib</dependency></package>");
        }
        if (List.of(packages).contains("beans")) {
            write(home, "beans/conf/package.xml", "<package name='beans'/>");
            // The beans package gets its own Spring context, defining a String bean named greeter
            // that Svc.beans looks up through several helper routes.
            write(home, "beans/conf/spring-context.xml", context("<bean id='greeter' class='java.lang.String'><constructor-arg value='Hello from beans'/></bean>"));
            write(home, "beans/code/beans/Svc.groovy", BEANS);
        }
        // Set only after every file exists, so a runtime started afterwards finds a complete home;
        // the property is JVM-wide, so each test class replaces the previous class's value.
        System.setProperty("toroesb.home", home.toString());
    }

    static String context(String beans) {
        return "<beans xmlns='http://www.springframework.org/schema/beans' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'"
                + " xsi:schemaLocation='http://www.springframework.org/schema/beans https://www.springframework.org/schema/beans/spring-beans.xsd'>"
                + beans + "</beans>";
    }

    /**
     * The path is relative to packages/, so demo/conf/package.xml ends up in
     * home/packages/demo/conf. Missing parent folders are created, and an existing file is
     * overwritten.
     */
    static void write(Path home, String file, String content) throws IOException {
        Path path = home.resolve("packages").resolve(file);
        Files.createDirectories(path.getParent());
        Files.writeString(path, content);
    }
}
