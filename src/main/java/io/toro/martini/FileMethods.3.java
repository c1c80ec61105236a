package io.toro.martini;
import com.google.common.io.Files;

import io.toro.ast.docs.annotation.AutoDocs;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.LineIterator;

// Static helpers that read streams, readers, strings, byte arrays, URIs, URLs and URL
// connections into bytes, chars, strings and line iterators, and that wrap strings and
// char sequences as input streams. Each helper delegates to the matching IOUtils method.
@AutoDocs(
  classes = {
    IOUtils.class,
    FileUtils.class,
    Files.class
  }
)
public final class FileMethods {
	
	@GloopParameter("the requested byte array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets contents of an <code>InputStream</code> as a <code>byte[]</code>.\n"
			+ "Use this method instead of <code>toByteArray(InputStream)</code>\n"
			+ "when <code>InputStream</code> size is known.\n"
			+ "<b>NOTE:</b> the method checks that the length can safely be cast to an int without truncation\n"
			+ "before using {@link IOUtils#toByteArray(java.io.InputStream, int)} to read into the byte array.\n"
			+ "(Arrays can have no more than Integer.MAX_VALUE entries anyway)"
		)
	public static byte[] toByteArray(
		@GloopParameter(name="input", value="the <code>InputStream</code> to read from") InputStream stream, 
		@GloopParameter(name="size", value="the size of <code>InputStream</code>") long size) 
		throws IOException {
		return IOUtils.toByteArray(stream, size);
	}
	
	@GloopParameter("the requested byte array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of an <code>InputStream</code> as a <code>byte[]</code>.\n"
			+ "Use this method instead of <code>toByteArray(InputStream)</code>\n"
			+ "when <code>InputStream</code> size is known"
		)
	public static byte[] toByteArray(
		@GloopParameter(name="input", value="the <code>InputStream</code> to read from") InputStream stream,
		@GloopParameter(name="size", value="the size of <code>InputStream</code>") int size) 
		throws IOException {
		return IOUtils.toByteArray(stream, size);
	}
		
	@GloopParameter("the requested byte array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of a <code>Reader</code> as a <code>byte[]</code>\n"
			+ "using the default character encoding of the platform.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedReader</code>."
		)
	public static byte[] toByteArray(
		@GloopParameter(name="input", value="the <code>Reader</code> to read from") Reader reader) 
		throws IOException {
		return IOUtils.toByteArray(reader);
	}
	
