/*
 * Turns objects into XML or JSON text and back, choosing the engine per class: Jackson for JSON,
 * JAXB for XML classes marked XmlRootElement but not XStreamAlias, and a single shared XStream for
 * all other XML. Every from/to overload applies the same routing and wraps any failure in
 * ToroException. The cacheMarshaller supplier decides whether JAXB marshallers, JAXB unmarshallers
 * and XStream annotation processing are kept per class or redone on each call. clearCaches empties
 * all three caches and flushes the XStream mapper cache. configureXStream exposes the shared
 * XStream instance so callers can add their own setup to it.
 */
package io.toro.martini.xml.xstream;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.io.json.JettisonMappedXmlDriver;
import com.thoughtworks.xstream.mapper.CachingMapper;
import com.thoughtworks.xstream.mapper.Mapper;

import io.toro.martini.exception.ToroException;
import io.toro.martini.jackson.ESBJacksonProvider;
import io.toro.martini.util.ApplicationLogger;
import io.toro.martini.xml.XMLObjectConverter;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.io.IOUtils;
import org.codehaus.jettison.mapped.Configuration;

/**
 * Converts objects to and from XML via JAXB or XStream, and to and from JSON via Jackson
 */
public class JaxbXstreamJacksonObjectConverter extends XMLObjectConverter {

	//
	// Properties
	//
	private Set<Class> annotatedClasses = new HashSet<Class>();
	/**
	 * Only clearCaches writes to this logger.
	 */
	protected final ApplicationLogger logger = new ApplicationLogger(this.getClass());
	/**
	 * Keyed by the exact runtime class, so a subclass gets its own JAXB context and marshaller.
	 */
	private Map<Class, Marshaller> marshallers = null;
	private Map<Class, Unmarshaller> unmarshallers = null;
	/**
	 * One instance serves every XStream conversion and the Jettison JSON fallback, so aliases and
	 * converters registered on it apply everywhere.
	 */
	private XStream xstream;
	
	//
	// JavaBean Configuration
	//
	private BooleanSupplier cacheMarshaller = () -> true;	
	/**
	 * Read when a marshaller is built and on each JSON write, so with caching on, changing it
	 * later does not affect marshallers already cached.
	 */
	private BooleanSupplier prettyPrint = () -> true;

	//
	// Configuration
	//	
	public JaxbXstreamJacksonObjectConverter() {		
		// The maps are plain HashMaps with no locking, so caching assumes calls are not made from
		// several threads at once.
		marshallers = new HashMap<Class, Marshaller>();
		unmarshallers = new HashMap<Class, Unmarshaller>();

		xstream = new XStream();
	}

	public void setCacheMarshaller(BooleanSupplier cacheMarshaller) {
		this.cacheMarshaller = cacheMarshaller;
	}

	public void setPrettyPrint(BooleanSupplier prettyPrint) {
		this.prettyPrint = prettyPrint;
	}

	/**
	 * The consumer works on the live instance, so its settings also apply to every later
	 * conversion.
	 */
	public void configureXStream(Consumer<XStream> xstreamConsumer) {
		xstreamConsumer.accept(xstream);
	}

	//
	// XMLObject Enhancements
	//	
	private void annotateClass(Class clazz) {
		// With caching on, annotations are processed only the first time a class is seen after
		// construction or clearCaches; with caching off, they are processed on every conversion.
		if (cacheMarshaller.getAsBoolean()) {
			if (!annotatedClasses.contains(clazz)) {
				xstream.processAnnotations(clazz);
				
				annotatedClasses.add(clazz);
			}
		}
		else {
			xstream.processAnnotations(clazz);
		}
	}

	private Marshaller getMarshaller(Class clazz) throws JAXBException {
		// A cache miss builds a new JAXBContext for the class, which is the costly step this map
		// avoids repeating.
		if (cacheMarshaller.getAsBoolean()) {
			Marshaller marshaller = marshallers.get(clazz);

			if (marshaller == null) {
				JAXBContext jaxbContext = JAXBContext.newInstance(clazz);

				marshaller = jaxbContext.createMarshaller();
				
				if (prettyPrint.getAsBoolean()) {
					marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
				}

				marshallers.put(clazz, marshaller);
			}

			return marshaller;
		}
		else {
			// Without caching, a new context and marshaller are built on every call and nothing is
			// stored.
			JAXBContext jaxbContext = JAXBContext.newInstance(clazz);

			Marshaller marshaller = jaxbContext.createMarshaller();

			if (prettyPrint.getAsBoolean()) {
				marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
			}

			return marshaller;
		}
	}

