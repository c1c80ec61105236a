package io.toro.martini.jackson.groovy;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;

import groovy.lang.MetaClass;

import java.util.List;

/**
 * Mixin that hides the GroovyObject meta members and maps dynamic properties
 * through the any-getter and any-setters.
 */
public interface GroovyObjectMixins {

    /**
     * Groovy runtime metadata is kept out of the JSON.
     */
    @JsonIgnore
    MetaClass getMetaClass();

    @JsonIgnore
    List getMetaPropertyValues();

    @JsonAnyGetter
    Object getProperty(String property);

    /**
     * A JSON field that matches no declared property is passed to setProperty with its name and
     * value.
     */
    @JsonAnySetter
    void setProperty(String property, Object newValue);

    @JsonAnySetter
    void propertyMissing(String name, Object obj);

}