	@GloopParameter("the requested byte array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of a <code>Reader</code> as a <code>byte[]</code>\n"
			+ "using the specified character encoding.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedReader</code>."
	)
	public static byte[] toByteArray(
		@GloopParameter(name="input", value="the <code>Reader</code> to read from") Reader reader,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") Charset charset) 
		throws IOException {
		return IOUtils.toByteArray(reader, charset);
	}
	
	@GloopParameter("the requested byte array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of a <code>Reader</code> as a <code>byte[]</code>\n"
			+ "using the specified character encoding.\n" 
			+ "<p>\n"
			+ "Character encoding names can be found at\n" 
			+ "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedReader</code>."
		)
	public static byte[] toByteArray(
		@GloopParameter(name="input", value="the <code>Reader</code> to read from") Reader reader,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") String encoding) 
		throws IOException {
		return IOUtils.toByteArray(reader, encoding);
	}
	
	@GloopParameter("the requested byte array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of a <code>String</code> as a <code>byte[]</code>\n"
			+ "using the default character encoding of the platform.\n" 
			+ "<p>\n"
			+ "This is the same as {@link String#getBytes()}."
	)
	public static byte[] toByteArray(
		@GloopParameter(name="input", value="the <code>String</code> to convert") String input) 
		throws IOException {
		return IOUtils.toByteArray(input);
	}
	
	@GloopParameter("the requested byte array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of a <code>URI</code> as a <code>byte[]</code>."
		)
	public static byte[] toByteArray(
		@GloopParameter(name="uri", value="the <code>URI</code> to read") URI uri) 
		throws IOException {
		return IOUtils.toByteArray(uri);
	}
	
	@GloopParameter("the requested byte array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of a <code>URL</code> as a <code>byte[]</code>."
		)
	public static byte[] toByteArray(
		@GloopParameter(name="url", value="the <code>URL</code> to read") URL url) 
		throws IOException {
		return IOUtils.toByteArray(url);
	}
	
	@GloopParameter("the requested byte array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of a <code>URLConnection</code> as a <code>byte[]</code>."
		)
	public static byte[] toByteArray(
		@GloopParameter(name="urlConn", value="the <code>URLConnection</code> to read") URLConnection connection) 
		throws IOException {
		return IOUtils.toByteArray(connection);
	}
	
		
	
	@GloopParameter("the requested character array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of an <code>InputStream</code> as a character array\n"
			+ "using the default character encoding of the platform.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedInputStream</code>."
	)
	public static char[] toCharArray(
		@GloopParameter(name="is", value="the <code>InputStream</code> to read from") InputStream stream) 
		throws IOException {
		return IOUtils.toCharArray(stream);
	}
	
	@GloopParameter("the requested character array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of an <code>InputStream</code> as a character array\n"
			+ "using the specified character encoding.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedInputStream</code>."
		)
	public static char[] toCharArray(
		@GloopParameter(name="is", value="the <code>InputStream</code> to read from") InputStream stream,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") Charset charset) 
		throws IOException {
		return IOUtils.toCharArray(stream, charset);
	}
	
	@GloopParameter("the requested character array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of an <code>InputStream</code> as a character array\n"
			+ "using the specified character encoding.\n" 
			+ "<p>\n"
			+ "Character encoding names can be found at\n" 
			+ "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedInputStream</code>."
		)
	public static char[] toCharArray(
		@GloopParameter(name="is", value="the <code>InputStream</code> to read from") InputStream stream,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") String encoding) 
		throws IOException {
		return IOUtils.toCharArray(stream, encoding);
	}
	
	@GloopParameter("the requested character array")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of a <code>Reader</code> as a character array.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedReader</code>."
		)
	public static char[] toCharArray(
		@GloopParameter(name="input", value="the <code>Reader</code> to read from") Reader reader) 
		throws IOException {
		return IOUtils.toCharArray(reader);
	}
	
	
		
	@GloopParameter("the requested String")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of an <code>InputStream</code> as a String\n"
			+ "using the default character encoding of the platform.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedInputStream</code>."
		)
	public static String toString(
		@GloopParameter(name="input", value="the <code>InputStream</code> to read from") InputStream stream) 
		throws IOException {
		return IOUtils.toString(stream);
	}
	
	@GloopParameter("the requested String")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of an <code>InputStream</code> as a String\n"
			+ "using the specified character encoding.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedInputStream</code>.\n"
			+ "</p>"
	)
	public static String toString(
		@GloopParameter(name="input", value="the <code>InputStream</code> to read from") InputStream stream,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") Charset charset) 
		throws IOException {
		return IOUtils.toString(stream, charset);
	}
	
	
	@GloopParameter("the requested String")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of an <code>InputStream</code> as a String\n"
			+ "using the specified character encoding.\n" 
			+ "<p>\n"
			+ "Character encoding names can be found at\n" 
			+ "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedInputStream</code>."
		)
	public static String toString(
		@GloopParameter(name="input", value="the <code>InputStream</code> to read from") InputStream stream,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") String encoding) 
		throws IOException {
		return IOUtils.toString(stream, encoding);
	}
	
	@GloopParameter("the requested String")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of a <code>Reader</code> as a String.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedReader</code>."
		)
	public static String toString(
		@GloopParameter(name="input", value="the <code>Reader</code> to read from") Reader reader) 
		throws IOException {
		return IOUtils.toString(reader);
	}
	
	@GloopParameter("The contents of the URL as a String.")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents at the given URI."
	)
	public static String toString(
		@GloopParameter(name="uri", value="The URI source.") URI uri) throws IOException {
			return IOUtils.toString(uri);
	}
	
