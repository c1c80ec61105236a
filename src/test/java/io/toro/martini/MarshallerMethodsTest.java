/*
 * Tests the marshalling methods asJSON, fromJSON, asXML and fromXML by deploying a Groovy package
 * "mar" and calling its static service methods through CoreMethods.invoke. The package is written
 * under the scratch home and the application is started once, before any test, so every test
 * shares the same loaded package. Most tests compare the list a Groovy method returns against
 * exact expected text and values. The error tests check that bad input raises a ToroException
 * whose cause is the parser's own exception. The cache test unloads the package and then reloads
 * it, so later tests still find it.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.toro.martini.exception.ToroException;
import io.toro.martini.jackson.ESBJacksonProvider;

import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import javax.xml.bind.UnmarshalException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.databind.util.LRUMap;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.security.ForbiddenClassException;

class MarshallerMethodsTest extends ScratchHome {

    /**
     * Each service method packs many results into one list, so a single invoke checks many
     * conversions. Person has no annotations, so XStream names its root element after the class.
     * Item carries JAXB annotations and Pet carries XStream annotations. The ExplicitListConverter
     * strings give the item element name and, optionally, the item type.
     */
    private static final String SERVICES = """
            package mar
            import javax.xml.bind.annotation.*
            import com.thoughtworks.xstream.annotations.*
            import io.toro.martini.api.*
            import io.toro.martini.xml.xstream.ExplicitListConverter
            class Svc {
                static List json() { def p = person().asJSON().fromJSON(Person); [person().asJSON(), p.name, p.age, p.tags, p.attrs] }
                static List xml() { def p = person().asXML().fromXML(Person); [person().asXML(), p.name, p.age, p.tags, p.attrs] }
                static Person person() { new Person(name: 'Ann', age: 3, tags: ['a', 'b'], attrs: [k: 'v']) }
                static List sources(String dir) {
                    def j = new File(dir, 'p.json'), x = new File(dir, 'p.xml'), s = new BufferedInputStream(new ByteArrayInputStream(person().asXML().bytes))
                    j.text = person().asJSON()
                    x.text = person().asXML()
                    [j.fromJSON(Person), j.toURI().toURL().fromJSON(Person), new StringReader(j.text).fromJSON(Person), j.newInputStream().fromJSON(Person),
                     x.fromXML(Person), x.toURI().toURL().fromXML(Person), new StringReader(x.text).fromXML(Person), s.fromXML(Person)]*.name +
                        [{ try { s.available(); 'open' } catch (IOException e) { 'closed' } }()]
                }
                static List rules() {
                    def pet = new Pet(name: 'Rex', toys: ['ball'], nums: [1, 2]).asXML()
                    [new Item(id: '7', name: 'seven').asXML(), new Item(id: '7', name: 'seven').asJSON(), '<item id="8"><label>eight</label></item>'.fromXML(Item).name,
                     '{"id":"9","label":"nine"}'.fromJSON(Item).name, pet, pet.fromXML(Pet).nums*.class.simpleName,
                     '<mar.Person><name>X</name><document-types>t</document-types></mar.Person>'.fromXML(Person).name,
                     new Empty().asJSON(), [g: "Hi ${1}"].asJSON(), new Box(model: '{"a":1}'.jsonStringToGloopObject()).asJSON().fromJSON(Box).model.a,
                     new APIResponse('done').warn('w').asXML(), new APIException('bad').addFieldError('f', "properties['a'][0] empty").fieldErrors]
                }
                static Object bad(String text, String type, boolean xml) { xml ? text.fromXML(Class.forName(type)) : text.fromJSON(Class.forName(type)) }
            }
            class Person { String name; int age; List<String> tags; Map<String, String> attrs }
            @XmlRootElement(name = 'item') @XmlAccessorType(XmlAccessType.FIELD)
            class Item { @XmlAttribute String id; @XmlElement(name = 'label') String name }
            @XStreamAlias('pet')
            class Pet { String name; @XStreamConverter(value = ExplicitListConverter, strings = ['toy']) ArrayList<String> toys
                @XStreamConverter(value = ExplicitListConverter, strings = ['n', 'java.lang.Integer']) ArrayList<Integer> nums }
            class Empty {}
            class Box { io.toro.gloop.object.property.GloopModel model }
            """;

    @BeforeAll
    static void start() throws Exception {
        create(home);
        // A package descriptor and a source file under code/ are written before start, so
        // Main.start finds and loads the "mar" package.
        write(home, "mar/conf/package.xml", "<package name='mar'/>");
        write(home, "mar/code/mar/Svc.groovy", SERVICES);
        context = Main.start();
    }

    @Test
    void beanToJsonAndXmlAndBack() throws Throwable {
        // The JSON is pretty-printed with " : " separators and two-space indents. The remaining
        // four values show that name, age, tags and attrs all come back after the round trip.
        assertEquals(List.of("{\n  \"name\" : \"Ann\",\n  \"age\" : 3,\n  \"tags\" : [ \"a\", \"b\" ],\n  \"attrs\" : {\n    \"k\" : \"v\"\n  }\n}",
                "Ann", 3, List.of("a", "b"), Map.of("k", "v")), CoreMethods.invoke("mar", "groovy:mar.Svc/json"));
        // The attrs map is written with class="linked-hash-map" because a Groovy map literal is a
        // LinkedHashMap. Each list item is written as a string element.
        assertEquals(List.of("<mar.Person>\n  <name>Ann</name>\n  <age>3</age>\n  <tags>\n    <string>a</string>\n    <string>b</string>\n  </tags>\n"
                + "  <attrs class=\"linked-hash-map\">\n    <k>v</k>\n  </attrs>\n</mar.Person>",
                "Ann", 3, List.of("a", "b"), Map.of("k", "v")), CoreMethods.invoke("mar", "groovy:mar.Svc/xml"));
    }

    @Test
    void fileUrlReaderAndStreamForms(@TempDir Path dir) throws Throwable {
        // All eight source forms yield "Ann". The final "closed" shows that s.available() threw an
        // IOException, so fromXML had closed the buffered stream it read.
        assertEquals(List.of("Ann", "Ann", "Ann", "Ann", "Ann", "Ann", "Ann", "Ann", "closed"),
                CoreMethods.invoke("mar", "groovy:mar.Svc/sources", Map.of("dir", dir.toString())));
    }

    @Test
    void jaxbAnnotationsExplicitListsAndModuleRules() throws Throwable {
        // JAXB output has an XML declaration and four-space indents, unlike XStream's two. Item's
        // JSON uses the JAXB name "label" for its name field. Pet's nums come back as Integer
        // because of the converter's second string. The extra document-types element doesn't stop
        // the parse, so the result is "X". The field-error key "properties['a'][0] empty" comes
        // back as "properties-a0 empty".
        assertEquals(List.of("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n<item id=\"7\">\n    <label>seven</label>\n</item>\n",
                "{\n  \"id\" : \"7\",\n  \"label\" : \"seven\"\n}", "eight", "nine",
                "<pet>\n  <name>Rex</name>\n  <toys>\n    <toy>ball</toy>\n  </toys>\n  <nums>\n    <n>1</n>\n    <n>2</n>\n  </nums>\n</pet>",
                List.of("Integer", "Integer"), "X", "{\"mar.Empty\":\"\"}", "{\n  \"g\" : \"Hi 1\"\n}", 1,
                "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>\n<apiResponse>\n    <result>OK</result>\n    <message>done</message>\n"
                        + "    <logMessages>\n        <type>WARN</type>\n        <message>w</message>\n    </logMessages>\n</apiResponse>\n",
                Map.of("f", List.of("properties-a0 empty"))), CoreMethods.invoke("mar", "groovy:mar.Svc/rules"));
    }

    @Test
    void unloadingAPackageClearsTheMapperTypeCache() throws Throwable {
        // Calling json first fills the shared mapper's type cache with the Person types, so the
        // cache can't already be empty.
        CoreMethods.invoke("mar", "groovy:mar.Svc/json");
        // TypeFactory keeps its cache in a private field with no accessor, so the test reads it
        // through reflection.
        Field cache = TypeFactory.class.getDeclaredField("_typeCache");
        cache.setAccessible(true);
        LRUMap<?, ?> types = (LRUMap<?, ?>) cache.get(ESBJacksonProvider.getMapper().getTypeFactory());
        assertNotEquals(0, types.size());
        MartiniMethods.unloadPackage("mar", true);
        // The same LRUMap instance is checked after the unload, which shows it was cleared in
        // place rather than replaced.
        assertEquals(0, types.size());
        // The reload restores the package so tests that run after this one can still invoke its
        // services.
        MartiniMethods.loadPackage("mar", true);
    }

    @Test
    void unreadableInputGivesAToroExceptionWithTheCause() {
        // Truncated JSON makes Jackson fail, and that JsonProcessingException is kept as the
        // cause.
        assertInstanceOf(JsonProcessingException.class, bad("{\"name\":", "mar.Person", false).getCause());
        // Item's root element must be "item", so a different root gives a JAXB UnmarshalException.
        assertInstanceOf(UnmarshalException.class, bad("<other/>", "mar.Item", true).getCause());
        // An unknown child element under Person makes XStream raise a ConversionException.
        assertInstanceOf(ConversionException.class, bad("<mar.Person><nope/></mar.Person>", "mar.Person", true).getCause());
        // A class attribute naming a type XStream doesn't allow is refused with a
        // ForbiddenClassException.
        assertInstanceOf(ForbiddenClassException.class, bad("<mar.Person><name class='org.apache.commons.lang3.mutable.MutableBoolean'/></mar.Person>", "mar.Person", true).getCause());
    }

    /**
     * Asserts that the Groovy bad method throws a ToroException and returns it, so callers can
     * check its cause. The Groovy side looks up the target class by name and picks fromXML or
     * fromJSON from the xml flag.
     */
    private static ToroException bad(String text, String type, boolean xml) {
        return assertThrows(ToroException.class, () -> CoreMethods.invoke("mar", "groovy:mar.Svc/bad", Map.of("text", text, "type", type, "xml", xml)));
    }
}
