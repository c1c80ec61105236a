/*
 * Carries the details of a failed API call: an HTTP status, an API error code, result text, an
 * optional payload, log messages and per-field validation errors. It is laid out for JAXB and
 * Jackson serialization through its getters. Constructors set the codes and message; fluent
 * setters and add methods fill in the rest afterwards. Field-error keys and messages pass through
 * the same replaceOnce/remove chain before storage, and BindingResult errors are resolved to text
 * by a MessageSource bean for this exception's locale. toString appends every log message and
 * field error to the standard text.
 */
package io.toro.martini.api;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.Multimap;
import com.google.common.collect.Multimaps;

import io.toro.martini.StringMethods;
import io.toro.martini.context.BeanSupplier;
import io.toro.martini.context.WebApplicationContextHolder;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.springframework.context.MessageSource;
import org.springframework.http.HttpStatus;
import org.springframework.validation.BindingResult;
import org.springframework.validation.FieldError;

@SuppressWarnings( "unused" )
@XmlRootElement()
@XmlAccessorType( XmlAccessType.PROPERTY )
@XmlType( propOrder = {
	"result", "apiErrorCode", "message", "payload", "errorMessages", "fieldErrors"
} )
@JsonInclude( JsonInclude.Include.NON_EMPTY )
public class APIException extends RuntimeException {
	// Locale for resolving BindingResult messages; while it is null, the JVM default locale is
	// used.
	private Locale locale;
	// Defaults are result ERROR, HTTP 500 and API code -1 unless a constructor or setter changes
	// them.
	private String result = "ERROR";
	private int httpErrorCode = 500;
	private int apiErrorCode = -1;
	private Object payload;
	private List<APILogMessage> logMessages = new LinkedList<>();
	// TreeMap keeps field names sorted, so toString and serialized output list fields in key
	// order.
	private TreeMap<String, LinkedList<String>> fieldErrors = new TreeMap<>();
	private StackTraceElement[] stackTrace;

	public APIException() {
		super();
	}

	// The message is a String.format pattern, so a literal % must be written as %%; a one-argument
	// call picks APIException(String) instead, since Java prefers the non-varargs overload.
	public APIException( String message, Object... args ) {
		super( String.format( message, args ) );
	}

	public APIException( Throwable exception ) { super( exception ); }

	// Delegates with status.value(); for example, HttpStatus.NOT_FOUND becomes 404.
	public APIException( String message, HttpStatus status ) {
		this( message, status.value() );
	}

	public APIException( String message, int httpErrorCode ) {
		super( message );
		this.httpErrorCode = httpErrorCode;
	}

	public APIException( String message, int httpErrorCode, Object payload ) {
		this( message, httpErrorCode );
		this.payload = payload;
	}

	public APIException( String message, int httpErrorCode, Throwable cause ) {
		super( message, cause );
		this.httpErrorCode = httpErrorCode;
	}

	public APIException( String message ) {
		super( message );
	}

	public APIException( String message, int httpErrorCode, int apiErrorCode ) {
		super( message );
		this.httpErrorCode = httpErrorCode;
		this.apiErrorCode = apiErrorCode;
	}

	// The list is stored as given, so later addErrorMessage calls append to the caller's own list.
	public APIException( String message, int httpErrorCode, int apiErrorCode, List<APILogMessage> logMessages ) {
		super( message );
		this.httpErrorCode = httpErrorCode;
		this.apiErrorCode = apiErrorCode;
		this.logMessages = logMessages;
	}

	public APIException(
		String message, int httpErrorCode, int apiErrorCode, List<APILogMessage> logMessages, Map<String,
		LinkedList<String>> fieldErrors
	) {
		this( message, httpErrorCode, apiErrorCode, logMessages );
		this.setFieldErrors( fieldErrors );
	}

	public String getResult() {
		return result;
	}

	public void setResult( String result ) {
		this.result = result;
	}

	public void setLocale( Locale locale ) {
		this.locale = locale;
	}

	@XmlTransient
	public Locale getLocale() {
		return locale;
	}

	// Excluded from XML output by @XmlTransient.
	@XmlTransient
	public int getHttpErrorCode() {
		return httpErrorCode;
	}

	public APIException setHttpErrorCode( int httpErrorCode ) {
		this.httpErrorCode = httpErrorCode;
		return this;
	}

