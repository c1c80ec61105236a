package io.toro.martini.ipackage;

import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.xml.bind.JAXB;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Reads and writes {@code conf/package.xml}:
 * <pre>
 * &lt;package name="demo" id="io.example.demo" version="1.0" state-on-startup="STARTED"&gt;
 *     &lt;dependency&gt;core&lt;/dependency&gt;
 *     &lt;startup-service&gt;groovy:demo.Setup/run&lt;/startup-service&gt;
 *     &lt;shutdown-service&gt;groovy:demo.Setup/clean&lt;/shutdown-service&gt;
 *     &lt;documentation&gt;https://example.com/demo&lt;/documentation&gt;
 * &lt;/package&gt;
 * </pre>
 * Only {@code name} is required; a package without {@code state-on-startup} is started.
 */
public final class XmlMartiniPackageSerializer implements MartiniPackageSerializer {

    /**
     * @param marketplaceId the id to use when the file names none
     */
    @Override
    public PackageConfig from(String marketplaceId, String content) {
        return toConfig(marketplaceId, JAXB.unmarshal(new StringReader(content), PackageXml.class));
    }

    @Override
    public PackageConfig from(String marketplaceId, InputStream martiniPackageInputStream) {
        return toConfig(marketplaceId, JAXB.unmarshal(martiniPackageInputStream, PackageXml.class));
    }

    @Override
    public String to(PackageConfig config) {
        PackageXml xml = new PackageXml();
        xml.name = config.getName();
        xml.id = config.getMarketplaceId();
        xml.version = config.getVersion();
        xml.stateOnStartup = config.getStateOnStartup() == null ? null : config.getStateOnStartup().name();
        xml.dependencies = config.getPackageDependencies().stream().map(PackageDependency::getName).collect(Collectors.toList());
        xml.startupServices = new ArrayList<>(config.getStartUpServices());
        xml.shutdownServices = new ArrayList<>(config.getShutdownServices());
        xml.documentation = config.getPackageDocumentationUri().orElse(null);
        StringWriter writer = new StringWriter();
        JAXB.marshal(xml, writer);
        return writer.toString();
    }

    private static PackageConfig toConfig(String marketplaceId, PackageXml xml) {
        if (xml.name == null || xml.name.isBlank()) {
            throw new IllegalArgumentException("package.xml names no package");
        }
        return new DefaultPackageConfig(xml.name.trim(), xml.id == null ? marketplaceId : xml.id, xml.version,
                xml.stateOnStartup == null ? PackageState.STARTED : PackageState.fromKey(xml.stateOnStartup),
                xml.dependencies.stream().map(name -> new PackageDependency(name.trim())).collect(Collectors.toCollection(LinkedHashSet::new)),
                trim(xml.startupServices), trim(xml.shutdownServices), xml.documentation, List.of());
    }

    private static List<String> trim(List<String> services) {
        return services.stream().map(String::trim).collect(Collectors.toList());
    }

    @XmlRootElement(name = "package")
    @XmlAccessorType(XmlAccessType.FIELD)
    public static final class PackageXml {
        @XmlAttribute
        String name;
        @XmlAttribute
        String id;
        @XmlAttribute
        String version;
        @XmlAttribute(name = "state-on-startup")
        String stateOnStartup;
        @XmlElement(name = "dependency")
        List<String> dependencies = new ArrayList<>();
        @XmlElement(name = "startup-service")
        List<String> startupServices = new ArrayList<>();
        @XmlElement(name = "shutdown-service")
        List<String> shutdownServices = new ArrayList<>();
        @XmlElement
        String documentation;
    }
}