	private Unmarshaller getUnmarshaller(Class clazz) throws JAXBException {
		if (cacheMarshaller.getAsBoolean()) {
			Unmarshaller unmarshaller = unmarshallers.get(clazz);

			if (unmarshaller == null) {
				JAXBContext jaxbContext = JAXBContext.newInstance(clazz);

				// Unlike marshallers, unmarshallers get no extra properties, so prettyPrint has no
				// effect on them.
				unmarshaller = jaxbContext.createUnmarshaller();


				unmarshallers.put(clazz, unmarshaller);
			}

			return unmarshaller;
		}
		else {
			JAXBContext jaxbContext = JAXBContext.newInstance(clazz);

			return jaxbContext.createUnmarshaller();
		}
	}

	//
	// Conversion
	//	
	@Override
	public <T> T from(Type type, String xml, Class<T> clazz) throws ToroException {
		try {
			if (type == Type.JSON) {
				// The JSON path ignores the JAXB and XStream annotations and relies on the shared
				// Jackson mapper.
				return ESBJacksonProvider.getMapper().readValue(xml, clazz);
			}
			else {
				// A class carrying both XmlRootElement and XStreamAlias goes to XStream, so
				// XStreamAlias takes precedence.
				if (clazz.isAnnotationPresent(XmlRootElement.class) 
					&& !clazz.isAnnotationPresent(XStreamAlias.class)) {
					return (T) getUnmarshaller(clazz).unmarshal(new StringReader(xml));
				}	
				else {
					annotateClass(clazz);
					
					// The target class needs an accessible no-argument constructor; XStream fills
					// this instance instead of creating its own root object.
					Object target = clazz.newInstance();
					
					return (T) xstream.fromXML(xml, target);
				}
			}
		}
		catch (Exception ex) {
			// Every failure, including JSON parse errors and reflection errors, reaches the caller
			// as ToroException.
			throw new ToroException(ex);
		}
	}
	
	@Override
	public <T> T from(Type type, Reader reader, Class<T> clazz) throws ToroException {
		try {
			if (type == Type.JSON) {
				return ESBJacksonProvider.getMapper().readValue(reader, clazz);
			}
			else {
				if (clazz.isAnnotationPresent(XmlRootElement.class) 
					&& !clazz.isAnnotationPresent(XStreamAlias.class)) {
					return (T) getUnmarshaller(clazz).unmarshal(reader);
				}	
				else {
					annotateClass(clazz);
					
					Object target = clazz.newInstance();
					
					return (T) xstream.fromXML(reader, target);
				}
			}
		}
		catch (Exception ex) {
			throw new ToroException(ex);
		}
	}
	
	@Override
	public <T> T from(Type type, InputStream input, Class<T> clazz) throws ToroException {
		try {
			if (type == Type.JSON) {
				return ESBJacksonProvider.getMapper().readValue(input, clazz);
			}
			else {
				if (clazz.isAnnotationPresent(XmlRootElement.class) 
					&& !clazz.isAnnotationPresent(XStreamAlias.class)) {
					return (T) getUnmarshaller(clazz).unmarshal(input);
				}	
				else {
					annotateClass(clazz);
					
					Object target = clazz.newInstance();
					
					return (T) xstream.fromXML(input, target);
				}
			}
		}
		catch (Exception ex) {
			throw new ToroException(ex);
		}
		finally {
			// Only this InputStream overload closes its source, even after a failure; the Reader
			// overload leaves closing to the caller.
			IOUtils.closeQuietly(input);
		}
	}
	
	@Override
	public <T> T from(Type type, URL url, Class<T> clazz) throws ToroException {
		try {
			if (type == Type.JSON) {
				return ESBJacksonProvider.getMapper().readValue(url, clazz);
			}
			else {
				if (clazz.isAnnotationPresent(XmlRootElement.class) 
					&& !clazz.isAnnotationPresent(XStreamAlias.class)) {
					return (T) getUnmarshaller(clazz).unmarshal(url);
				}	
				else {
					annotateClass(clazz);
					
					Object target = clazz.newInstance();
					
					return (T) xstream.fromXML(url, target);
				}
			}
		}
		catch (Exception ex) {
			throw new ToroException(ex);
		}
	}

	@Override
	public <T> T from(Type type, File file, Class<T> clazz) throws ToroException {
		try {
			if (type == Type.JSON) {
				return ESBJacksonProvider.getMapper().readValue(file, clazz);
			}
			else {
				if (clazz.isAnnotationPresent(XmlRootElement.class) 
					&& !clazz.isAnnotationPresent(XStreamAlias.class)) {
					return (T) getUnmarshaller(clazz).unmarshal(file);
				}	
				else {
					annotateClass(clazz);
					
					Object target = clazz.newInstance();
					
					return (T) xstream.fromXML(file, target);
				}
			}
		}
		catch (Exception ex) {
			throw new ToroException(ex);
		}
	}
	
