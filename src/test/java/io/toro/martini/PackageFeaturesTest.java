/*
 * Calls services of the package beans and checks what they return: bean lookups, a JNDI lookup,
 * message codes, package and application properties, Spring context files added to and removed
 * from the package, and per-package caches. Every call goes through CoreMethods.invoke with the
 * package name. The same one-liners called directly from the test fail because no package is
 * bound.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.toro.martini.exception.ToroException;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.context.NoSuchMessageException;

/**
 * Beans, JNDI, message codes, properties, package Spring context files and caches, used from a
 * service of the package {@code beans} (see {@link ScratchHome#BEANS}).
 */
class PackageFeaturesTest extends ScratchHome {

    @BeforeAll
    static void start() throws Exception {
        create(home, "beans");
        context = Main.start();
    }

    /**
     * Sends at most the first parameter, as "name", and an empty map when there is none;
     * call("bean", "x") runs Svc/bean with {name: x}, and any further parameters are dropped.
     */
    private static Object call(String service, Object... parameters) throws Throwable {
        return CoreMethods.invoke("beans", "groovy:beans.Svc/" + service, parameters.length == 0 ? Map.of() : Map.of("name", parameters[0]));
    }

    @Test
    void beansComeFromThePackageContextThenTheRuntime() throws Throwable {
        assertEquals(List.of("Hello from beans", "Hello from beans", "CoreMethods", "Hello from beans", "PackageManager",
                "CacheMethods", "CoreMethods", "SpringMethods"), call("beans"));
        // A plain lookup surfaces Spring's own exception, while springBean reports the missing
        // bean together with the package name.
        assertEquals("No bean named 'x' available", assertThrows(NoSuchBeanDefinitionException.class, () -> call("bean", "x")).getMessage());
        assertEquals("Bean 'x' not found in package 'beans'", assertThrows(RuntimeException.class, () -> call("springBean", "x")).getMessage());
        assertThrows(ToroException.class, () -> CoreMethods.jndi("java:comp/env/nothere"));
    }

    @Test
    void messageCodesResolveFromTheHomeBundle() throws Throwable {
        assertEquals("Hello Ann", CoreMethods.invoke("beans", "groovy:beans.Svc/message", Map.of("code", "greeting")));
        assertEquals(List.of("default Bo", "Hello Cy"), call("messages"));
        assertThrows(NoSuchMessageException.class, () -> CoreMethods.invoke("beans", "groovy:beans.Svc/message", Map.of("code", "nope")));
    }

    @Test
    void packagePropertiesAreSavedInThePackageAndApplicationPropertiesRead() throws Throwable {
        assertEquals(Arrays.asList("red", "the colour", "old one", List.of("a", "b"), List.of("a", "b"), List.of("d"), null,
                "x", "x", "gone", "red", "none", "Martini Runtime", "dflt"), call("properties"));
        String saved = Files.readString(home.resolve("packages/beans/conf/package.properties"));
        // The saved file holds the list as "a,b" and no longer mentions colour, so a removed
        // property is not written back. The file text is the failure message.
        assertTrue(saved.contains("list = a,b") && !saved.contains("colour"), saved);
        // Outside a service no package is bound, so package properties cannot be read.
        assertEquals("No package has been set, cannot get properties",
                assertThrows(ToroException.class, () -> GroovyMethods.getPackageProperty("list")).getMessage());
    }

    @Test
    void contextFilesAddedAndRemovedRebuildThePackageContext() throws Throwable {
        String xml = ScratchHome.context("<bean id='extra' class='java.lang.StringBuilder'><constructor-arg value='more'/></bean>");
        CoreMethods.invoke("beans", "groovy:beans.Svc/addContext", Map.of("xml", xml, "replace", false));
        assertEquals("more", String.valueOf(call("bean", "extra")));
        assertEquals("Hello from beans", call("bean", "greeter"));
        // Adding the same context file a second time is refused.
        assertThrows(IllegalStateException.class, () -> CoreMethods.invoke("beans", "groovy:beans.Svc/addContext", Map.of("xml", xml, "replace", false)));

        // false runs first, so the file still exists for the true pass to delete it. In both
        // passes the extra bean is gone from the package context.
        for (boolean files : new boolean[] {false, true}) {
            CoreMethods.invoke("beans", "groovy:beans.Svc/removeContext", Map.of("files", files));
            assertEquals(files, !Files.exists(home.resolve("packages/beans/conf/extra-context.xml")));
            assertThrows(NoSuchBeanDefinitionException.class, () -> call("bean", "extra"));
        }
    }

    @Test
    void cachesAreNamedPerPackage() throws Throwable {
        assertEquals(Arrays.asList(1, 0, null, 9, Map.of("a", 1, "y", 9), null), call("cache"));
        // The same cache lookup called outside any service fails.
        assertThrows(IllegalStateException.class, () -> CacheMethods.cacheGet("c", "a"));
    }
}