	@XmlElement
	public int getApiErrorCode() {
		return apiErrorCode;
	}

	public APIException setApiErrorCode( int errorCode ) {
		this.apiErrorCode = errorCode;
		return this;
	}

	@XmlElement
	public Object getPayload() {
		return payload;
	}

	public APIException setPayload( Object payload ) {
		this.payload = payload;
		return this;
	}

	// Under property access this getter's name makes the log messages serialize as errorMessages,
	// matching propOrder.
	@XmlElement
	public List<APILogMessage> getErrorMessages() {
		return logMessages;
	}

	public void setErrorMessages( List<APILogMessage> errorMessages ) {
		this.logMessages = errorMessages;
	}

	@XmlElement
	@JsonProperty
	public Map<String, LinkedList<String>> getFieldErrors() {
		return fieldErrors;
	}

	@Override
	@XmlTransient
	public synchronized Throwable getCause() {
		return super.getCause();
	}

	// Each key goes through replaceOnce of properties[ with properties-, then removal of ], ' and
	// [; the value list is stored by reference. Existing entries stay, and keys that end up
	// identical overwrite one another, so the last one iterated wins. A null map throws
	// NullPointerException.
	public APIException setFieldErrors( Map<String, LinkedList<String>> fieldErrors ) {
		for ( String key : fieldErrors.keySet() ) {
			this.fieldErrors.put(
				StringMethods.remove(
					StringMethods.remove(
						StringMethods.remove( StringMethods.replaceOnce( key, "properties[", "properties-" ), "]" ),
						"'"
					),
					"["
				),
				fieldErrors.get( key )
			);
		}
		return this;
	}

	public @JsonIgnore
	APIException setFieldErrors( BindingResult result ) {
		// messageSource.get() is only called inside the loop, so a BindingResult with no field
		// errors never consults the application context.
		Supplier<MessageSource> messageSource = BeanSupplier.memoized(
			MessageSource.class,
			WebApplicationContextHolder.supplier()
		);

		Locale locale = this.getLocale();
		if ( locale == null )
			locale = Locale.getDefault();

		// Multimaps.index groups errors by field name and keeps their order within each field, so
		// a field with two errors yields two list entries.
		Multimap<String, FieldError> fieldErrors = Multimaps.index(
			result.getFieldErrors(),
			fieldError -> fieldError.getField()
		);

		// Going through addFieldError applies the same text cleanup to each resolved message,
		// while the field name is stored unchanged.
		for ( Map.Entry<String, FieldError> entry : fieldErrors.entries() )
			addFieldError(
				entry.getKey(),
				messageSource.get().getMessage( entry.getValue(), locale )
			);

		return this;
	}

	public APIException addErrorMessage( String errorMessage ) {
		// A null message throws NullPointerException from toString(), and every entry added here
		// has type ERROR.
		logMessages.add( new APILogMessage( APILogMessageType.ERROR, errorMessage.toString() ) );
		return this;
	}

	public APIException addFieldError( String name, String error ) {
		// computeIfAbsent creates the list on first use, so repeated errors for one field
		// accumulate rather than replace each other.
		List<String> fieldErrorList = this.fieldErrors.computeIfAbsent( name, k -> new LinkedList<>() );
		fieldErrorList.add( StringMethods.remove(
			StringMethods.remove(
				StringMethods.remove(
					StringMethods.replaceOnce( error, "properties[", "properties-" ),
					"]"
				), "'"
			), "[" ) );
		return this;
	}

	@Override
	@XmlElement
	public String getMessage() {
		return super.getMessage();
	}

	@Override
	public String toString() {
		// Starts from RuntimeException.toString(), which is the class name plus message, then adds
		// one line per log message and per field error message.
		String string = super.toString();

		if ( this.logMessages != null )
			for ( APILogMessage logMessage : this.logMessages )
				string += "\n Log Message: " + logMessage.getMessage();

		if ( this.fieldErrors != null )
			for ( Map.Entry<String, LinkedList<String>> entry : this.fieldErrors.entrySet() )
				for ( String fieldErrorMessage : entry.getValue() )
					string += "\n Field Error ( " + entry.getKey() + " ):" + fieldErrorMessage;

		return string;
	}

	// Always returns an empty array, so callers reading frames through this method see none.
	@Override
	public StackTraceElement[] getStackTrace() {
		return new StackTraceElement[0];
	}
}
