/*
 * Converts objects to and from XML and JSON using two XStream instances, one for XML and one built
 * on Jettison for JSON, both set up with XStream's default security. Before each conversion, the
 * target class's annotations are registered on both instances and its type hierarchy is permitted,
 * once per class, tracked in a static set. The instances and the set are static, so every
 * converter object shares them, and constructing a new converter replaces both instances and
 * empties the set.
 */
package io.toro.martini.xml.xstream;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.json.JettisonMappedXmlDriver;


import io.toro.martini.xml.XMLObjectConverter;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class XStreamObjectConverter extends XMLObjectConverter {

	//
	// Properties
	//
	private static XStream xstream;
	/**
	 * Reads and writes JSON through Jettison, so its output follows XStream's element model rather
	 * than Jackson's conventions.
	 */
	private static XStream jsonXStream;

	//
	// Configuration
	//
	public XStreamObjectConverter() {	xstream = new XStream();
		
		XStream.setupDefaultSecurity(xstream);
		// Elements named document-types are skipped when reading XML and are not mapped to any
		// field.
		xstream.ignoreUnknownElements("document-types");
		
		jsonXStream = new XStream(new JettisonMappedXmlDriver());
		XStream.setupDefaultSecurity(jsonXStream);
		// The new instances hold no registrations yet, so the shared set is emptied to make
		// annotateClass register every class again.
		annotatedClasses.clear();
	}
	
	private static Set<Class> annotatedClasses = new HashSet<Class>();
	
	private void annotateClass(Class clazz) {
		if (!annotatedClasses.contains(clazz)) {
			xstream.processAnnotations(new Class[] {clazz});
			jsonXStream.processAnnotations(new Class[] {clazz});
			// Under the default security setup, only types allowed here or by XStream's built-in
			// rules can be read back, so the class and its subtypes are permitted.
			xstream.allowTypeHierarchy(clazz);
			jsonXStream.allowTypeHierarchy(clazz);
			
			annotatedClasses.add(clazz);
		}
	}

	//
	// Conversion
	//	
	@Override
	public <T> T from(Type type, String xml, Class<T> clazz) {
		annotateClass(clazz);
		
		if (type == Type.XML) {
			// The class is used only for registration; the returned object's type comes from the
			// XML itself and is cast unchecked, so a mismatch shows up as a ClassCastException at
			// the caller.
			return (T) xstream.fromXML(xml);
		}
		else {
			return (T) jsonXStream.fromXML(xml);
		}
	}
	
	@Override
	public <T> T from(Type type, Reader reader, Class<T> clazz) {
		annotateClass(clazz);
		
		if (type == Type.XML) {
			return (T) xstream.fromXML(reader);
		}
		else {
			return (T) jsonXStream.fromXML(reader);
		}
	}
	
	@Override
	public <T> T from(Type type, InputStream input, Class<T> clazz) {
		annotateClass(clazz);
		
		if (type == Type.XML) {
			return (T) xstream.fromXML(input);
		}
		else {
			return (T) jsonXStream.fromXML(input);
		}
	}
	
	@Override
	public <T> T from(Type type, URL url, Class<T> clazz) {
		annotateClass(clazz);
		
		if (type == Type.XML) {
			return (T) xstream.fromXML(url);
		}
		else {
			return (T) jsonXStream.fromXML(url);
		}
	}

	@Override
	public <T> T from(Type type, File file, Class<T> clazz) {
		annotateClass(clazz);
		
		if (type == Type.XML) {
			return (T) xstream.fromXML(file);
		}
		else {
			return (T) jsonXStream.fromXML(file);
		}
	}
	
	@Override
	public String to(Type type, Object obj) {
		annotateClass(obj.getClass());
		
		if (type == Type.XML) {
			return xstream.toXML(obj);
		}
		else {
			return jsonXStream.toXML(obj);
		}
	}
	
	@Override
	public void to(Type type, Object obj, Writer out) {
		annotateClass(obj.getClass());
			
		if (type == Type.XML) {
			xstream.toXML(obj, out);
		}
		else {
			jsonXStream.toXML(obj, out);
		}
	}
	
	@Override
	public void to(Type type, Object obj, OutputStream out) {
		annotateClass(obj.getClass());

		if (type == Type.XML) {
			xstream.toXML(obj, out);
		}
		else {
			jsonXStream.toXML(obj, out);
		}
	}

	//
	// Cache Management
	//
	@Override
	public void clearCaches() {
		// Only the set is emptied; registrations already made on the XStream instances remain, and
		// later calls repeat them.
		annotatedClasses.clear();
	}
}
