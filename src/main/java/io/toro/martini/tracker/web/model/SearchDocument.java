/*
 * Flattens a tracker Document into a bean of search fields: identifiers, type, state, log
 * messages, related document ids, and receipt time with its year, month and day as text. Its
 * free-form properties are sorted into typed maps. The nested DynamicProperty picks each
 * property's type by parsing the value and gives the key a matching prefix, so a map holds keys
 * like intProp_count. The copying constructor calls setDocProperties to do this sorting. The
 * no-argument constructor leaves every field to the setters.
 */
package io.toro.martini.tracker.web.model;

import io.toro.martini.StringMethods;
import io.toro.martini.tracker.Document;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

public class SearchDocument {
    /**
     * Prefixes put before property keys by DynamicProperty, so each typed map has its own key
     * space; e.g. key count with value "5" is stored as intProp_count.
     */
    public static final String STRING_PROPERTIES_PREFIX = "stringProp_";
    public static final String DATE_PROPERTIES_PREFIX = "dateProp_";
    public static final String LONG_PROPERTIES_PREFIX = "longProp_";
    public static final String DOUBLE_PROPERTIES_PREFIX = "doubleProp_";
    public static final String FLOAT_PROPERTIES_PREFIX = "floatProp_";
    public static final String INTEGER_PROPERTIES_PREFIX =  "intProp_";

    /**
     * Text fields start as empty strings for the no-argument constructor; the copying constructor
     * overwrites them with whatever the Document returns, which may be null.
     */
    private String internalId = "";
    private String externalId = "";
    private String documentTypeId = "";
    private String documentTypeName = "";
    private String stateName = "";
    private String senderId = "";
    private String receiverId = "";
    private String userName = "";
    private List<String> docContent = new LinkedList<>();
    private Map<String, String> docStringProperties = new HashMap<>();
    /**
     * Only the setter fills this map; DynamicProperty has no date type, so setDocProperties never
     * writes here.
     */
    private Map<String, Date> docDateProperties = new HashMap<>();
    private Map<String, Long> docLongProperties = new HashMap<>();
    private Map<String, Double> docDoubleProperties = new HashMap<>();
    private Map<String, Float> docFloatProperties = new HashMap<>();
    private Map<String, Integer> docIntProperties = new HashMap<>();
    private List<String> logMessages = new ArrayList<>();
    private List<String> relatedDocuments = new ArrayList<>();
    /**
     * Defaults to construction time, while year, month and day stay null until the copying
     * constructor or the setters fill them.
     */
    private Date timeReceived = new Date();
    private String year;
    private String month;
    private String day;
    /**
     * Set by setDocProperties from the most recent LOCATION property; a later one replaces an
     * earlier one.
     */
    private String location;

    public SearchDocument() {}

