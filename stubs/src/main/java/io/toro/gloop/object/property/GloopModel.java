// Stand-in for the Gloop library's model: named properties in declaration order, arrays, open models and references.
package io.toro.gloop.object.property;

import groovy.lang.MetaClass;

import io.toro.gloop.object.GloopObjectRegistry;
import io.toro.gloop.object.GloopObjectUtils;
import io.toro.gloop.service.step.invoke.decorate.gloopdoc.GloopObjectParserUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.solr.client.solrj.SolrResponse;
import org.apache.solr.common.SolrInputDocument;
import org.codehaus.groovy.runtime.InvokerHelper;

/**
 * A model holds its properties in declaration order. {@code get(name)} gives a leaf's value or a child model itself,
 * {@code get("name$Gloop")} any property itself. An array model keeps its properties as the shape of its elements
 * and holds the elements (models) as its value. A plain model's value is the model once anything was set, else null.
 */
public class GloopModel extends GloopObject<Object> {

    private static final String SELF = "$Gloop";

    private Map<String, GloopObject<?>> properties = new LinkedHashMap<>();
    private boolean allowExtraProperties;
    private String reference;
    private boolean present;

    public GloopModel(String name) {
        super(name);
    }

    public GloopModel(String name, boolean allowExtraProperties) {
        super(name);
        this.allowExtraProperties = allowExtraProperties;
    }

    public static String getNameFromReference(String reference) {
        String simple = reference.substring(reference.lastIndexOf('.') + 1);
        return simple.isEmpty() ? simple : Character.toLowerCase(simple.charAt(0)) + simple.substring(1);
    }

    /** Takes the properties of the named model definition; an unknown definition leaves an open model. */
    public void setReference(String reference) {
        this.reference = reference;
        properties.clear();
        GloopModel definition = GloopObjectParserUtils.resolveReference(reference);
        allowExtraProperties |= definition == null || definition.allowExtraProperties;
        if (definition != null)
            definition.properties.values().forEach(this::addChild);
    }

    public String getReference() {
        return reference;
    }

    public boolean isAllowExtraProperties() {
        return allowExtraProperties;
    }

    public void setAllowExtraProperties(boolean allowExtraProperties) {
        this.allowExtraProperties = allowExtraProperties;
    }

    public List<GloopObject> getGloopProperties() {
        return new ArrayList<>(properties.values());
    }

    public void addProperties(List<GloopObject> properties) {
        properties.forEach(this::addChild);
    }

    public void addChild(GloopObject child) {
        child.parent = this;
        properties.put(child.getName(), child);
        if (child.getValue() != null)
            touch();
    }

    public <V> V get(String name) {
        boolean self = name.endsWith(SELF);
        GloopObject<?> property = properties.get(safeName(self ? name.substring(0, name.length() - SELF.length()) : name));
        return (V) (property == null || self || property instanceof GloopModel ? property : property.getValue());
    }

    /** Sets a property's value; an open model adds a property it does not have yet. */
    public void put(String name, Object value) {
        GloopObject<?> property = properties.get(safeName(name));
        if (property != null)
            property.setValue(value);
        else if (allowExtraProperties)
            addChild(GloopObjectRegistry.getRegisteredObject(name, value));
        else
            throw new IllegalArgumentException("Model '" + getAlias() + "' has no property '" + name + "'");
    }

    @Override
    public Object getProperty(String name) {
        return properties.containsKey(safeName(name.endsWith(SELF) ? name.substring(0, name.length() - SELF.length()) : name))
                ? get(name) : super.getProperty(name);
    }

    @Override
    public void setProperty(String name, Object value) {
        if (allowExtraProperties || properties.containsKey(safeName(name)))
            put(name, value);
        else
            super.setProperty(name, value);
    }

    @Override
    public Object getValue() {
        return isArray() ? value : present ? this : null;
    }

    /** Model to Java bean (or bean array/list for an array model). */
    public <V> V getValue(Class<V> type) {
        return getValue() == null ? null : type == SolrInputDocument.class ? (V) toSolrInputDocument()
                : GloopObjectUtils.JSON.convertValue(toJava(this, true), type);
    }

