/*
 * Converts between Gloop model definitions and Solr schema XML, in both directions, using files
 * under a package's models folder. writeAsSchema turns a model's non-model properties into Solr
 * fields with fixed types and writes them to schema.xml. writeAsGloopModel parses a RawSchema and
 * writes one .gloop line per field, taking enum choices from the schema's resources. Both
 * directions locate the folder through models and read XML through parse, and no state is kept
 * between calls.
 */
package io.toro.martini.coder.development;

import io.toro.gloop.object.property.GloopBigDecimal;
import io.toro.gloop.object.property.GloopBoolean;
import io.toro.gloop.object.property.GloopDouble;
import io.toro.gloop.object.property.GloopInteger;
import io.toro.gloop.object.property.GloopLong;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.gloop.object.property.GloopString;
import io.toro.martini.GroovyMethods;
import io.toro.martini.solr.util.RawSchema;
import io.toro.martini.util.ApplicationUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Writes a Gloop model (its definition in the package's {@code models/} folder, else its own properties) as a Solr
 * schema.xml, and a Solr schema as a Gloop model definition in the package's {@code models/} folder. Only the
 * model's leaves become fields; a schema without an {@code id} field gets one as its unique key.
 */
public class SchemaWriter {

    /**
     * Solr type for each Gloop property class; GloopDouble and GloopBigDecimal both map to
     * pdouble, and any other class falls back to string through getOrDefault.
     */
    private static final Map<Class<?>, String> FIELD_TYPES = Map.of(GloopString.class, "string", GloopBoolean.class, "boolean",
            GloopInteger.class, "pint", GloopLong.class, "plong", GloopDouble.class, "pdouble", GloopBigDecimal.class, "pdouble");

    public void writeAsSchema(String packageName, Path destination, GloopModel model) throws IOException {
        // Dots in the reference become folders, so a model referenced as shop.Order is looked up
        // at models/shop/Order.gloop, and a file there replaces the model passed in.
        Path definition = models(packageName).resolve(model.getReference().replace('.', '/') + ".gloop");
        if (Files.isRegularFile(definition))
            model = GloopObject.fromGloopDoc(Files.readString(definition));
        // Nested models are dropped and only the direct non-model properties become fields, so a
        // model that holds only sub-models is rejected below.
        List<GloopObject> fields = model.getGloopProperties().stream().filter(p -> !(p instanceof GloopModel)).collect(Collectors.toList());
        if (fields.isEmpty())
            throw new IllegalArgumentException("Gloop model '" + model.getReference() + "' has no fields");
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<schema name=\"" + model.getName() + "\" version=\"1.6\">\n");
        // The schema always declares id as its uniqueKey, so a required string id field is added
        // when the model has none.
        if (fields.stream().noneMatch(f -> f.getName().equals("id")))
            xml.append("  <field name=\"id\" type=\"string\" indexed=\"true\" stored=\"true\" required=\"true\"/>\n");
        for (GloopObject field : fields)
            xml.append("  <field name=\"").append(field.getName()).append("\" type=\"").append(FIELD_TYPES.getOrDefault(field.getClass(), "string"))
                    .append("\" indexed=\"true\" stored=\"true\" multiValued=\"").append(field.isArray())
                    .append("\" required=\"").append(!field.isAllowNull()).append("\"/>\n");
        // The fixed tail declares _version_, the id unique key and the five field types that
        // FIELD_TYPES and the id field can refer to.
        xml.append("  <field name=\"_version_\" type=\"plong\" indexed=\"true\" stored=\"true\"/>\n  <uniqueKey>id</uniqueKey>\n")
                .append("  <fieldType name=\"string\" class=\"solr.StrField\"/>\n  <fieldType name=\"boolean\" class=\"solr.BoolField\"/>\n")
                .append("  <fieldType name=\"pint\" class=\"solr.IntPointField\"/>\n  <fieldType name=\"plong\" class=\"solr.LongPointField\"/>\n")
                .append("  <fieldType name=\"pdouble\" class=\"solr.DoublePointField\"/>\n</schema>\n");
        // The destination folder is created first so the write does not fail on a missing
        // directory; an existing schema.xml is overwritten.
        Files.createDirectories(destination);
        Files.writeString(destination.resolve("schema.xml"), xml);
    }

    /**
     * Field types map to Gloop types by their class; an enum field takes its values as choices from the resource
     * its {@code enumsConfig} names.
     */
    public void writeAsGloopModel(String packageName, String namespace, String name, RawSchema schema) {
        try {
            Document document = parse(schema.getSchema());
            Map<String, Element> types = new HashMap<>();
            NodeList typeNodes = document.getElementsByTagName("fieldType");
            for (int i = 0; i < typeNodes.getLength(); i++)
                types.put(((Element) typeNodes.item(i)).getAttribute("name"), (Element) typeNodes.item(i));
            StringBuilder doc = new StringBuilder(name + "{\n");
            NodeList fields = document.getElementsByTagName("field");
            for (int i = 0; i < fields.getLength(); i++) {
                Element field = (Element) fields.item(i);
                Element type = types.get(field.getAttribute("type"));
                // A field whose type is not declared gets an empty class, which leads to the empty
                // Gloop type below.
                String typeClass = type == null ? "" : type.getAttribute("class");
                // Checks substrings of the class in order: Int, Long, Double or Float, then Bool.
                // For example solr.IntPointField gives integer, and solr.StrField matches none and
                // gives the empty type.
                String gloopType = typeClass.contains("Int") ? "integer" : typeClass.contains("Long") ? "long"
                        : typeClass.contains("Double") || typeClass.contains("Float") ? "double" : typeClass.contains("Bool") ? "boolean" : "";
                // Each line is the name, then [] if multiValued, :type, ::allow-null (true unless
                // required is "true"), ::choices; for example a required IntPointField named count
                // becomes count:integer::false::.
                doc.append("  ").append(field.getAttribute("name")).append("true".equals(field.getAttribute("multiValued")) ? "[]" : "")
                        .append(':').append(gloopType).append("::").append(!"true".equals(field.getAttribute("required")))
                        .append("::").append(typeClass.endsWith("EnumField") ? choices(schema, type) : "").append('\n');
            }
            // Dots in the namespace become folders, so namespace a.b and name Order write
            // models/a/b/Order.gloop.
            Path file = models(packageName).resolve(namespace.replace('.', '/')).resolve(name + ".gloop");
            Files.createDirectories(file.getParent());
            Files.writeString(file, doc.append("}\n"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot read the Solr schema: " + e.getMessage(), e);
        }
    }

    /**
     * Finds the enum named by enumName in the resource named by enumsConfig and returns its
     * trimmed values quoted and comma-separated, such as 'LOW','HIGH'; a missing resource or enum
     * throws.
     */
    private static String choices(RawSchema schema, Element type) throws Exception {
        String config = schema.getResources().get(type.getAttribute("enumsConfig"));
        if (config == null)
            throw new IllegalArgumentException("Missing resource '" + type.getAttribute("enumsConfig") + "'");
        NodeList enums = parse(config).getElementsByTagName("enum");
        for (int i = 0; i < enums.getLength(); i++) {
            Element element = (Element) enums.item(i);
            if (element.getAttribute("name").equals(type.getAttribute("enumName"))) {
                NodeList values = element.getElementsByTagName("value");
                StringBuilder choices = new StringBuilder();
                for (int j = 0; j < values.getLength(); j++)
                    choices.append(j > 0 ? "," : "").append('\'').append(values.item(j).getTextContent().trim()).append('\'');
                return choices.toString();
            }
        }
        throw new IllegalArgumentException("No enum '" + type.getAttribute("enumName") + "' in " + type.getAttribute("enumsConfig"));
    }

    private static Document parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Turning on disallow-doctype-decl makes any schema or enum resource that contains a
        // DOCTYPE declaration fail to parse, so no DTD or external entity is read.
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** The models folder of the named package, or of the current one if no name is given. */
    private static Path models(String packageName) {
        String name = packageName == null || packageName.isEmpty() ? GroovyMethods.getPackage().getName() : packageName;
        return ApplicationUtils.getPackageHomePath().resolve(name).resolve("models");
    }
}
