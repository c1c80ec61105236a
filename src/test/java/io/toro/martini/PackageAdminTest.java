/*
 * Drives the dependency resolver, package manager, endpoint service and import/export service of
 * one runtime, started over a scratch home whose package.xml files are written before startup. The
 * package names carry the scenarios: a depends on b, which depends on c; j depends on i; x and y
 * depend on each other; m depends on a package that does not exist; and e has startup and shutdown
 * services and three endpoints. All tests share the started context and the static fields. The
 * endpoint test reads the call order from the system property "order", which e's Groovy class and
 * a registered listener both append to.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.toro.martini.endpoint.Endpoint;
import io.toro.martini.endpoint.EndpointFeature;
import io.toro.martini.endpoint.EndpointFeatureConfig;
import io.toro.martini.endpoint.EndpointImpl;
import io.toro.martini.endpoint.EndpointListener;
import io.toro.martini.endpoint.EndpointService;
import io.toro.martini.exception.ToroRuntimeException;
import io.toro.martini.io.CompressionConfig;
import io.toro.martini.ipackage.DependencyNode;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.MartiniPackageDependencyResolver;
import io.toro.martini.ipackage.MartiniPackageImportException;
import io.toro.martini.ipackage.MartiniPackageImportExportService;
import io.toro.martini.ipackage.PackageConfig;
import io.toro.martini.ipackage.PackageDependency;
import io.toro.martini.ipackage.PackageImportException;
import io.toro.martini.ipackage.PackageInfo;
import io.toro.martini.ipackage.PackageInfoService;
import io.toro.martini.ipackage.PackageManager;
import io.toro.martini.ipackage.exception.PackageLifeCycleException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Rules of the package runtime: dependencies, endpoints and the life-cycle order, import and export.
 */
class PackageAdminTest extends ScratchHome {

    static PackageManager packages;
    static PackageInfoService infos;

    @BeforeAll
    static void start() throws Exception {
        // Copies conf/application.properties and the core package from the project's home
        // directory, so the scratch home starts with them.
        Files.createDirectories(home.resolve("conf"));
        Files.copy(Path.of("home/conf/application.properties"), home.resolve("conf/application.properties"));
        org.apache.commons.io.FileUtils.copyDirectory(Path.of("home/packages/core").toFile(), home.resolve("packages/core").toFile());
        write("c", "<package name='c'/>");
        write("b", "<package name='b'><dependency>c</dependency></package>");
        write("a", "<package name='a'><dependency>b</dependency></package>");
        write("i", "<package name='i'/>");
        write("j", "<package name='j'><dependency>i</dependency></package>");
        write("x", "<package name='x'><dependency>y</dependency></package>");
        write("y", "<package name='y'><dependency>x</dependency></package>");
        // state-on-startup='UNLOADED' keeps m and e out of startup, so e's startup service runs
        // only when the endpoint test starts it.
        write("m", "<package name='m' state-on-startup='UNLOADED'><dependency>missing</dependency></package>");
        write("e", "<package name='e' state-on-startup='UNLOADED'><startup-service>groovy:e.Setup/up</startup-service>"
                + "<shutdown-service>groovy:e.Setup/down</shutdown-service>"
                + "<endpoint name='on' type='rec'><property name='k'>v</property></endpoint>"
                + "<endpoint name='off' type='rec' enabled='false'/><endpoint name='other' type='none'/></package>");
        // up() seeds "order" with an empty default, but down() and the listener read it with no
        // default. A read before up() would make the record begin with "null", so an expected
        // string that starts with "up," also proves the startup service ran first.
        Files.writeString(Files.createDirectories(home.resolve("packages/e/code/e")).resolve("Setup.groovy"), "package e\nclass Setup {\n"
                + "static void up() { System.setProperty('order', System.getProperty('order', '') + 'up,') }\n"
                + "static void down() { System.setProperty('order', System.getProperty('order') + 'down,') }\n}");
        System.setProperty("toroesb.home", home.toString());
        context = Main.start();
        packages = context.getBean(PackageManager.class);
        infos = context.getBean(PackageInfoService.class);
    }

    /**
     * Creates packages/<name>/conf and writes package.xml there, overwriting any earlier file; for
     * example, write("c", ...) yields packages/c/conf/package.xml.
     */
    private static void write(String name, String packageXml) throws Exception {
        Files.writeString(Files.createDirectories(home.resolve("packages").resolve(name).resolve("conf")).resolve("package.xml"), packageXml);
    }

    /**
     * Keeps the set's iteration order, so comparing with a List also checks the order the resolver
     * returns.
     */
    private static List<String> names(Set<DependencyNode> nodes) {
        return nodes.stream().map(node -> node.getNode().getName()).collect(Collectors.toList());
    }

    @Test
    void dependenciesAreFollowedBothWaysAndCyclesAreRefused() throws Exception {
        MartiniPackageDependencyResolver resolver = context.getBean(MartiniPackageDependencyResolver.class);
        // Parents are followed transitively: a names only b, yet c, which b depends on, is
        // returned too. Children go the other way, so c yields b and also b's dependent a.
        assertEquals(List.of("b", "c"), names(resolver.resolveParents(infos.findByName("a").get().getConfig())));
        assertEquals(List.of("a", "b"), names(resolver.resolveChildren(infos.findByName("c").get().getConfig())));
        assertEquals(List.of("missing"), names(resolver.resolveParents(infos.findByName("m").get().getConfig())));

        PackageConfig x = infos.findByName("x").get().getConfig();
        assertEquals(List.of("y"), names(resolver.resolveParents(x)));
        // Because x and y depend on each other, resolving x's tree fails with the path x -> y ->
        // x. x was never loaded at startup, and loading y directly is refused.
        assertTrue(resolver.hasCyclicDependencies(x));
        assertEquals("Cyclic package dependency: x -> y -> x", assertThrows(IllegalStateException.class, () -> resolver.resolveDependencyTree(x)).getMessage());
        assertTrue(packages.getPackage("x").isEmpty());
        assertTrue(assertThrows(PackageLifeCycleException.class, () -> packages.loadPackage("y", true)).getMessage().startsWith("Package y depends on itself"));
    }