	@GloopParameter("The contents of the URL as a String.")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents at the given URI."
	)
	public static String toString(
		@GloopParameter(name="uri", value="The URI source.") URI uri, 
		@GloopParameter(name="encoding", value="The encoding name for the URL contents.") Charset charset) throws IOException {
			return IOUtils.toString(uri, charset);
	}
	
	@GloopParameter("The contents of the URL as a String.")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents at the given URI."
	)
	public static String toString(
		@GloopParameter(name="uri", value="The URI source.") URI uri, 
		@GloopParameter(name="encoding", value="The encoding name for the URL contents.") String encoding) throws IOException {
			return IOUtils.toString(uri, encoding);
	}
	
	@GloopParameter("The contents of the URL as a String.")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents at the given URL."
	)
	public static String toString(
		@GloopParameter(name="url", value="The URL source.") URL url) throws IOException {
			return IOUtils.toString(url);
	}
	
	@GloopParameter("The contents of the URL as a String.")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents at the given URL."
	)
	public static String toString(
		@GloopParameter(name="url", value="The URL source.") URL url, 
		@GloopParameter(name="encoding", value="The encoding name for the URL contents.") Charset charset) throws IOException {
			return IOUtils.toString(url, charset);
	}
	
	@GloopParameter("The contents of the URL as a String.")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents at the given URL."
	)
	public static String toString(
		@GloopParameter(name="url", value="The URL source.") URL url, 
		@GloopParameter(name="encoding", value="The encoding name for the URL contents.") String encoding) throws IOException {
			return IOUtils.toString(url, encoding);
	}
	
	@GloopParameter("the requested String")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of a <code>byte[]</code> as a String\n"
			+ "using the default character encoding of the platform.")
	public static String toString(
		@GloopParameter(name="input", value="the byte array to read from") byte[] input) 
		throws IOException {
		return IOUtils.toString(input);
	}
	
	@GloopParameter("the requested String")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of a <code>byte[]</code> as a String\n"
			+ "using the specified character encoding.\n" 
			+ "<p>\n"
			+ "Character encoding names can be found at\n" 
			+ "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>."
		)
	public static String toString(
		@GloopParameter(name="input", value="the byte array to read from") byte[] input,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") String encoding) 
		throws IOException {
		return IOUtils.toString(input, encoding);
	}
	

	@GloopParameter("the list of Strings, never null")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of an <code>InputStream</code> as a list of Strings,\n"
			+ "one entry per line, using the default character encoding of the platform.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedInputStream</code>."
		)
	public static List<String> readLines(
		@GloopParameter(name="input", value="the <code>InputStream</code> to read from, not null") InputStream stream) 
		throws IOException {
		return IOUtils.readLines(stream);
	}
	
	@GloopParameter("the list of Strings, never null")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of an <code>InputStream</code> as a list of Strings,\n"
			+ "one entry per line, using the specified character encoding.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedInputStream</code>."
	)
	public static List<String> readLines(
		@GloopParameter(name="input", value="the <code>InputStream</code> to read from, not null") InputStream stream,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") Charset charset) 
		throws IOException {
		return IOUtils.readLines(stream, charset);
	}
	
	@GloopParameter("the list of Strings, never null")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of an <code>InputStream</code> as a list of Strings,\n"
			+ "one entry per line, using the specified character encoding.\n" 
			+ "<p>\n"
			+ "Character encoding names can be found at\n" 
			+ "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedInputStream</code>."
		)
	public static List<String> readLines(
		@GloopParameter(name="input", value="the <code>InputStream</code> to read from, not null") InputStream stream,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") String encoding) 
		throws IOException {
		return IOUtils.readLines(stream, encoding);
	}
	
	@GloopParameter("the list of Strings, never null")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Gets the contents of a <code>Reader</code> as a list of Strings,\n"
			+ "one entry per line.\n" 
			+ "<p>\n"
			+ "This method buffers the input internally, so there is no need to use a\n"
			+ "<code>BufferedReader</code>."
	)
	public static List<String> readLines(
		@GloopParameter(name="input", value="the <code>Reader</code> to read from, not null") Reader reader) 
		throws IOException {
		return IOUtils.readLines(reader);
	}
	
	@GloopParameter("an Iterator of the lines in the reader, never null")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Returns an Iterator for the lines in a <code>Reader</code>.\n" 
			+ "<p>\n"
			+ "<code>LineIterator</code> holds a reference to the open\n"
			+ "<code>Reader</code> specified here. When you have finished with the\n"
			+ "iterator you should close the reader to free internal resources.\n" 
			+ "This can be done by closing the reader directly, or by calling\n"
			+ "{@link LineIterator#close()} or {@link LineIterator#closeQuietly(LineIterator)}.\n" 
			+ "<p>\n" 
			+ "The recommended usage pattern is:\n" 
			+ "<pre>\n" 
			+ "try {\n" 
			+ "  LineIterator it = IOUtils.lineIterator(reader);\n" 
			+ "  while (it.hasNext()) {\n" 
			+ "    String line = it.nextLine();\n" 
			+ "    /// do something with line\n" 
			+ "  }\n" 
			+ "} finally {\n"
			+ "  IOUtils.closeQuietly(reader);\n" 
			+ "}\n"
			+ "</pre>"
		)
	public static LineIterator lineIterator(
		@GloopParameter(name="reader", value="the <code>Reader</code> to read from, not null") Reader reader) {
		return IOUtils.lineIterator(reader);
	}
	
	@GloopParameter("an Iterator of the lines in the reader, never null")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Returns an Iterator for the lines in an <code>InputStream</code>, using\n"
			+ "the character encoding specified (or default encoding if null).\n" 
			+ "<p>\n"
			+ "<code>LineIterator</code> holds a reference to the open\n"
			+ "<code>InputStream</code> specified here. When you have finished with\n"
			+ "the iterator you should close the stream to free internal resources.\n" 
			+ "This can be done by closing the stream directly, or by calling\n"
			+ "{@link LineIterator#close()} or {@link LineIterator#closeQuietly(LineIterator)}.\n" 
			+ "<p>\n" 
			+ "The recommended usage pattern is:\n" 
			+ "<pre>\n" 
			+ "try {\n" 
			+ "  LineIterator it = IOUtils.lineIterator(stream, charset);\n" 
			+ "  while (it.hasNext()) {\n" 
			+ "    String line = it.nextLine();\n" 
			+ "    /// do something with line\n" 
			+ "  }\n" 
			+ "} finally {\n"
			+ "  IOUtils.closeQuietly(stream);\n" 
			+ "}\n"
			+ "</pre>"
		)
	public static LineIterator lineIterator(
		@GloopParameter(name="input", value="the <code>InputStream</code> to read from, not null") InputStream stream, 
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") Charset charset) throws IOException {
		return IOUtils.lineIterator(stream, charset);
	}
	
	@GloopParameter("an Iterator of the lines in the reader, never null")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Returns an Iterator for the lines in an <code>InputStream</code>, using\n"
			+ "the character encoding specified (or default encoding if null).\n" 
			+ "<p>\n"
			+ "<code>LineIterator</code> holds a reference to the open\n"
			+ "<code>InputStream</code> specified here. When you have finished with\n"
			+ "the iterator you should close the stream to free internal resources.\n" 
			+ "This can be done by closing the stream directly, or by calling\n"
			+ "{@link LineIterator#close()} or {@link LineIterator#closeQuietly(LineIterator)}.\n" 
			+ "<p>\n" 
			+ "The recommended usage pattern is:\n" 
			+ "<pre>\n" 
			+ "try {\n" 
			+ "  LineIterator it = IOUtils.lineIterator(stream, \"UTF-8\");\n" 
			+ "  while (it.hasNext()) {\n" 
			+ "    String line = it.nextLine();\n" 
			+ "    /// do something with line\n" 
			+ "  }\n" 
			+ "} finally {\n"
			+ "  IOUtils.closeQuietly(stream);\n" 
			+ "}\n"
			+ "</pre>"
		)
	public static LineIterator lineIterator(
		@GloopParameter(name="input", value="the <code>InputStream</code> to read from, not null") InputStream stream, 
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") String encoding) 
		throws IOException {
		return IOUtils.lineIterator(stream, encoding);
	}

	@GloopParameter("an input stream")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Converts the specified CharSequence to an input stream, encoded as bytes\n"
			+ "using the default character encoding of the platform."
		)
	public static InputStream toInputStream(
		@GloopParameter(name="input", value="the CharSequence to convert") CharSequence sequence) 
		{
		return IOUtils.toInputStream(sequence);
	}
	
	@GloopParameter("an input stream")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Converts the specified CharSequence to an input stream, encoded as bytes\n"
			+ "using the specified character encoding."
		)
	public static InputStream toInputStream(
		@GloopParameter(name="input", value="the CharSequence to convert") CharSequence sequence,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") Charset charset) 
		{
		return IOUtils.toInputStream(sequence, charset);
	}
	
	@GloopParameter("an input stream")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Converts the specified CharSequence to an input stream, encoded as bytes\n"
			+ "using the specified character encoding.\n" 
			+ "<p>\n"
			+ "Character encoding names can be found at\n" 
			+ "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>."
		)
	public static InputStream toInputStream(
		@GloopParameter(name="input", value="the CharSequence to convert") CharSequence sequence,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") String encoding)
		throws IOException {
		return IOUtils.toInputStream(sequence, encoding);
	}

	@GloopParameter("an input stream")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Converts the specified string to an input stream, encoded as bytes\n"
			+ "using the default character encoding of the platform."
		)
	public static InputStream toInputStream(
		@GloopParameter(name="input", value="the string to convert") String input) 
		{
		return IOUtils.toInputStream(input);
	}
	
	@GloopParameter("an input stream")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Converts the specified string to an input stream, encoded as bytes\n"
			+ "using the specified character encoding."
		)
	public static InputStream toInputStream(
		@GloopParameter(name="input", value="the string to convert") String input,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") Charset charset)
		{
		return IOUtils.toInputStream(input, charset);
	}
	
	@GloopParameter("an input stream")
	@Generated(methodClass=IOUtils.class)
	@GloopComment( "Converts the specified string to an input stream, encoded as bytes\n"
			+ "using the specified character encoding.\n" 
			+ "<p>\n"
			+ "Character encoding names can be found at\n" 
			+ "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>."
		)
	public static InputStream toInputStream(
		@GloopParameter(name="input", value="the string to convert") String input,
		@GloopParameter(name="encoding", value="the encoding to use, null means platform default") String encoding) 
		throws IOException {
		return IOUtils.toInputStream(input, encoding);
	}
	
}
