/*
 * Abstract converter between objects and XML or JSON text. Subclasses implement the from and to
 * methods, which take the format as a Type, for every kind of source or sink. The concrete
 * fromXML, fromJSON, toXML and toJSON helpers only fix the Type and delegate to those methods, so
 * a subclass changes behaviour by implementing the abstract methods alone.
 */
package io.toro.martini.xml;

import io.toro.martini.exception.ToroException;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.URL;

/**
 * Converts objects to and from XML or JSON. The implementation is named by the property
 * objectConverter.class and built through its public no-arg constructor.
 */
public abstract class XMLObjectConverter {

	/**
	 * Chooses the text format, so the same from or to call serves both XML and JSON.
	 */
	public enum Type { XML, JSON }

	/**
	 * The five from overloads differ only in where the text comes from: a string, a reader, a byte
	 * stream, a URL or a file. clazz names the type of the result.
	 */
	public abstract <T> T from(Type type, String text, Class<T> clazz) throws ToroException;

	public abstract <T> T from(Type type, Reader reader, Class<T> clazz) throws ToroException;

	public abstract <T> T from(Type type, InputStream input, Class<T> clazz) throws ToroException;

	public abstract <T> T from(Type type, URL url, Class<T> clazz) throws ToroException;

	public abstract <T> T from(Type type, File file, Class<T> clazz) throws ToroException;

	/**
	 * Returns the text as a string; the two overloads below write it to a given Writer or
	 * OutputStream instead.
	 */
	public abstract String to(Type type, Object obj) throws ToroException;

	public abstract void to(Type type, Object obj, Writer out) throws ToroException;

	public abstract void to(Type type, Object obj, OutputStream out) throws ToroException;

	public abstract void clearCaches();

	/**
	 * Fixes Type.JSON and uses the string-returning to overload.
	 */
	public String toJSON(Object obj) throws ToroException {
		return to(Type.JSON, obj);
	}

	public String toXML(Object obj) throws ToroException {
		return to(Type.XML, obj);
	}

	public <T> T fromXML(String xml, Class<T> clazz) throws ToroException {
		return from(Type.XML, xml, clazz);
	}

	public <T> T fromXML(File file, Class<T> clazz) throws ToroException {
		return from(Type.XML, file, clazz);
	}

	public <T> T fromXML(InputStream input, Class<T> clazz) throws ToroException {
		return from(Type.XML, input, clazz);
	}

	public <T> T fromXML(Reader reader, Class<T> clazz) throws ToroException {
		return from(Type.XML, reader, clazz);
	}

	public <T> T fromXML(URL url, Class<T> clazz) throws ToroException {
		return from(Type.XML, url, clazz);
	}

	public <T> T fromJSON(String json, Class<T> clazz) throws ToroException {
		return from(Type.JSON, json, clazz);
	}

	public <T> T fromJSON(File file, Class<T> clazz) throws ToroException {
		return from(Type.JSON, file, clazz);
	}

	public <T> T fromJSON(InputStream input, Class<T> clazz) throws ToroException {
		return from(Type.JSON, input, clazz);
	}

	public <T> T fromJSON(Reader reader, Class<T> clazz) throws ToroException {
		return from(Type.JSON, reader, clazz);
	}

	public <T> T fromJSON(URL url, Class<T> clazz) throws ToroException {
		return from(Type.JSON, url, clazz);
	}
}
