/*
 * Success envelope for API replies: result and message default to OK, with an optional payload and
 * a list of log messages. JAXB serializes it from the annotated fields, and Jackson leaves out
 * empty values. The plain log calls always append, while the IfEnabled forms append only when the
 * entry's severity reaches the response's logLevel.
 */
package io.toro.martini.api;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement()
@XmlAccessorType( XmlAccessType.NONE )
@XmlType( propOrder = {
	"result", "message", "payload", "logMessages"
} )
@JsonInclude( JsonInclude.Include.NON_EMPTY )
public class APIResponse {
	@XmlElement
	private String result = "OK";
	@XmlElement
	private String message = "OK";
	@XmlElement
	private Object payload;
	@XmlElement
	private List<APILogMessage> logMessages = new ArrayList<>();
	// Not annotated, so with XmlAccessType.NONE it never appears in XML; the default threshold is
	// WARN.
	private APILogMessageType logLevel = APILogMessageType.WARN;

	public APIResponse() {
		super();
	}

	public APIResponse( APILogMessageType logLevel ) {
		this.logLevel = logLevel;
	}

	public APIResponse( String message ) {
		this.message = message;
	}

	public APIResponse( String result, String message ) {
		this.result = result;
		this.message = message;
	}

	public String getResult() {
		return result;
	}

	public APIResponse setResult( String result ) {
		this.result = result;
		return this;
	}

	// A String argument selects the message constructor rather than this one, so a String payload
	// has to be set with setPayload.
	public APIResponse( Object payload ) {
		this.payload = payload;
	}

	public String getMessage() {
		return message;
	}

	public APIResponse setMessage( String message ) {
		this.message = message;
		return this;
	}

	public Object getPayload() {
		return payload;
	}

	public void setPayload( Object payload ) {
		this.payload = payload;
	}

	// Returns the live list itself, holding every logged entry of any level, not only WARN ones.
	public List<APILogMessage> getWarnings() {
		return logMessages;
	}

	public APIResponse setWarnings( List<APILogMessage> warnings ) {
		this.logMessages = warnings;
		return this;
	}

	public APIResponse log( APILogMessageType type, String message ) {
		this.logMessages.add( new APILogMessage( type, message ) );
		return this;
	}

	public APIResponse trace( String message ) {
		return log( APILogMessageType.TRACE, message );
	}

	public APIResponse debug( String message ) {
		return log( APILogMessageType.DEBUG, message );
	}

	public APIResponse info( String message ) {
		return log( APILogMessageType.INFO, message );
	}

	public APIResponse warn( String message ) {
		return log( APILogMessageType.WARN, message );
	}

	public APIResponse error( String message ) {
		return log( APILogMessageType.ERROR, message );
	}

	public APIResponse logIfEnabled( APILogMessageType type, String message ) {
		// Compares enum ordinals from TRACE=0 to FATAL=5; with the default WARN (3), infoIfEnabled
		// (2) is dropped and errorIfEnabled (4) is kept.
		if ( type.ordinal() >= logLevel.ordinal() ) {
			return log( type, message );
		} else {
			return this;
		}
	}

	public APIResponse traceIfEnabled( String message ) {
		return logIfEnabled( APILogMessageType.TRACE, message );
	}

	public APIResponse debugIfEnabled( String message ) {
		return logIfEnabled( APILogMessageType.DEBUG, message );
	}

	public APIResponse infoIfEnabled( String message ) {
		return logIfEnabled( APILogMessageType.INFO, message );
	}

	public APIResponse warnIfEnabled( String message ) {
		return logIfEnabled( APILogMessageType.WARN, message );
	}

	public APIResponse errorIfEnabled( String message ) {
		return logIfEnabled( APILogMessageType.ERROR, message );
	}

	@Override
	public String toString() {
		return "APIResponse{" +
			"result='" + result + '\'' +
			", message='" + message + '\'' +
			", logMessages=" + logMessages +
			'}';
	}
}
