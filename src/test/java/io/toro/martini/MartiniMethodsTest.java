/*
 * Drives package and endpoint management through Groovy service methods of package admin, which
 * call MartiniMethods on the running platform. Each method records the observable outcome after
 * every step into a list, and the test compares that list position by position, so the order of
 * steps in the Groovy source and the order of expected values must match. Before any test, the
 * admin package is written into the scratch home and the platform is started once.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Package and endpoint management from a service in package {@code admin}.
 */
class MartiniMethodsTest extends ScratchHome {

    /**
     * The text block turns "\\n" into "\n" in the Groovy source. The single-quoted Groovy string
     * then turns that into a newline, so fromGloopDoc receives a line break inside the braces.
     */
    static final String ADMIN = """
            package admin
            import io.toro.gloop.object.property.GloopObject
            import io.toro.martini.MartiniMethods as M
            import io.toro.martini.io.CompressionConfig
            import java.nio.file.Files
            import java.util.zip.*
            class Admin {
                static String state(String name) { M.getPackage(name).martiniPackage.status }
                static List names(def model) { model.martiniPackages.value*.name }
                static List packages(java.nio.file.Path tmp) {
                    def out = [names(M.getPackages())]
                    def descriptor = GloopObject.fromGloopDoc('d#io.toro.martini.package.PackageDescriptor{\\n}')
                    descriptor.name = 'p2'; descriptor.id = 'io.example.p2'; descriptor.version = '1.0'
                    out << M.addPackage(descriptor, 'STARTED', true).martiniPackage.status
                    out << M.addPackage('p3', 'io.example.p3', '2.0', 'UNLOADED', true).martiniPackage.version
                    def p2 = M.getPackage('p2').martiniPackage
                    p2.dependencies = ['admin']
                    M.savePackage(p2)
                    out << names(M.getChildPackages('admin')) << names(M.getParentPackages('p2'))
                    M.stopPackage('p2'); out << state('p2')
                    M.startPackage('p2'); out << state('p2')
                    M.unloadPackage('p2', true); out << state('p2')
                    M.loadPackage('p2', true); out << state('p2')
                    out << M.getPackageXml('p2').contains('<dependency>admin</dependency>')
                    def exported = new ByteArrayOutputStream()
                    'martiniPackageImportExportService'.bean().exportPackage(exported, CompressionConfig.DEFAULT_COMPRESSION_CONFIG, 'p2')
                    def renamed = new ByteArrayOutputStream()
                    new ZipOutputStream(renamed).withCloseable { zip ->
                        def entries = new ZipInputStream(new ByteArrayInputStream(exported.toByteArray()))
                        for (def entry = entries.nextEntry; entry; entry = entries.nextEntry) {
                            zip.putNextEntry(new ZipEntry(entry.name.replaceFirst('^p2/', 'p4/')))
                            zip << entries
                        }
                    }
                    def zip = Files.write(Files.createTempFile(tmp, 'p4', '.zip'), renamed.toByteArray())
                    out << M.importPackage(zip, 'STARTED', true, false).martiniPackages.value.collect { [it.name, it.status] }
                    out << names(M.importPackage(new ByteArrayInputStream(exported.toByteArray()), null, true, true))
                    M.deletePackage('p4')
                    out << M.getPackage('p4') << 'packageManager'.bean().getLoadedPackage('p4')
                    try { M.loadPackage('nope', true) } catch (e) { out << e.message }
                    out
                }
                static List endpoints() {
                    M.addPackage('e1', 'io.example.e1', '1.0', 'LOADED', true)
                    def endpoint = GloopObject.fromGloopDoc('endpoint#io.toro.martini.package.Endpoint{\\n}')
                    endpoint.name = 'orders'; endpoint.type = 'jms'; endpoint.properties = [destination: 'queue://orders']
                    M.validateEndpoint('e1', endpoint)
                    M.saveEndpoint('e1', endpoint)
                    def out = []
                    def read = { M.getPackage('e1').martiniPackage.endpoints.value.collect { [it.name, it.status, it.enabled] } }
                    M.startEndpoint('e1', 'orders'); out << read()
                    M.disableEndpoint('e1', 'orders'); out << read()
                    M.enableEndpoint('e1', 'orders'); M.startEndpoint('e1', 'orders'); out << read()
                    M.stopEndpoint('e1', 'orders'); out << read()
                    out << M.getPackageXml('e1').contains('<property name="destination">queue://orders</property>')
                    M.deleteEndpoint('e1', 'orders'); out << read()
                    endpoint.name = 'mine'; endpoint.type = null
                    try { M.validateEndpoint('admin', endpoint) } catch (e) { out << e.message }
                    endpoint.type = 'jabber'
                    M.saveEndpoint('admin', endpoint)
                    out << new Admin().withPackageEndpoints { it.collect { [it.name, it.properties()] } }
                    M.unloadPackage('e1', true)
                    M.deletePackage('e1')
                    out
                }
            }
            """;

    @BeforeAll
    static void start() throws Exception {
        create(home);
        write(home, "admin/conf/package.xml", "<package name='admin'/>");
        write(home, "admin/code/admin/Admin.groovy", ADMIN);
        // The package files are written before the platform starts, so admin is loaded at startup.
        context = Main.start();
    }

    @Test
    void packagesAreListedAddedLinkedCycledExportedImportedAndDeleted() throws Throwable {
        // Arrays.asList is used because two expected values are null, which List.of rejects.
        // Steps: listing, add p2 and p3, link p2 to admin both ways, stop/start/unload/load p2,
        // check the dependency in the XML, import the export renamed from p2/ to p4/ as STARTED,
        // reimport the original (which yields p2), delete p4 so both lookups return null, and
        // finally the error message for loading an unknown package.
        assertEquals(Arrays.asList(List.of("admin", "core"), "STARTED", "2.0", List.of("p2"), List.of("admin"),
                        "STOPPED", "STARTED", "UNLOADED", "LOADED", true, List.of(List.of("p4", "STARTED")), List.of("p2"),
                        null, null, "No package with name nope has been found"),
                CoreMethods.invoke("admin", "groovy:admin.Admin/packages", Map.of("tmp", home)));
    }

    @Test
    void endpointsAreSavedStartedDisabledEnabledAndDeleted() throws Throwable {
        // Steps: start gives STARTED and enabled; disable gives STOPPED and not enabled; enable
        // then start restores STARTED; stop leaves it enabled; the saved XML carries the
        // destination property; delete empties the list. A null type fails validation with its
        // message. The same endpoint object, renamed and still holding destination, is then saved
        // on admin and read back.
        assertEquals(List.of(List.of(List.of("orders", "STARTED", true)), List.of(List.of("orders", "STOPPED", false)),
                        List.of(List.of("orders", "STARTED", true)), List.of(List.of("orders", "STOPPED", true)), true, List.of(),
                        "Endpoint 'mine' needs a type", List.of(List.of("mine", Map.of("destination", "queue://orders")))),
                CoreMethods.invoke("admin", "groovy:admin.Admin/endpoints", Map.of()));
    }
}
