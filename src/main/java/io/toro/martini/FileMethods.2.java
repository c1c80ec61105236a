package io.toro.martini;

import groovy.lang.Closure;

import io.toro.ast.docs.annotation.AutoDocs;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopHide;
import io.toro.gloop.annotation.GloopParameter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.nio.channels.Selector;
import java.nio.file.Path;
import java.util.stream.Stream;

import org.apache.commons.io.IOUtils;

@AutoDocs(
    classes = {
            org.apache.commons.io.IOUtils.class,
            org.apache.commons.io.FileUtils.class,
            com.google.common.io.Files.class
        }
)
public final class FileMethods {

	@GloopComment("Writes data from an InputStream to a destination specified.")
	public static void write(
			@GloopParameter(name = "data", value = "the inputstream to read from", allowNull = false)
			InputStream data, 
			@GloopParameter(name = "file", value = "filePath in string", allowNull = false)
			String file,
			@GloopParameter(
				name = "mkDirs", 
				allowNull = false, 
				value = "create the parent directories of the file. Default is true", 
				defaultValue = "true")
			boolean mkDirs
	) throws IOException {
		try (OutputStream os = outputStream(file, mkDirs)) {
			IOUtils.copy(data,os);
		}
	}
	
	@GloopComment("Writes bytes from a byte[] to a destination in Martini Package")
	public static void writeToPackage(
			@GloopParameter(name = "data", value = "the byte array to write, do not modify during output", allowNull = false)
			byte[] data, 
			@GloopParameter(name = "file", value = "filePath in string", allowNull = false)
	        String file,
	        @GloopParameter(
	            name = "packageName", 
	            value = "Package to write the file in. If packageName is empty, current package context is selected")
	        String packageName,
			@GloopParameter(
				name = "mkDirs", 
				allowNull = false, 
				value = "create the parent directories of the file. Default is true", 
				defaultValue = "true")
			boolean mkDirs
	) throws IOException {
		try (OutputStream os = packageOutputStream(file, packageName, mkDirs)) {
			IOUtils.write(data, os);
		}
	}
	
	@GloopComment("Writes data from an InputStream to a destination in Martini Package")
    public static void writeToPackage(
            @GloopParameter(name = "data", value = "the inputstream to read from", allowNull = false)
            InputStream data, 
            @GloopParameter(name = "file", value = "filePath in string", allowNull = false)
            String file, 
            @GloopParameter(
                name = "packageName", 
                value = "Package to write the file in. If packageName is empty, current package context is selected")
            String packageName,
            @GloopParameter(
                name = "mkDirs", 
                allowNull = false, 
                value = "create the parent directories of the file. Default is true", 
                defaultValue = "true")
            boolean mkDirs
    ) throws IOException {
        try (OutputStream os = packageOutputStream(file, packageName, mkDirs)) {
            IOUtils.copy(data,os);
        }
    }
	
	@GloopComment("Open a resource from the selected package context, returning a "
			+ "Path to read from the resource. If packageName is empty, "
			+ "current package context is selected")
	public final static Path resource(
			@GloopParameter(
					name = "resource", 
					value = "Resource name. Example resource: conf/package.xml", 
					allowNull = false)
			String resource,
			@GloopParameter(
					name = "packageName", 
					value = "If packageName is empty, current package context is selected")
			String packageName
	) throws IOException {
		Path path = getPath(packageName, resource, true);
		return path;
	}
	
	@GloopComment("Attempts to read a resource from the selected package context, returning a "
			+ "Stream<String> object to read from the resource. This method does not read all lines, "
			+ "but instead populates lazily as the stream is consumed."
			+ " If packageName is empty, current package context is selected")
	public final static Stream<String> readContent(
			@GloopParameter(
					name = "resource", 
					value = "Resource name. Example resource: conf/package.xml", 
					allowNull = false)
			String resource,
			@GloopParameter(
					name = "packageName", 
					value = "If packageName is empty, current package context is selected")
			String packageName
	) throws IOException {
		Path path = getPath(packageName, resource, true);
		return java.nio.file.Files.lines(path);
	}
	
	@GloopComment("Attempts to read a resource from the selected package context and executing a \n"
	        + "closure for every line of resource content\n"
			+ "</br>")
	@GloopHide
	public final static void readContent(
	        @GloopParameter(name = "packageName", value = "packageName\n"
	                + "       If packageName is empty, current package context is selected")
	        String packageName,
	        @GloopParameter(name = "resource", value = "the resourceName \n"
	                + "       ex. conf/package.xml")
	        String resource,
	        @GloopParameter(name = "closure")
	        Closure<String> closure
	) throws IOException {
		 Path path = getPath(packageName, resource, true);
		 try (Stream<String> lines = java.nio.file.Files.lines(path)) {
			 lines.forEach(closure::call);
		 }
	}
	
