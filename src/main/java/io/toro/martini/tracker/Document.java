/*
 * Holds a tracked document and its nested Type, State, Log and Property records in package-private
 * fields that Jackson reads and writes directly, since getters are hidden from it. The Builder
 * sets ids, type and parties. Code in this package fills in the state name, logs, properties and
 * links, changing the collections in place. Timestamps default to when the object is made; reading
 * JSON replaces them with the stored values.
 */
package io.toro.martini.tracker;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * A tracked document: its type, current state, sender and receiver, properties, logs and linked documents.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public final class Document {

    /**
     * SolrTracker.create overwrites this with its own id argument, whatever the builder set.
     */
    String internalId;
    String externalId;
    Type type;
    /**
     * Name of the latest state; saveState sets it, and the builder leaves it null.
     */
    String stateName;
    String senderId;
    String receiverId;
    /**
     * Epoch milliseconds at object creation; a document read back from JSON gets the stored value
     * instead.
     */
    long timestamp = System.currentTimeMillis();
    String username;
    List<Property> properties = new ArrayList<>();
    List<Log> logs = new ArrayList<>();
    /**
     * LinkedHashSet keeps insertion order and ignores a repeated id, so adding an existing link
     * returns false.
     */
    Collection<String> childIds = new LinkedHashSet<>();
    Collection<String> parentIds = new LinkedHashSet<>();

    public static Builder builder() {
        return new Builder();
    }

    public String internalId() {
        return internalId;
    }

    public String externalId() {
        return externalId;
    }

    public Type type() {
        return type;
    }

    public String stateName() {
        return stateName;
    }

    public String senderId() {
        return senderId;
    }

    public String receiverId() {
        return receiverId;
    }

    /** Creation time in epoch milliseconds. */
    public long timestamp() {
        return timestamp;
    }

    /**
     * Returns the live list, not a copy, so changes reach the document and its next save.
     */
    public Collection<Property> properties() {
        return properties;
    }

    public Collection<Log> logs() {
        return logs;
    }

    public String username() {
        return username;
    }

    public Collection<String> childIds() {
        return childIds;
    }

    public Collection<String> parentIds() {
        return parentIds;
    }

    public static final class Builder {

        /**
         * build returns this one instance, so setter calls after build still change it.
         */
        private final Document document = new Document();

        public Builder internalId(String internalId) {
            document.internalId = internalId;
            return this;
        }

        public Builder externalId(String externalId) {
            document.externalId = externalId;
            return this;
        }

        public Builder type(Type type) {
            document.type = type;
            return this;
        }

        public Builder senderId(String senderId) {
            document.senderId = senderId;
            return this;
        }

        public Builder receiverId(String receiverId) {
            document.receiverId = receiverId;
            return this;
        }

        public Document build() {
            return document;
        }
    }

    /**
     * A document type; its id keys the stored type record and the documentTypeId search field.
     */
    @JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
    public static final class Type {

        String id;
        String name;

        public static Type create(String id, String name) {
            Type type = new Type();
            type.id = id;
            type.name = name;
            return type;
        }

        public String id() {
            return id;
        }

        public String name() {
            return name;
        }
    }

    /** A state the document moved to; its content is kept apart (see TrackerRepository.findState). */
    @JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
    public static final class State {

        /**
         * Null until SolrTracker.saveState assigns the next number.
         */
        Long id;
        String name;
        String contentFileName;
        /**
         * When true, the state's content is added to the document's searchable text.
         */
        boolean indexed;
        /**
         * Epoch milliseconds when the object was made.
         */
        long timeReceived = System.currentTimeMillis();

        public static State create(String name, boolean indexed) {
            State state = new State();
            state.name = name;
            state.indexed = indexed;
            return state;
        }

        public Long id() {
            return id;
        }

        public String name() {
            return name;
        }

        public String contentFileName() {
            return contentFileName;
        }

        public boolean indexed() {
            return indexed;
        }
    }

    /**
     * A log entry; create takes every field, the id included, from the caller.
     */
    @JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
    public static final class Log {

        Long id;
        long timeReceived;
        String type;
        String message;

        public static Log create(Long id, long timeReceived, String type, String message) {
            Log log = new Log();
            log.id = id;
            log.timeReceived = timeReceived;
            log.type = type;
            log.message = message;
            return log;
        }

        public String message() {
            return message;
        }
    }

    @JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
    public static final class Property {

        String key;
        String value;

        /**
         * Package-private so properties are made by the tracker, which replaces any property with
         * the same key.
         */
        static Property create(String key, String value) {
            Property property = new Property();
            property.key = key;
            property.value = value;
            return property;
        }

        public String key() {
            return key;
        }

        public String value() {
            return value;
        }
    }
}