    @Test
    void endpointsStartAfterTheStartupServicesAndStopBeforeTheShutdownServices() throws Exception {
        // Registered on the running context before e starts, so endpoints of type rec reach this
        // listener. Type none has no listener here, yet 'other' still reports STARTED.
        context.getBeanFactory().registerSingleton("recorder", new EndpointListener() {
            public String getType() {
                return "rec";
            }

            public void start(MartiniPackage martiniPackage, Endpoint endpoint) {
                // Appends, for example, "start on{k=v}," built from the endpoint name and its
                // properties map.
                System.setProperty("order", System.getProperty("order") + "start " + endpoint.name() + endpoint.properties() + ",");
            }

            public void stop(MartiniPackage martiniPackage, Endpoint endpoint) {
                System.setProperty("order", System.getProperty("order") + "stop " + endpoint.name() + ",");
            }
        });
        packages.startPackage("e", true);
        EndpointService endpoints = packages.getLoadedPackage("e").getFeature(EndpointFeature.class).getEndpointService();
        // 'off' is declared enabled='false', so it stays STOPPED, and starting it by name is
        // refused.
        assertEquals(Map.of("on", Endpoint.Status.STARTED, "off", Endpoint.Status.STOPPED, "other", Endpoint.Status.STARTED),
                endpoints.getEndpoints().stream().collect(Collectors.toMap(Endpoint::name, Endpoint::status)));
        assertEquals("Endpoint 'off' of package 'e' is disabled", assertThrows(ToroRuntimeException.class, () -> endpoints.startEndpoint("off")).getMessage());

        // Saving 'on' with new properties while it runs stops it and starts it again with {k=w},
        // and writes the new property into package.xml.
        endpoints.saveEndpoint(new EndpointImpl.Builder("on", "rec").properties(Map.of("k", "w")).build());
        assertTrue(Files.readString(home.resolve("packages/e/conf/package.xml")).contains("<property name=\"k\">w</property>"));
        endpoints.deleteEndpoint("other");
        packages.stopPackage("e", true);
        // Trace: startPackage adds "up" and "start on{k=v}"; saveEndpoint adds "stop on" and
        // "start on{k=w}"; stopPackage adds "stop on" and then "down". Endpoints therefore stop
        // before the shutdown service runs. 'other' is of type none and leaves no trace.
        assertEquals("up,start on{k=v},stop on,start on{k=w},stop on,down,", System.getProperty("order"));
        // The stored config keeps only 'off' and 'on'. Sorting makes the check independent of the
        // order of the feature configs and endpoints.
        assertEquals(List.of("off", "on"), infos.findByName("e").get().getConfig().getFeatureConfigs().values().stream()
                .flatMap(config -> ((EndpointFeatureConfig) config).getEndpoints().stream()).map(Endpoint::name).sorted().collect(Collectors.toList()));
        assertEquals("No such endpoint named 'other' found under package 'e'", assertThrows(ToroRuntimeException.class, () -> endpoints.deleteEndpoint("other")).getMessage());
    }

    @Test
    void importReplacesAnExistingPackageOnlyWhenAskedAndNeedsPackageXml() throws Exception {
        MartiniPackageImportExportService service = context.getBean(MartiniPackageImportExportService.class);
        ByteArrayOutputStream exported = new ByteArrayOutputStream();
        // One archive holds both j and i. Package i already exists, so an import without replace
        // is refused with a message naming i.
        service.exportPackage(exported, CompressionConfig.DEFAULT_COMPRESSION_CONFIG, "j", "i");
        assertEquals("Martini Package 'i' -> already exists",
                assertThrows(MartiniPackageImportException.class, () -> service.importPackage(new ByteArrayInputStream(exported.toByteArray()), false)).getMessage());

        // j is started first so the replacing import can be seen to unload it. The returned infos
        // list i, which j depends on, before j.
        packages.startPackage("j", true);
        assertEquals(List.of("i", "j"), service.importPackage(new ByteArrayInputStream(exported.toByteArray()), true).stream()
                .map(PackageInfo::getName).collect(Collectors.toList()));
        assertNull(packages.getLoadedPackage("j"));
        // Moving j/conf/ to j/etc/ leaves no j/conf/package.xml in the archive, so the import
        // fails even with replace on.
        assertThrows(PackageImportException.class, () -> service.importPackage(renamed(exported.toByteArray(), "j/conf/", "j/etc/"), true));
    }

    /**
     * Copies each entry's bytes under a name with every occurrence of from replaced by to, so
     * j/conf/package.xml becomes j/etc/package.xml. Entry metadata other than the name is not
     * carried over.
     */
    private static ByteArrayInputStream renamed(byte[] zip, String from, String to) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip)); ZipOutputStream zipOut = new ZipOutputStream(out)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                zipOut.putNextEntry(new ZipEntry(entry.getName().replace(from, to)));
                // transferTo reads only to the end of the current entry, so each entry's bytes go
                // under its own renamed entry.
                in.transferTo(zipOut);
            }
        }
        // Runs only after try-with-resources has closed zipOut, which writes the archive's central
        // directory. Reading out before that point would give an incomplete zip.
        return new ByteArrayInputStream(out.toByteArray());
    }
}
