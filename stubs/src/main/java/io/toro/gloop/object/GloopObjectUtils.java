// Stand-in for the Gloop library's conversions between Gloop objects and JSON, YAML and XML (on Jackson, SnakeYAML and the JDK's DOM).
package io.toro.gloop.object;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.AbstractTypeResolver;
import com.fasterxml.jackson.databind.DeserializationConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.module.SimpleModule;

import groovy.util.IndentPrinter;

import io.toro.gloop.object.property.GloopObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public final class GloopObjectUtils {

    /** Name of the root object read from JSON or YAML. */
    public static final String ROOT = "root";

    public static final ObjectMapper JSON = new ObjectMapper()
            .enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)
            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);

    private GloopObjectUtils() {
    }

    public static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options);
    }

    public static String toJson(GloopObject gloopObject) {
        return gloopObject.asJson(false, false);
    }

    public static String toJson(Object java, boolean pretty) {
        try {
            return (pretty ? JSON.writerWithDefaultPrettyPrinter() : JSON.writer()).writeValueAsString(java);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String toYaml(GloopObject gloopObject) {
        return gloopObject.asYaml(false, false);
    }

    public static void toYaml2(GloopObject gloopObject, IndentPrinter printer, boolean includeNulls) {
        print(printer, yaml().dump(gloopObject.toJava(includeNulls, false)));
    }

    /** Prints text line by line at the printer's indent. */
    public static void print(IndentPrinter printer, String text) {
        for (String line : text.split("\n")) {
            printer.printIndent();
            printer.println(line);
        }
        printer.flush();
    }

    public static GloopObject buildGloopObjectFromJson(String json) throws IOException {
        return fromJava(JSON.readValue(json, Object.class));
    }

    /** Reads JSON from a String, Reader or InputStream; a parse error is thrown unchecked. */
    public static GloopObject readJson(Object source) {
        try {
            return fromJava(source instanceof String ? JSON.readValue((String) source, Object.class)
                    : source instanceof Reader ? JSON.readValue((Reader) source, Object.class)
                    : JSON.readValue((InputStream) source, Object.class));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Reads YAML from a String, Reader or InputStream. */
    public static GloopObject readYaml(Object source) {
        Yaml yaml = yaml();
        return fromJava(source instanceof String ? yaml.load((String) source)
                : source instanceof Reader ? yaml.load((Reader) source) : yaml.load((InputStream) source));
    }

    public static GloopObject fromJava(Object java) {
        return GloopObjectRegistry.getRegisteredObject(ROOT, java);
    }

    /** An element becomes a model named by its tag: attributes and child elements are its properties, repeated ones arrays. */
    public static GloopObject buildGloopObjectFromXml(String xml) throws SAXException {
        try {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml))).getDocumentElement();
            return GloopObjectRegistry.getRegisteredObject(root.getTagName(), xmlToJava(root));
        } catch (IOException | ParserConfigurationException e) {
            throw new SAXException(e);
        }
    }

    private static Object xmlToJava(Element element) {
        Map<String, List<Object>> children = new LinkedHashMap<>();
        NamedNodeMap attributes = element.getAttributes();
        for (int i = 0; i < attributes.getLength(); i++)
            children.computeIfAbsent(attributes.item(i).getNodeName(), k -> new ArrayList<>()).add(attributes.item(i).getNodeValue());
        NodeList nodes = element.getChildNodes();
        boolean elements = false;
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
                elements = true;
                children.computeIfAbsent(nodes.item(i).getNodeName(), k -> new ArrayList<>()).add(xmlToJava((Element) nodes.item(i)));
            }
        }
        if (!elements && children.isEmpty())
            return element.getTextContent();
        Map<String, Object> map = new LinkedHashMap<>();
        children.forEach((name, values) -> map.put(name, values.size() == 1 ? values.get(0) : values));
        return map;
    }

    // An interface Jackson has no mapping for is read into the class "<name>Impl" beside it (Rome's SyndFeed into SyndFeedImpl);
    // XML elements (Rome's foreign markup) are left out.
    @JsonIgnoreProperties("foreignMarkup")
    private interface NoForeignMarkup {
    }

    static {
        JSON.addMixIn(com.rometools.rome.feed.module.Extendable.class, NoForeignMarkup.class);
        JSON.registerModule(new SimpleModule() {
            @Override
            public void setupModule(SetupContext context) {
                context.addAbstractTypeResolver(new AbstractTypeResolver() {
                    @Override
                    public JavaType findTypeMapping(DeserializationConfig config, JavaType type) {
                        try {
                            return config.getTypeFactory().constructType(Class.forName(type.getRawClass().getName() + "Impl", false,
                                    type.getRawClass().getClassLoader()));
                        } catch (ClassNotFoundException e) {
                            return null;
                        }
                    }
                });
            }
        });
    }
}
