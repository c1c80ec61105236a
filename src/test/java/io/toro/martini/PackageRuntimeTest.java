/*
 * Starts one runtime over a scratch home with packages demo and lib and checks which packages come
 * up and in which state, how services are invoked inside a package, and how start, stop and unload
 * travel along dependencies. Package app depends on lib and is not loaded at startup. lib's
 * startup and shutdown services set its package property state to up and down. All tests share
 * that runtime, and the life-cycle test leaves lib unloaded and app removed.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.toro.martini.context.BeanSupplier;
import io.toro.martini.exception.ToroException;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.PackageConfig;
import io.toro.martini.ipackage.PackageDependency;
import io.toro.martini.ipackage.PackageDescriptor;
import io.toro.martini.ipackage.PackageInfoService;
import io.toro.martini.ipackage.PackageManager;
import io.toro.martini.ipackage.PackageState;
import io.toro.martini.ipackage.exception.FeatureNotSupported;
import io.toro.martini.ipackage.exception.PackageLifeCycleException;
import io.toro.martini.tomcat.TomcatFeature;
import io.toro.martini.util.ApplicationUtils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PackageRuntimeTest extends ScratchHome {

    static PackageManager packages;

    @BeforeAll
    static void start() throws Exception {
        create(home, "demo", "lib");
        context = Main.start();
        packages = context.getBean(PackageManager.class);
    }

    @Test
    void startLoadsPackagesAsTheirPackageXmlSays() throws Exception {
        assertEquals(PackageState.STARTED, packages.getLoadedPackage("core").getState());
        assertEquals(PackageState.STARTED, packages.getLoadedPackage("demo").getState());
        assertEquals(PackageState.LOADED, packages.getLoadedPackage("lib").getState());
        assertTrue(packages.getPackage("app").isEmpty());
        // The package manager is a single bean, reached the same way by name and through a
        // memoized supplier.
        assertSame(packages, ApplicationUtils.getBean("packageManager"));
        assertSame(packages, BeanSupplier.memoized(PackageManager.class).get());
    }

    @Test
    void invokeOverloadsBindThePackageOnlyWhileTheServiceRuns() throws Throwable {
        assertEquals(List.of("Hello A: 1.23", "demo", "demo", "Hello B: 1.23", "core", "demo"), CoreMethods.invoke("demo", "groovy:demo.Hello/invokes"));
        // Once invoke returns, no package is bound any more, so the overload without a package
        // name is refused.
        assertNull(GroovyMethods.getPackage());
        assertEquals("No package has been set, cannot invoke services",
                assertThrows(ToroException.class, () -> CoreMethods.invoke("groovy:demo.Hello/greet")).getMessage());
    }

    @Test
    void oneLinersWorkInsideServices() throws Throwable {
        assertEquals(List.of(List.of(1, 2, 3), 3, 1, "logged", "a%20b%2Fc", "PackageManager", "CoreMethods", "Martini Runtime"),
                CoreMethods.invoke("demo", "groovy:demo.Hello/oneLiners", Map.of()));
        assertEquals("A,B", CoreMethods.invoke("demo", "groovy:demo.Hello/options", Map.of("choice", "A")));
    }

    @Test
    void lifeCycleFollowsDependenciesAndRunsStartupAndShutdownServices() throws Throwable {
        MartiniPackage lib = packages.getLoadedPackage("lib");
        // lib has no Tomcat feature, and its state property stays unset until its startup service
        // runs.
        assertThrows(FeatureNotSupported.class, () -> lib.getFeature(TomcatFeature.class));
        assertNull(lib.getInfo().getPackageProperties().getString("state"));

        // Starting app with true also starts lib, which app depends on, and lib's startup service
        // sets state to up.
        packages.startPackage("app", true);
        assertEquals(PackageState.STARTED, packages.getLoadedPackage("app").getState());
        assertEquals(PackageState.STARTED, lib.getState());
        assertEquals("up", lib.getInfo().getPackageProperties().getString("state"));

        // Stopping lib also stops its dependent app and runs lib's shutdown service, which sets
        // state to down.
        packages.stopPackage("lib", true);
        assertEquals(PackageState.STOPPED, packages.getLoadedPackage("app").getState());
        assertEquals("down", lib.getInfo().getPackageProperties().getString("state"));

        // Unloading lib removes app altogether. The lib object fetched earlier then reports
        // UNLOADED, and invoking a service in lib fails by name.
        packages.unloadPackage("lib", true);
        assertNull(packages.getLoadedPackage("app"));
        assertEquals(PackageState.UNLOADED, lib.getState());
        assertTrue(assertThrows(ToroException.class, () -> CoreMethods.invoke("lib", "groovy:lib.Setup/up", Map.of()))
                .getMessage().startsWith("No package with name lib"));
        assertTrue(assertThrows(PackageLifeCycleException.class, () -> packages.loadPackage("nothere", true))
                .getMessage().startsWith("No package with name nothere"));
    }

    @Test
    void packageXmlIsWrittenAndReadBack() {
        PackageInfoService infos = context.getBean(PackageInfoService.class);
        // The builder is given no state-on-startup, and the stored config reads it back as
        // STARTED.
        PackageDescriptor made = new PackageDescriptor.Builder("made", "io.example.made").version("2.0").build();
        infos.create(made);
        PackageConfig config = infos.findByName("made").get().getConfig();
        assertEquals(List.of("made", "io.example.made", "2.0", PackageState.STARTED),
                List.of(config.getName(), config.getMarketplaceId(), config.getVersion(), config.getStateOnStartup()));
        // Creating a package under a name that already exists is refused.
        assertThrows(IllegalStateException.class, () -> infos.create(made));

        // Saving the configs unchanged and reading them back keeps app's dependency on lib and
        // lib's shutdown service.
        infos.save(infos.findByName("app").get().getConfig());
        infos.save(infos.findByName("lib").get().getConfig());
        assertEquals(Set.of(new PackageDependency("lib")), infos.findByName("app").get().getConfig().getPackageDependencies());
        assertEquals(List.of("groovy:lib.Setup/down"), infos.findByName("lib").get().getConfig().getShutdownServices());
    }
}