    /**
     * document and its type() are dereferenced directly, so both must be non-null; properties()
     * must also be non-null because setDocProperties loops over it unchecked.
     */
    public SearchDocument( final Document document ) {
        super();
        this.internalId = document.internalId();
        this.externalId = document.externalId();
        this.documentTypeId = document.type().id();
        this.documentTypeName = document.type().name();
        this.stateName = document.stateName();
        this.senderId = document.senderId();
        this.receiverId = document.receiverId();
        // Replaces the LinkedList default with an empty ArrayList; content arrives only later
        // through addDocContent or setDocContent.
        this.docContent = new ArrayList<>();
        // timestamp() is read as milliseconds since the epoch.
        this.timeReceived = Date.from( Instant.ofEpochMilli( document.timestamp() ) );
        setDocProperties( document.properties() );

        final Collection<Document.Log> logs = document.logs();
        if( logs != null ) {
            for( final Document.Log log : logs ) {
                this.logMessages.add( log.message() );
            }
        }
        // The calendar and the month format use the JVM's default time zone and locale, so one
        // timestamp can give a different day or month name on another machine; in an English
        // locale month reads like "Mar".
        final Calendar cal = GregorianCalendar.getInstance();
        cal.setTime( this.timeReceived );
        // %s prints the int without padding, so day 5 becomes "5", not "05".
        this.year =  String.format( "%s", cal.get( Calendar.YEAR ) );
        this.month = String.format( "%s", new SimpleDateFormat( "MMM" ).format( cal.getTime() ) );
        this.day =  String.format( "%s", cal.get( Calendar.DAY_OF_MONTH ) );
        this.userName = document.username();
        final Collection<String> childDocuments = document.childIds();
        // Child ids are added before parent ids into one shared list, so they can't be told apart
        // later and an id present in both appears twice.
        if( childDocuments != null )
            this.getRelatedDocuments().addAll( childDocuments );
        final Collection<String> parentDocuments = document.parentIds();
        if( parentDocuments != null )
            this.getRelatedDocuments().addAll( parentDocuments );
    }

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId( String internalId ) {
        this.internalId = internalId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId( String externalId ) {
        this.externalId = externalId;
    }

    public String getDocumentTypeId() {
        return documentTypeId;
    }

    public void setDocumentTypeId( String documentTypeId ) {
        this.documentTypeId = documentTypeId;
    }

    public String getDocumentTypeName() {
        return documentTypeName;
    }

    public void setDocumentTypeName( final String documentTypeName ) {
        this.documentTypeName = documentTypeName;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName( final String stateName ) {
        this.stateName = stateName;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId( final String senderId ) {
        this.senderId = senderId;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId( final String receiverId ) {
        this.receiverId = receiverId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName( final String userName ) {
        this.userName = userName;
    }

    public List<String> getDocContent() {
        return docContent;
    }

    public void setDocContent( final List<String> docContent ) {
        this.docContent = docContent;
    }

    /**
     * Adds to whatever list is current, so it fails if setDocContent was given null or an
     * unmodifiable list.
     */
    public void addDocContent( final String content ) {
        this.getDocContent().add( content );
    }

    public Map<String, String> getDocStringProperties() {
        return docStringProperties;
    }

    public void setDocStringProperties( final Map<String, String> docStringProperties ) {
        this.docStringProperties = docStringProperties;
    }

    public Map<String, Date> getDocDateProperties() {
        return docDateProperties;
    }

    public void setDocDateProperties( final Map<String, Date> docDateProperties ) {
        this.docDateProperties = docDateProperties;
    }

    public Map<String, Long> getDocLongProperties() {
        return docLongProperties;
    }

    public void setDocLongProperties( final Map<String, Long> docLongProperties ) {
        this.docLongProperties = docLongProperties;
    }

    public Map<String, Double> getDocDoubleProperties() {
        return docDoubleProperties;
    }

    public void setDocDoubleProperties( final Map<String, Double> docDoubleProperties ) {
        this.docDoubleProperties = docDoubleProperties;
    }
    
    public Map<String, Float> getDocFloatProperties() {
        return docFloatProperties;
    }

    public void setDocFloatProperties( final Map<String, Float> docFloatProperties ) {
        this.docFloatProperties = docFloatProperties;
    }
    
    public Map<String, Integer> getDocIntProperties() {
        return docIntProperties;
    }

    public void setDocIntProperties( final Map<String, Integer> docIntProperties ) {
        this.docIntProperties = docIntProperties;
    }

    public List<String> getLogMessages() {
        return logMessages;
    }

    public void setLogMessages( final List<String> logMessages ) {
        this.logMessages = logMessages;
    }

    public List<String> getRelatedDocuments() {
        return relatedDocuments;
    }

    public void setRelatedDocuments( final List<String> relatedDocuments ) {
        this.relatedDocuments = relatedDocuments;
    }

    public Date getTimeReceived() {
        return timeReceived;
    }

    public void setTimeReceived( final Date timeReceived ) {
        this.timeReceived = timeReceived;
    }

    /**
     * Throws if timeReceived was set to null through its setter.
     */
    public long getTimeReceivedLong() {
        return timeReceived.getTime();
    }

    public String getYear() {
        return year;
    }

    public void setYear( final String year ) {
        this.year = year;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth( final String month ) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay( final String day ) {
        this.day = day;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation( String location ) {
        this.location = location;
    }

    /**
     * Entries with a null value or an empty key are skipped. Entries are added to the existing
     * maps, so a repeated prefixed key replaces the earlier value and calling this again merges
     * rather than resets.
     */
    public void setDocProperties( Collection<Document.Property> properties ) {
        for( final Document.Property prop : properties ) {
            if( prop.value() == null || StringMethods.isEmpty( prop.key() ) )
                continue;

            final DynamicProperty property = new DynamicProperty( prop );
            // Each cast matches the Number subclass DynamicProperty chose for that type; STRING
            // and LOCATION values are the unparsed text.
            switch( property.getType() ) {
            case LONG:
                this.docLongProperties.put( property.getKey(), (Long)property.getValue() );
                break;
            case DOUBLE:
                this.docDoubleProperties.put( property.getKey(), (Double)property.getValue() );
                break;
            case FLOAT:
                this.docFloatProperties.put( property.getKey(), (Float)property.getValue() );
                break;
            case INTEGER:
                this.docIntProperties.put( property.getKey(), (Integer)property.getValue() );
                break;
            case LOCATION:
                // a location is also stored as a string property
                this.setLocation( property.getValue().toString() );
            // Reached both for STRING and by falling through from LOCATION; this break ends both
            // cases.
            case STRING:
                this.docStringProperties.put( property.getKey(), (String)property.getValue() );
                break;
            }
        }
    }

    /**
     * Every field is listed except relatedDocuments and location.
     */
    @Override
    public String toString() {
        return "SearchDocument{" + 
        		"internalId='" + internalId + '\'' + 
        		", externalId='" + externalId + '\'' + 
        		", documentTypeId='" + documentTypeId + '\'' + 
        		", documentTypeName='" + documentTypeName + '\'' + 
        		", stateName='" + stateName + '\'' + 
        		", senderId='" + senderId + '\'' + 
        		", receiverId='" + receiverId + '\'' + 
        		", userName='" + userName + '\'' + 
        		", docContent=" + docContent + 
        		", docStringProperties=" + docStringProperties +
        		", docDateProperties=" + docDateProperties + 
        		", docLongProperties=" + docLongProperties + 
        		", docDoubleProperties=" + docDoubleProperties + 
        		", docFloatProperties=" + docFloatProperties +
        		", docIntProperties=" + docIntProperties + 
        		", logMessages=" + logMessages + 
        		", timeReceived=" + timeReceived +
        		", year='" + year + '\'' + 
        		", month='" + month + '\'' + 
        		", day='" + day + '\'' + 
                '}';
    }
    
    /**
     * Classifies one Document.Property: numeric text becomes the Number subclass NumberUtils
     * creates, anything else stays text, and the key gets the prefix for the chosen type.
     */
    public static class DynamicProperty {
        public enum Type {
            LONG,
            DOUBLE,
            FLOAT,
            INTEGER,
            STRING,
            LOCATION
        }

        private final String key;
        private final Object value;
        private final Type type;

        public DynamicProperty( Document.Property property ) {
            final String propKey = property.key();
            final String propValue = property.value();
            // createNumber picks the type from the text: "42" gives Integer, "5000000000" gives
            // Long, "1.5" gives Float and "1.5d" gives Double.
            if( NumberUtils.isCreatable( propValue ) ) {
                final Number n = NumberUtils.createNumber( propValue );
                if( n instanceof Long ) {
                    type = Type.LONG;
                    key = LONG_PROPERTIES_PREFIX + propKey;
                    value = n;
                }
                else if( n instanceof Double ) {
                    type = Type.DOUBLE;
                    key = DOUBLE_PROPERTIES_PREFIX + propKey;
                    value = n;
                }
                else if( n instanceof Float ) {
                    type = Type.FLOAT;
                    key = FLOAT_PROPERTIES_PREFIX + propKey;
                    value = n;
                }
                else if( n instanceof Integer ) {
                    type = Type.INTEGER;
                    key = INTEGER_PROPERTIES_PREFIX + propKey;
                    value = n;
                }
                else {
                    type = Type.STRING;
                    key = STRING_PROPERTIES_PREFIX + propKey;
                    value = propValue;
                }
            }
            else {
                // Only non-numeric text under this exact key becomes LOCATION; a numeric value
                // under the same key takes the numeric branch above.
                if ("Request Co-Ordinates".equals(propKey)) {
                    type = Type.LOCATION;
                }
                else {
                    type = Type.STRING;
                }
                // LOCATION shares the string prefix, so its value also goes into the string map
                // under stringProp_ plus the key.
                key = STRING_PROPERTIES_PREFIX + propKey;
                value = propValue;
            }
        }

        public String getKey() {
            return key;
        }

        public Type getType() {
            return type;
        }

        public Object getValue() {
            return value;
        }
    }
}
