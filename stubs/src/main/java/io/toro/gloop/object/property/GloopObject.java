// Stand-in for the Gloop library's base property: a named value (or array of values) with JSON/YAML in and out.
package io.toro.gloop.object.property;

import groovy.lang.GroovyObjectSupport;

import io.toro.gloop.object.GloopObjectUtils;
import io.toro.gloop.object.Marshallable;
import io.toro.gloop.object.cursor.GloopCursor;
import io.toro.gloop.service.step.invoke.decorate.gloopdoc.GloopObjectParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A named Gloop property. Its value is a T, or a List of T when it is an array (an array may also hold a cursor).
 * The name is the alias made safe for Groovy ({@code soapenv:Body} is {@code soapenv_Body}); output uses the alias.
 */
public abstract class GloopObject<T> extends GroovyObjectSupport implements Marshallable, Cloneable {

    private String name;
    private String alias;
    private boolean array;
    private boolean allowNull = true;
    private boolean required;
    private String comment;
    private String namespaceUri;
    private String defaultValue;
    private List<String> choices;
    protected Object value;
    GloopModel parent;

    protected GloopObject(String name) {
        setName(name);
    }

    /** Converts one element to this property's type. */
    protected abstract Object convert(Object value);

    public static <T extends GloopObject> T fromGloopDoc(String gloopDoc) {
        return (T) GloopObjectParserUtils.parseGloopDoc(gloopDoc);
    }

    public static GloopObject fromJson(String json) {
        return GloopObjectUtils.readJson(json);
    }

    public static GloopObject fromJson(InputStream json) {
        return GloopObjectUtils.readJson(json);
    }

    public static GloopObject fromJson(Reader json) {
        return GloopObjectUtils.readJson(json);
    }

    public static GloopObject fromYaml(String yaml) {
        return GloopObjectUtils.readYaml(yaml);
    }

    public static GloopObject fromYaml(InputStream yaml) {
        return GloopObjectUtils.readYaml(yaml);
    }

    public static GloopObject fromYaml(Reader yaml) {
        return GloopObjectUtils.readYaml(yaml);
    }

    public String asJson(boolean includeNulls, boolean includeRoot) {
        StringWriter writer = new StringWriter();
        asJson(writer, false, includeNulls, includeRoot);
        return writer.toString();
    }

    public void asJson(Writer writer, boolean pretty, boolean includeNulls, boolean includeRoot) {
        try {
            (pretty ? GloopObjectUtils.JSON.writerWithDefaultPrettyPrinter() : GloopObjectUtils.JSON.writer())
                    .writeValue(writer, toJava(includeNulls, includeRoot));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String asYaml(boolean includeNulls, boolean includeRoot) {
        return GloopObjectUtils.yaml().dump(toJava(includeNulls, includeRoot));
    }

    public void asYaml(Writer writer, boolean includeNulls) {
        GloopObjectUtils.yaml().dump(toJava(includeNulls, false), writer);
    }

    @Override
    public String marshall() {
        return asJson(false, false);
    }

    /** The plain Java form (maps, lists and values) written out as JSON and YAML. */
    public Object toJava(boolean includeNulls, boolean includeRoot) {
        Object java = toJava(this, includeNulls);
        if (!includeRoot)
            return java;
        Map<String, Object> root = new LinkedHashMap<>();
        root.put(alias, java);
        return root;
    }

    static Object toJava(Object value, boolean includeNulls) {
        if (value instanceof GloopModel && !((GloopModel) value).isArray())
            return ((GloopModel) value).childrenToJava(includeNulls);
        if (value instanceof GloopObject)
            return toJava(((GloopObject<?>) value).value, includeNulls);
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> map.put(k, toJava(v, includeNulls)));
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            ((Collection<?>) value).forEach(v -> list.add(toJava(v, includeNulls)));
            return list;
        }
        return value;
    }

    public T getValue() {
        return (T) value;
    }

    /** Sets the value, converting it to this property's type; an array takes a collection, an array or a cursor. */
    public void setValue(Object value) {
        if (value == null || !array)
            this.value = value == null ? null : convert(value);
        else if (value instanceof GloopCursor)
            this.value = value;
        else {
            List<Object> list = new ArrayList<>();
            for (Object element : asList(value))
                list.add(element == null ? null : convert(element));
            this.value = list;
        }
        touch();
    }

    static List<?> asList(Object value) {
        if (value instanceof Collection)
            return new ArrayList<>((Collection<?>) value);
        if (value instanceof Object[])
            return List.of((Object[]) value);
        if (value != null && value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++)
                list.add(Array.get(value, i));
            return list;
        }
        return List.of(value);
    }

    /** Marks the enclosing models as set. */
    void touch() {
        if (parent != null)
            parent.touch();
    }

    /** Groovy {@code <<}: appends one element to an array. */
    public GloopObject<T> leftShift(Object element) {
        List<Object> list = value instanceof List ? (List<Object>) value : new ArrayList<>();
        list.add(element == null ? null : convert(element));
        value = list;
        touch();
        return this;
    }

    @Override
    public GloopObject<T> clone() {
        try {
            GloopObject<T> copy = (GloopObject<T>) super.clone();
            copy.parent = null;
            if (value instanceof List)
                copy.value = new ArrayList<>((List<?>) value);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.alias = name;
        this.name = safeName(name);
    }

    static String safeName(String name) {
        return name == null ? null : name.replaceAll("[^A-Za-z0-9_$]", "_");
    }

    public String getAlias() {
        return alias;
    }

    public boolean isArray() {
        return array;
    }

    public void setArray(boolean array) {
        this.array = array;
    }

    public boolean isAllowNull() {
        return allowNull;
    }

    public void setAllowNull(boolean allowNull) {
        this.allowNull = allowNull;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getNamespaceUri() {
        return namespaceUri;
    }

    public void setNamespaceUri(String namespaceUri) {
        this.namespaceUri = namespaceUri;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public List<String> getChoices() {
        return choices;
    }

    public void setChoices(List<String> choices) {
        this.choices = choices;
    }

    @Override
    public String toString() {
        return asJson(false, true);
    }
}