    /**
     * A plain model takes a model, a map or a Java bean (read through its getters) property by property; an array
     * takes a collection or array of those, or a cursor.
     */
    @Override
    public void setValue(Object value) {
        if (isArray()) {
            super.setValue(value);
            return;
        }
        if (value == this)
            return;
        clear();
        if (value == null)
            return;
        if (value instanceof GloopModel) {
            for (GloopObject<?> property : ((GloopModel) value).properties.values()) {
                GloopObject<?> own = properties.get(property.getName());
                if (own != null)
                    own.setValue(property.getValue());
                else if (allowExtraProperties && property.getValue() != null)
                    addChild(property.clone());
            }
        } else {
            Map<?, ?> map = value instanceof Map ? (Map<?, ?>) value : value instanceof SolrResponse ? ((SolrResponse) value).getResponse().asMap(100)
                    : beanProperties(value);
            map.forEach((key, entry) -> {
                if (allowExtraProperties || properties.containsKey(safeName(String.valueOf(key))))
                    put(String.valueOf(key), entry);
            });
        }
        touch();
    }

    void clear() {
        value = null;
        present = false;
        properties.values().forEach(property -> {
            if (property instanceof GloopModel)
                ((GloopModel) property).clear();
            else
                property.value = null;
        });
    }

    @Override
    void touch() {
        if (!isArray())
            present = true;
        super.touch();
    }

    /** An array element: a plain model is taken as it is, anything else fills a new element of this shape. */
    @Override
    protected Object convert(Object element) {
        GloopModel model;
        if (element instanceof GloopModel && !((GloopModel) element).isArray()) {
            model = (GloopModel) element;
        } else {
            model = new GloopModel(getAlias(), allowExtraProperties);
            model.reference = reference;
            properties.values().forEach(property -> model.addChild(property.clone()));
            model.setValue(element instanceof GloopModel ? ((GloopModel) element).asElement() : element);
        }
        model.parent = this;
        return model;
    }

    private GloopModel asElement() {
        GloopModel element = new GloopModel(getAlias(), true);
        properties.values().forEach(property -> element.addChild(property.clone()));
        return element;
    }

    Map<String, Object> childrenToJava(boolean includeNulls) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (GloopObject<?> property : properties.values()) {
            Object java = property.getValue() == null ? null : toJava(property, includeNulls);
            if (java != null || includeNulls)
                map.put(property.getAlias(), java);
        }
        return map;
    }

    @Override
    public GloopModel clone() {
        GloopModel copy = (GloopModel) super.clone();
        copy.properties = new LinkedHashMap<>();
        properties.values().forEach(property -> copy.addChild(property.clone()));
        copy.present = present;
        if (value instanceof List) {
            List<Object> elements = new ArrayList<>();
            for (Object element : (List<?>) value)
                elements.add(element instanceof GloopModel ? copy.convert(((GloopModel) element).clone()) : element);
            copy.value = elements;
        }
        return copy;
    }

    /** The set properties as the fields of a Solr document: an array gives several values, a map an atomic update. */
    public SolrInputDocument toSolrInputDocument() {
        SolrInputDocument document = new SolrInputDocument();
        childrenToJava(false).forEach((name, value) -> document.setField(name, solrValue(value)));
        return document;
    }

    private static Object solrValue(Object value) {
        if (value instanceof java.math.BigDecimal)
            return ((java.math.BigDecimal) value).doubleValue();
        if (value instanceof List)
            return ((List<?>) value).stream().map(GloopModel::solrValue).collect(java.util.stream.Collectors.toList());
        if (value instanceof Map) {
            Map<Object, Object> map = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((key, entry) -> map.put(key, solrValue(entry)));
            return map;
        }
        return value;
    }

    /** A bean's properties through Jackson; for a bean Jackson can't write whole (a mail message), the declared properties its getters give. */
    private Map<?, ?> beanProperties(Object bean) {
        try {
            return GloopObjectUtils.JSON.convertValue(bean, Map.class);
        } catch (IllegalArgumentException e) {
            MetaClass metaClass = InvokerHelper.getMetaClass(bean);
            Map<String, Object> map = new LinkedHashMap<>();
            properties.keySet().stream().filter(name -> metaClass.hasProperty(bean, name) != null)
                    .forEach(name -> map.put(name, metaClass.getProperty(bean, name)));
            return map;
        }
    }

    /** An open model holding the given properties. */
    public GloopModel(String name, List<GloopObject> properties) {
        this(name, true);
        addProperties(properties);
    }
}