	@GloopComment("Attempts to read a resource from the selected package context, returning a "
			+ "String object to read from the resource. If packageName is empty, "
			+ "current package context is selected")
	public final static String readAllContent(
			@GloopParameter(
					name = "resource", 
					value = "Resource name. Example resource: conf/package.xml", 
					allowNull = false)
			String resource,
			@GloopParameter(
					name = "packageName", 
					value = "If packageName is empty, current package context is selected")
			String packageName
	) throws IOException {
		Path path = getPath(packageName, resource, true);
		return new String(java.nio.file.Files.readAllBytes(path));
	}
	
	@Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Closes a URLConnection.")
    public static void close(
            @GloopParameter(name="conn", value="the connection to close.")
            URLConnection connection
    ) {
        IOUtils.close(connection);
    }
	@Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Closes an <code>Reader</code> unconditionally.\n"
            + "<p>\n"
            + "Equivalent to {@link Reader#close()}, except any exceptions will be ignored.\n"
            + "This is typically used in finally blocks.\n"
            + "<p>\n"
            + "Example code:\n"
            + "<pre>\n"
            + "  char[] data = new char[1024];\n"
            + "  Reader in = null;\n"
            + "  try {\n"
            + "      in = new FileReader(\"foo.txt\");\n"
            + "      in.read(data);\n"
            + "      in.close(); //close errors are handled\n"
            + "  } catch (Exception e) {\n"
            + "      // error handling\n"
            + "  } finally {\n"
            + "      IOUtils.closeQuietly(in);\n"
            + "  }\n"
            + "</pre>")
    public static void closeQuietly(
            @GloopParameter(name="input", value="the Reader to close, may be null or already closed")
            Reader reader
    ) {
        IOUtils.closeQuietly(reader);
    }
    
    
	@Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Closes an <code>Writer</code> unconditionally.\n"
            + "<p>\n"
            + "Equivalent to {@link Writer#close()}, except any exceptions will be ignored.\n"
            + "This is typically used in finally blocks.\n"
            + "<p>\n"
            + "Example code:\n"
            + "<pre>\n"
            + "  Writer out = null;\n"
            + "  try {\n"
            + "      out = new StringWriter();\n"
            + "      out.write(\"Hello World\");\n"
            + "      out.close(); //close errors are handled\n"
            + "  } catch (Exception e) {\n"
            + "      // error handling\n"
            + "  } finally {\n"
            + "      IOUtils.closeQuietly(out);\n"
            + "  }\n"
            + "</pre>")
    public static void closeQuietly(
            @GloopParameter(name="output", value="the Writer to close, may be null or already closed")
            Writer writer
    ) {
        IOUtils.closeQuietly(writer);
    }
    
	@Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Closes an <code>InputStream</code> unconditionally.\n"
            + "<p>\n"
            + "Equivalent to {@link InputStream#close()}, except any exceptions will be ignored.\n"
            + "This is typically used in finally blocks.\n"
            + "<p>\n"
            + "Example code:\n"
            + "<pre>\n"
            + "  byte[] data = new byte[1024];\n"
            + "  InputStream in = null;\n"
            + "  try {\n"
            + "      in = new FileInputStream(\"foo.txt\");\n"
            + "      in.read(data);\n"
            + "      in.close(); //close errors are handled\n"
            + "  } catch (Exception e) {\n"
            + "      // error handling\n"
            + "  } finally {\n"
            + "      IOUtils.closeQuietly(in);\n"
            + "  }\n"
            + "</pre>")
    public static void closeQuietly(
            @GloopParameter(name="input", value="the InputStream to close, may be null or already closed")
            InputStream stream
    ) {
        IOUtils.closeQuietly(stream);
    }
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Closes an <code>OutputStream</code> unconditionally.\n"
            + "<p>\n"
            + "Equivalent to {@link OutputStream#close()}, except any exceptions will be ignored.\n"
            + "This is typically used in finally blocks.\n"
            + "<p>\n"
            + "Example code:\n"
            + "<pre>\n"
            + "byte[] data = \"Hello, World\".getBytes();\n"
            + "\n"
            + "OutputStream out = null;\n"
            + "try {\n"
            + "    out = new FileOutputStream(\"foo.txt\");\n"
            + "    out.write(data);\n"
            + "    out.close(); //close errors are handled\n"
            + "} catch (IOException e) {\n"
            + "    // error handling\n"
            + "} finally {\n"
            + "    IOUtils.closeQuietly(out);\n"
            + "}\n"
            + "</pre>")
    public static void closeQuietly(
            @GloopParameter(name="output", value="the OutputStream to close, may be null or already closed")
            OutputStream stream
    ) {
        IOUtils.closeQuietly(stream);
    }

    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Closes a <code>Closeable</code> unconditionally.\n"
            + "<p>\n"
            + "Equivalent to {@link Closeable#close()}, except any exceptions will be ignored. This is typically used in\n"
            + "finally blocks.\n"
            + "<p>\n"
            + "Example code:\n"
            + "</p>\n"
            + "<pre>\n"
            + "Closeable closeable = null;\n"
            + "try {\n"
            + "    closeable = new FileReader(&quot;foo.txt&quot;);\n"
            + "    // process closeable\n"
            + "    closeable.close();\n"
            + "} catch (Exception e) {\n"
            + "    // error handling\n"
            + "} finally {\n"
            + "    IOUtils.closeQuietly(closeable);\n"
            + "}\n"
            + "</pre>\n"
            + "<p>\n"
            + "Closing all streams:\n"
            + "</p>\n"
            + "<pre>\n"
            + "try {\n"
            + "    return IOUtils.copy(inputStream, outputStream);\n"
            + "} finally {\n"
            + "    IOUtils.closeQuietly(inputStream);\n"
            + "    IOUtils.closeQuietly(outputStream);\n"
            + "}\n"
            + "</pre>")
    public static void closeQuietly(
            @GloopParameter(name="closeable", value="the objects to close, may be null or already closed")
            Closeable closeable
    ) {
        IOUtils.closeQuietly(closeable);
    }
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Closes a <code>Closeable</code> unconditionally.\n"
            + "<p>\n"
            + "Equivalent to {@link Closeable#close()}, except any exceptions will be ignored.\n"
            + "<p>\n"
            + "This is typically used in finally blocks to ensure that the closeable is closed\n"
            + "even if an Exception was thrown before the normal close statement was reached.\n"
            + "<br>\n"
            + "<b>It should not be used to replace the close statement(s)\n"
            + "which should be present for the non-exceptional case.</b>\n"
            + "<br>\n"
            + "It is only intended to simplify tidying up where normal processing has already failed\n"
            + "and reporting close failure as well is not necessary or useful.\n"
            + "<p>\n"
            + "Example code:\n"
            + "</p>\n"
            + "<pre>\n"
            + "Closeable closeable = null;\n"
            + "try {\n"
            + "    closeable = new FileReader(&quot;foo.txt&quot;);\n"
            + "    // processing using the closeable; may throw an Exception\n"
            + "    closeable.close(); // Normal close - exceptions not ignored\n"
            + "} catch (Exception e) {\n"
            + "    // error handling\n"
            + "} finally {\n"
            + "    <b>IOUtils.closeQuietly(closeable); // In case normal close was skipped due to Exception</b>\n"
            + "}\n"
            + "</pre>\n"
            + "<p>\n"
            + "Closing all streams:\n"
            + "<br>\n"
            + "<pre>\n"
            + "try {\n"
            + "    return IOUtils.copy(inputStream, outputStream);\n"
            + "} finally {\n"
            + "    IOUtils.closeQuietly(inputStream, outputStream);\n"
            + "}\n"
            + "</pre>")
    public static void closeQuietly(
            @GloopParameter(name="closeables", value="the objects to close, may be null or already closed")
            Closeable... closeables
    ) {
        IOUtils.closeQuietly(closeables);
    }
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Closes a <code>Socket</code> unconditionally.\n"
            + "<p>\n"
            + "Equivalent to {@link Socket#close()}, except any exceptions will be ignored.\n"
            + "This is typically used in finally blocks.\n"
            + "<p>\n"
            + "Example code:\n"
            + "<pre>\n"
            + "  Socket socket = null;\n"
            + "  try {\n"
            + "      socket = new Socket(\"http://www.foo.com/\", 80);\n"
            + "      // process socket\n"
            + "      socket.close();\n"
            + "  } catch (Exception e) {\n"
            + "      // error handling\n"
            + "  } finally {\n"
            + "      IOUtils.closeQuietly(socket);\n"
            + "  }\n"
            + "</pre>")
    public static void closeQuietly(
            @GloopParameter(name="sock", value="the Socket to close, may be null or already closed")
            Socket socket
    ) {
        IOUtils.closeQuietly(socket);
    }
    
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Closes a <code>Selector</code> unconditionally.\n"
            + "<p>\n"
            + "Equivalent to {@link Selector#close()}, except any exceptions will be ignored.\n"
            + "This is typically used in finally blocks.\n"
            + "<p>\n"
            + "Example code:\n"
            + "<pre>\n"
            + "  Selector selector = null;\n"
            + "  try {\n"
            + "      selector = Selector.open();\n"
            + "      // process socket\n"
            + "\n"
            + "  } catch (Exception e) {\n"
            + "      // error handling\n"
            + "  } finally {\n"
            + "      IOUtils.closeQuietly(selector);\n"
            + "  }\n"
            + "</pre>")
    public static void closeQuietly(
            @GloopParameter(name="selector", value="the Selector to close, may be null or already closed")
            Selector selector
    ) {
        IOUtils.closeQuietly(selector);
    }

    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Closes a <code>ServerSocket</code> unconditionally.\n"
            + "<p>\n"
            + "Equivalent to {@link ServerSocket#close()}, except any exceptions will be ignored.\n"
            + "This is typically used in finally blocks.\n"
            + "<p>\n"
            + "Example code:\n"
            + "<pre>\n"
            + "  ServerSocket socket = null;\n"
            + "  try {\n"
            + "      socket = new ServerSocket();\n"
            + "      // process socket\n"
            + "      socket.close();\n"
            + "  } catch (Exception e) {\n"
            + "      // error handling\n"
            + "  } finally {\n"
            + "      IOUtils.closeQuietly(socket);\n"
            + "  }\n"
            + "</pre>")
    public static void closeQuietly(
            @GloopParameter(name="sock", value="the ServerSocket to close, may be null or already closed")
            ServerSocket socket
    ) {
        IOUtils.closeQuietly(socket);
    }
    @GloopParameter("A fully buffered stream.")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Fetches entire contents of an <code>InputStream</code> and represent\n"
            + "same data as result InputStream.\n"
            + "<p>\n"
            + "This method is useful where,\n"
            + "<ul>\n"
            + "<li>Source InputStream is slow.</li>\n"
            + "<li>It has network resources associated, so we cannot keep it open for\n"
            + "long time.</li>\n"
            + "<li>It has network timeout associated.</li>\n"
            + "</ul>\n"
            + "It can be used in favor of {@link #toByteArray(InputStream)}, since it\n"
            + "avoids unnecessary allocation and copy of byte[].<br>\n"
            + "This method buffers the input internally, so there is no need to use a\n"
            + "<code>BufferedInputStream</code>.")
    public static InputStream toBufferedInputStream(
            @GloopParameter(name="input", value="Stream to be fully buffered.")
            InputStream stream
    ) throws IOException {
        return IOUtils.toBufferedInputStream(stream);
    }
    
    @GloopParameter("A fully buffered stream.")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Fetches entire contents of an <code>InputStream</code> and represent\n"
            + "same data as result InputStream.\n"
            + "<p>\n"
            + "This method is useful where,\n"
            + "<ul>\n"
            + "<li>Source InputStream is slow.</li>\n"
            + "<li>It has network resources associated, so we cannot keep it open for\n"
            + "long time.</li>\n"
            + "<li>It has network timeout associated.</li>\n"
            + "</ul>\n"
            + "It can be used in favor of {@link #toByteArray(InputStream)}, since it\n"
            + "avoids unnecessary allocation and copy of byte[].<br>\n"
            + "This method buffers the input internally, so there is no need to use a\n"
            + "<code>BufferedInputStream</code>.")
    public static InputStream toBufferedInputStream(
            @GloopParameter(name="input", value="Stream to be fully buffered.")
            InputStream stream,
            @GloopParameter(name="size", value="the initial buffer size")
            int size
    ) throws IOException {
        return IOUtils.toBufferedInputStream(stream, size);
    }
    @GloopParameter("the given reader or a new {@link BufferedReader} for the given reader")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Returns the given reader if it is a {@link BufferedReader}, otherwise creates a BufferedReader from the given\n"
            + "reader.")
    public static BufferedReader toBufferedReader(
            @GloopParameter(name="reader", value="the reader to wrap or return (not null)")
            Reader reader
    ) {
        return IOUtils.toBufferedReader(reader);
    }
    @GloopParameter("the given reader or a new {@link BufferedReader} for the given reader")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Returns the given reader if it is a {@link BufferedReader}, otherwise creates a BufferedReader from the given\n"
            + "reader.")
    public static BufferedReader toBufferedReader(
            @GloopParameter(name="reader", value="the reader to wrap or return (not null)")
            Reader reader,
            @GloopParameter(name="size", value="the buffer size, if a new BufferedReader is created.")
            int size
    ) {
        return IOUtils.toBufferedReader(reader, size);
    }

    @GloopParameter("the given reader or a new {@link BufferedReader} for the given reader")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Returns the given reader if it is already a {@link BufferedReader}, otherwise creates a BufferedReader from\n"
            + "the given reader.")
    public static BufferedReader buffer(
            @GloopParameter(name="reader", value="the reader to wrap or return (not null)")
            Reader reader
    ) {
        return IOUtils.buffer(reader);
    }

    @GloopParameter("the given reader or a new {@link BufferedReader} for the given reader")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Returns the given reader if it is already a {@link BufferedReader}, otherwise creates a BufferedReader from the\n"
            + "given reader.")
    public static BufferedReader buffer(
            @GloopParameter(name="reader", value="the reader to wrap or return (not null)")
            Reader reader,
            @GloopParameter(name="size", value="the buffer size, if a new BufferedReader is created.")
            int size
    ) {
        return IOUtils.buffer(reader, size);
    }
    
    @GloopParameter("the given Writer or a new {@link BufferedWriter} for the given Writer")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Returns the given Writer if it is already a {@link BufferedWriter}, otherwise creates a BufferedWriter from the\n"
            + "given Writer.")
    public static BufferedWriter buffer(
            @GloopParameter(name="writer", value="the Writer to wrap or return (not null)")
            Writer writer
    ) {
        return IOUtils.buffer(writer);
    }

    @GloopParameter("the given Writer or a new {@link BufferedWriter} for the given Writer")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Returns the given Writer if it is already a {@link BufferedWriter}, otherwise creates a BufferedWriter from the\n"
            + "given Writer.")
    public static BufferedWriter buffer(
            @GloopParameter(name="writer", value="the Writer to wrap or return (not null)")
            Writer writer,
            @GloopParameter(name="size", value="the buffer size, if a new BufferedWriter is created.")
            int size
    ) {
        return IOUtils.buffer(writer, size);
    }

    @GloopParameter("the given OutputStream or a new {@link BufferedOutputStream} for the given OutputStream")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Returns the given OutputStream if it is already a {@link BufferedOutputStream}, otherwise creates a\n"
            + "BufferedOutputStream from the given OutputStream.")
    public static BufferedOutputStream buffer(
            @GloopParameter(name="outputStream", value="the OutputStream to wrap or return (not null)")
            OutputStream stream
    ) {
        return IOUtils.buffer(stream);
    }

    @GloopParameter("the given OutputStream or a new {@link BufferedOutputStream} for the given OutputStream")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Returns the given OutputStream if it is already a {@link BufferedOutputStream}, otherwise creates a\n"
            + "BufferedOutputStream from the given OutputStream.")
    public static BufferedOutputStream buffer(
            @GloopParameter(name="outputStream", value="the OutputStream to wrap or return (not null)")
            OutputStream stream,
            @GloopParameter(name="size", value="the buffer size, if a new BufferedOutputStream is created.")
            int size
    ) {
        return IOUtils.buffer(stream, size);
    }

    @GloopParameter("the given InputStream or a new {@link BufferedInputStream} for the given InputStream")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Returns the given InputStream if it is already a {@link BufferedInputStream}, otherwise creates a\n"
            + "BufferedInputStream from the given InputStream.")
    public static BufferedInputStream buffer(
            @GloopParameter(name="inputStream", value="the InputStream to wrap or return (not null)")
            InputStream stream
    ) {
        return IOUtils.buffer(stream);
    }

    @GloopParameter("the given InputStream or a new {@link BufferedInputStream} for the given InputStream")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Returns the given InputStream if it is already a {@link BufferedInputStream}, otherwise creates a\n"
            + "BufferedInputStream from the given InputStream.")
    public static BufferedInputStream buffer(
            @GloopParameter(name="inputStream", value="the InputStream to wrap or return (not null)")
            InputStream stream,
            @GloopParameter(name="size", value="the buffer size, if a new BufferedInputStream is created.")
            int size
    ) {
        return IOUtils.buffer(stream, size);
    }

    @GloopParameter("the requested byte array")
    @Generated(methodClass = org.apache.commons.io.IOUtils.class)
    @GloopComment("Gets the contents of an <code>InputStream</code> as a <code>byte[]</code>.\n"
            + "<p>\n"
            + "This method buffers the input internally, so there is no need to use a\n"
            + "<code>BufferedInputStream</code>.")
    public static byte[] toByteArray(
            @GloopParameter(name="input", value="the <code>InputStream</code> to read from")
            InputStream stream
    ) throws IOException {
        return IOUtils.toByteArray(stream);
    }
	
}
