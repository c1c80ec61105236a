/*
 * A serializable alert payload with a source, a numeric severity, a text message and an ordered
 * map of extra properties, meant for the topic named by DESTINATION_NAME. Constructors and setters
 * fill in only the fields they are given; the rest keep the defaults of empty source, severity 0
 * and message "OK".
 */
package io.toro.martini.jms.model;

import io.toro.martini.broker.Destination;
import io.toro.martini.broker.JmsDestination;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class AlertJMSMessage implements Serializable {

	/**
	 * Computed once at class load from a TOPIC destination, so senders and subscribers share one
	 * name string.
	 */
	public static final String DESTINATION_NAME = Destination.create(JmsDestination.Type.TOPIC,
			"io.toro.martini.alert.AlertQueue").qualifiedName();

	private String source = "";
	private int severity = 0;
	private String message = "OK";
	/**
	 * LinkedHashMap keeps properties in insertion order, and toString prints them in that order.
	 */
	private LinkedHashMap<Serializable,Serializable> properties = new LinkedHashMap<>();

	public AlertJMSMessage() {
		super();
	}

	public AlertJMSMessage(String message) {
		super();
		this.message = message;
	}

	public AlertJMSMessage(String message, int severity) {
		super();
		this.message = message;
		this.severity = severity;
	}

	public AlertJMSMessage(String message, String source) {
		super();
		this.message = message;
		this.source = source;
	}

	public AlertJMSMessage(String message, String source, int severity) {
		super();
		this.message = message;
		this.source = source;
		this.severity = severity;
	}

	public AlertJMSMessage(String message, String source, int severity, Map<Serializable, Serializable> properties) {
		super();
		this.message = message;
		this.source = source;
		this.severity = severity;

		// The caller's map is copied, so later changes to it do not reach this message; null
		// leaves the empty default map.
		if (properties != null) {
			this.properties = new LinkedHashMap<>(properties);
		}
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public int getSeverity() {
		return severity;
	}

	public void setSeverity(int severity) {
		this.severity = severity;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Returns the internal map itself, so changes made through it alter this message.
	 */
	public Map<Serializable, Serializable> getProperties() {
		return properties;
	}

	public void setProperties(Map<Serializable, Serializable> properties) {		
		if (properties != null) {
			this.properties = new LinkedHashMap<>(properties);
		}
	}

	@Override
	public String toString() {
		return "AlertJMSMessage [source=" + source + ", severity=" + severity + ", message=" + message + ", properties=["
				+ properties + "]";
	}

}
