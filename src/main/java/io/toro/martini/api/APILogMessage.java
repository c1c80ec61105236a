/*
 * Pairs a message text with its APILogMessageType; JAXB binds it through its fields.
 */
package io.toro.martini.api;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * A message of an API response or error, with its level.
 */
@XmlAccessorType( XmlAccessType.FIELD )
public class APILogMessage {
	private APILogMessageType type;
	private String message;

	/**
	 * No-argument constructor that JAXB needs to create instances when unmarshalling.
	 */
	private APILogMessage() {
	}

	public APILogMessage( APILogMessageType type, String message ) {
		this.type = type;
		this.message = message;
	}

	public APILogMessageType getType() {
		return type;
	}

	public String getMessage() {
		return message;
	}
}