	@Override
	public String to(Type type, Object obj) throws ToroException {
		try {
			if (type == Type.JSON) {
				// An instance of plain Object is written as an empty JSON string, while null
				// passes straight through to Jackson.
				if (obj != null && obj.getClass().equals(Object.class)) {
					return toJsonFailSafe("");
				}
				else {
					return toJsonFailSafe(obj);
				}
			}
			else {
				// The XML path calls getClass on obj, so a null object fails here and is rethrown
				// as ToroException.
				if (obj.getClass().isAnnotationPresent(XmlRootElement.class) 
					&& !obj.getClass().isAnnotationPresent(XStreamAlias.class)) {
					StringWriter sw = new StringWriter();
					
					getMarshaller(obj.getClass()).marshal(obj, sw);
					
					// Closing a StringWriter does not discard its contents, so toString still
					// returns the marshalled text.
					sw.close();
					
					return sw.toString();
				}
				else {
					annotateClass(obj.getClass());
					
					return xstream.toXML(obj);
				}
			}
		}
		catch (Exception ex) {
			throw new ToroException(ex);
		}
	}
	
	@Override
	public void to(Type type, Object obj, Writer out) throws ToroException {
		try {
			if (type == Type.JSON) {
				// Unlike the String overload, the Writer and OutputStream JSON paths have no
				// XStream fallback, so a Jackson failure becomes ToroException.
				if (prettyPrint.getAsBoolean()) {
					ESBJacksonProvider.getMapper().writerWithDefaultPrettyPrinter().writeValue(out, obj);
				}
				else {
					ESBJacksonProvider.getMapper().writer().writeValue(out, obj);	
				}
			}
			else {
				if (obj.getClass().isAnnotationPresent(XmlRootElement.class) 
					&& !obj.getClass().isAnnotationPresent(XStreamAlias.class)) {
					getMarshaller(obj.getClass()).marshal(obj,  out);
				}
				else {
					annotateClass(obj.getClass());
					
					xstream.toXML(obj, out);
				}
			}
		}
		catch (Exception ex) {
			throw new ToroException(ex);
		}		
	}
	
	@Override
	public void to(Type type, Object obj, OutputStream out) throws ToroException {
		try {
			if (type == Type.JSON) {
				if (prettyPrint.getAsBoolean()) {
					ESBJacksonProvider.getMapper().writerWithDefaultPrettyPrinter().writeValue(out, obj);
				}
				else {
					ESBJacksonProvider.getMapper().writer().writeValue(out, obj);	
				}				
			}
			else {			
				if (obj.getClass().isAnnotationPresent(XmlRootElement.class) 
					&& !obj.getClass().isAnnotationPresent(XStreamAlias.class)) {
					getMarshaller(obj.getClass()).marshal(obj,  out);
				}
				else {
					annotateClass(obj.getClass());
					
					xstream.toXML(obj, out);
				}
			}
		}
		catch (Exception ex) {
			throw new ToroException(ex);
		}		
	}

	/**
	 * Tries Jackson first and, on any exception, writes the object through the shared XStream with
	 * a Jettison writer, so this method itself never reports a Jackson failure.
	 */
	private String toJsonFailSafe(Object obj) {
		String jsonString;
		
		try {
			if (prettyPrint.getAsBoolean()) {
				jsonString = ESBJacksonProvider.getMapper().writerWithDefaultPrettyPrinter().writeValueAsString(obj);
			}
			else {
				jsonString = ESBJacksonProvider.getMapper().writer().writeValueAsString(obj);
			}
		}
		catch (Exception ex) {
			// Fall back to XStream's Jettison JSON writer when Jackson fails
			StringWriter buffer = new StringWriter();
			
			// The fallback uses the shared XStream, so its aliases and processed annotations shape
			// the JSON field names.
			xstream.marshal(obj, new JettisonMappedXmlDriver(new Configuration(), false).createWriter(buffer));
			
			jsonString = buffer.toString();
		}
		
		return jsonString;
	}

	//
	// Cache Management
	//
	@Override
	public void clearCaches() {
		logger.debugIfEnabled("Clearing all conversion caches");

		// Refresh caches
		Mapper mapper = xstream.getMapper();

		// Only a CachingMapper can be flushed; with any other mapper, the JAXB and annotation
		// caches are still cleared below.
		if (mapper instanceof CachingMapper) {
			((CachingMapper)mapper).flushCache();
		}
		else {
			System.err.println("XStream caches could not be flushed");
		}

		//
		// Cached JAXB context
		//
		marshallers.clear();
		// After clearing, the next conversion of each class builds a new JAXBContext and processes
		// its annotations again.
		unmarshallers.clear();

		annotatedClasses.clear();
	}
}
