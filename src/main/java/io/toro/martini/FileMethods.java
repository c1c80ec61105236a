package io.toro.martini;

import com.google.common.base.Predicate;
import com.google.common.base.Strings;
import com.google.common.collect.TreeTraverser;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.io.ByteProcessor;
import com.google.common.io.ByteSink;
import com.google.common.io.ByteSource;
import com.google.common.io.CharSink;
import com.google.common.io.CharSource;
import com.google.common.io.FileWriteMode;
import com.google.common.io.Files;
import com.google.common.io.LineProcessor;

import groovy.lang.Closure;

import io.toro.ast.docs.annotation.AutoDocs;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopHide;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.cursor.flatfile.PlainFlatFileInputCursor;
import io.toro.gloop.engine.GloopExecutionContext;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.exception.PackageRuntimeException;
import io.toro.martini.util.ApplicationUtils;
import io.toro.martini.web.multipart.support.LocalMultipartFile;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.math.BigInteger;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.Selector;
import java.nio.charset.Charset;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.Checksum;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.LineIterator;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.springframework.http.MediaType;
import org.springframework.web.multipart.MultipartFile;

@AutoDocs(classes = { IOUtils.class, FileUtils.class, Files.class })
public final class FileMethods {

	private static final String MULTIPART_FILE_MODEL =
	"output{\n" +
			"  multipartFile#io.toro.martini.http.MultipartFile{\n" +	
			"  }\n" +
			"}";

	private FileMethods () {
		throw new AssertionError("Don't even try...");
	}
	
	@GloopComment({""
			+ "Opens or creates a package file (if packageName is empty then currect Martini Package context is used)"
			+ " returning an output stream that may be used to"
			+ " write bytes to the file. The resulting stream will not be buffered. The"
			+ " stream will be safe for access by multiple concurrent threads. Whether"
			+ " the returned stream is asynchronously closeable and/or"
			+ " interruptible is highly file system provider specific and"
			+ " therefore not specified.\n"
			+ "\n"
			+ "This method opens or creates a file in exactly the manner specified"
			+ " by the newByteChannel"
			+ " method with the exception that the READ"
			+ " option may not be present in the array of options. If no options are"
			+ " present then this method works as if the CREATE, TRUNCATE_EXISTING, and"
			+ " WRITE options are present. In other words,"
			+ " it opens the file for writing, creating the file if it doesn't exist, or"
			+ " initially truncating an existing regular-file to"
			+ " a size of 0 if it exists."
	})
	public static OutputStream packageOutputStream (
			GloopExecutionContext context,
			@GloopParameter(value="filePath in string", allowNull=false)
			String file,
			@GloopParameter(value="Package to write the file in. If packageName is empty, current package context is selected")
			String packageName,
			@GloopParameter(allowNull=false, defaultValue="true", value="create the parent directories of the file. Default is true")
			boolean mkDirs,
			@GloopParameter(value="options specifying how the file is opened", allowNull=true, allowOtherValues=false,
			choices={"WRITE", "APPEND", "TRUNCATE_EXISTING", "CREATE", "CREATE_NEW", "DELETE_ON_CLOSE", "SPARSE", "SYNC", "DSYNC"})
			String... openOptions
	)
	throws IOException 
	{
		
		final OpenOption[] options = toOpenOption(openOptions);
		final OutputStream outputStream = packageOutputStream(file, packageName, mkDirs, options);
		context.addCloseable(outputStream);
		return outputStream;
	}

	// Maps option names (case-insensitive) to StandardOpenOption values
	static private OpenOption[] toOpenOption (String[] optionNames) {
		if(optionNames == null || optionNames.length == 0) return new OpenOption[0];
		
		return Arrays.stream(optionNames)
			.map(String::toUpperCase)
			.map(StandardOpenOption::valueOf)
			.toArray(StandardOpenOption[]::new);
	}
	
	@GloopComment({""
			+ "Opens or creates a file, returning an output stream that may be used to"
			+ " write bytes to the file. The resulting stream will not be buffered. The"
			+ " stream will be safe for access by multiple concurrent threads. Whether"
			+ " the returned stream is asynchronously closeable and/or"
			+ " interruptible is highly file system provider specific and"
			+ " therefore not specified.\n"
			+ "\n"
			+ " This method opens or creates a file in exactly the manner specified"
			+ " by the newByteChannel"
			+ " method with the exception that the READ"
			+ " option may not be present in the array of options. If no options are"
			+ " present then this method works as if the CREATE, TRUNCATE_EXISTING, and"
			+ " WRITE options are present. In other words,"
			+ " it opens the file for writing, creating the file if it doesn't exist, or"
			+ " initially truncating an existing regular-file to"
			+ " a size of 0 if it exists."
	})
	public static OutputStream outputStream (
			GloopExecutionContext context,
			@GloopParameter(value="filePath in string", allowNull=false)
			String file,
			@GloopParameter(allowNull=false, defaultValue="true", value="create the parent directories of the file. Default is true")
			boolean mkDirs,
			@GloopParameter(value="options specifying how the file is opened", allowNull=true, allowOtherValues=false,
			choices={"WRITE", "APPEND", "TRUNCATE_EXISTING", "CREATE", "CREATE_NEW", "DELETE_ON_CLOSE", "SPARSE", "SYNC", "DSYNC"})
			String... openOptions
	)
	throws IOException 
	{
		
		final OpenOption[] options = toOpenOption(openOptions);
		final OutputStream outputStream = outputStream(file, mkDirs, options);
		context.addCloseable(outputStream);
		return outputStream;
	}

	static private OutputStream outputStream (String file, boolean mkDirs, OpenOption... openOption) throws IOException {
		final Path path = Paths.get(file);
		if(mkDirs) {
			final Path parent = path.getParent();
			if(parent != null)
				java.nio.file.Files.createDirectories(parent);
		}
		return java.nio.file.Files.newOutputStream(path, openOption);
	}

	@GloopComment("Read an inputstream and return a gloop cursorobject to read from the resource. If packageName is empty, current package context is selected")
	@GloopObjectParameter("output{\n  output{\n    linesInputCursor[]\n  }\n}")
	public static GloopModel getTextFileInputCursor(
			@GloopParameter(value="Resource inputstream", allowNull=false)
			InputStream flatFileData, 
			@GloopParameter(value="Encoding", defaultValue="UTF-8") 
			String encoding, 
			@GloopParameter(value="The record separator", defaultValue="\n")
			String recordSeparator, 
			GloopExecutionContext context) {
		final GloopModel output = GloopObject.fromGloopDoc("output{\n  output{\n    linesInputCursor[]\n  }\n}");
		final GloopModel innerOutput = output.get("output");
		innerOutput.put("linesInputCursor", new PlainFlatFileInputCursor(flatFileData, encoding, recordSeparator, context));
		return output;
	}
	
	@GloopComment("Wrap a file path and return a Mutlipart GloopModel. If file does not exists expect null return value")
	@GloopObjectParameter(MULTIPART_FILE_MODEL)
	public static GloopModel readFileAsMultipart(
			@GloopParameter(value="File path", allowNull=false)
			String filePath, 
			@GloopParameter(value="Content type of file that conforms HTTP specifications. See http://tools.ietf.org/html/rfc7231#section-3.1.1.1 ", allowNull=false)
			String contentType
	) {
		final Path path = Paths.get(filePath);
		if(java.nio.file.Files.notExists(path))
			return null;
		return getMultipartModel(path, contentType);
	}

	@GloopComment("Find a file in the selected Martini Package and wraps it in a Mutlipart GloopModel. If file does not exists expect null return value")
	@GloopObjectParameter(MULTIPART_FILE_MODEL)
	public static GloopModel readPackageFileAsMultipart(
			@GloopParameter(value="Resource name. Example resource: conf/package.xml", allowNull=false)
			String resourceName, 
			@GloopParameter(value="If packageName is empty, current package context is selected") 
			String packageName, 
			@GloopParameter(value="Content type of file that conforms HTTP specifications. See http://tools.ietf.org/html/rfc7231#section-3.1.1.1 ", allowNull=false)
			String contentType
	) {
		Path path = null;
		try {
			path = getPath(packageName, resourceName, true);
		}
		catch (FileNotFoundException e) { return null; }
		return getMultipartModel(path, contentType);
	}

	
	private static GloopModel getMultipartModel(Path path, String contentType) {
		final MediaType type = MediaType.parseMediaType(contentType); 
		final MultipartFile file = new LocalMultipartFile(path, type);
		final GloopModel model = GloopObject.fromGloopDoc(MULTIPART_FILE_MODEL);
		GloopModel gloopModel = model.get("multipartFile");
		gloopModel.setValue(file);
		return model;
	}

	@GloopComment("Read a resource file residing in a Martini Package and return a Gloop Cursor")
	@GloopObjectParameter("output{\n  output{\n    linesInputCursor[]\n  }\n}")
	public static GloopModel readLines(
			@GloopParameter(value="resource file name in the Martini Package", allowNull=false)
			String resource, 
			@GloopParameter(value="If packageName is empty, current package context is selected")
			String packageName, 

			@GloopParameter(value="Encoding", defaultValue="UTF-8") 
			String encoding, 
			@GloopParameter(value="The record separator", defaultValue="\n")
			String lineSeparator, 
			GloopExecutionContext context
	) throws IOException {
		final InputStream is = resourceStream(resource, packageName);
		return getTextFileInputCursor(is, encoding, lineSeparator, context); 
	}

	private static Path getPath(String packageName, String resource, boolean checkExist) throws FileNotFoundException {
		Path path;
		if(Strings.isNullOrEmpty(packageName)) { 
			final MartiniPackage martiniPackage = GroovyMethods.getPackage();
			if(martiniPackage == null)
				throw new PackageRuntimeException("Package is not set");
			packageName = martiniPackage.getName();
			path = martiniPackage.getInfo().getHome().toPath();
		}
		else {
			final Path packagesDir = ApplicationUtils.getPackageHomePath().toAbsolutePath().normalize();
			path = packagesDir.resolve(packageName).normalize();
			if(!path.startsWith(packagesDir) || path.equals(packagesDir) || !java.nio.file.Files.exists(path)) {
				throw new FileNotFoundException(String.format("Martini Package folder [%s] not found", packageName, resource));
			}
		}

		final Path home = path.toAbsolutePath().normalize();
		path =	path.resolve(resource);
		if(!path.toAbsolutePath().normalize().startsWith(home)) {
			throw new FileNotFoundException(
					String.format("Resource [%s] is not within Martini Package [%s]", resource, packageName));
		}
		if(checkExist && !java.nio.file.Files.exists(path)) {
			throw new FileNotFoundException(
					String.format("Resource [%s] from Martini Package [%s] is not found", resource, packageName));
		}
		return path;
	}
	
	@Generated(methodClass=FileUtils.class)
	public static String byteCountToDisplaySize(BigInteger size) {
		return FileUtils.byteCountToDisplaySize(size);
	}
	@Generated(methodClass=FileUtils.class)
	public static String byteCountToDisplaySize(long size) {
		return FileUtils.byteCountToDisplaySize(size);
	}
	
	@Generated(methodClass=Files.class)
	public static BufferedReader newReader(File file, Charset charset) throws FileNotFoundException {
		return Files.newReader(file, charset);
	}
	@Generated(methodClass=Files.class)
	public static BufferedWriter newWriter(File file, Charset charset) throws FileNotFoundException {
		return Files.newWriter(file, charset);
	}
	@Generated(methodClass=Files.class)
	public static ByteSource asByteSource(File file) {
		return Files.asByteSource(file);
	}
	@Generated(methodClass=Files.class)
	public static ByteSink asByteSink(File file, FileWriteMode... modes) {
		return Files.asByteSink(file, modes);
	}
	@Generated(methodClass=Files.class)
	public static CharSource asCharSource(File file, Charset charset) {
		return Files.asCharSource(file, charset);
	}
	@Generated(methodClass=Files.class)
	public static CharSink asCharSink(File file, Charset charset, FileWriteMode... modes) {
		return Files.asCharSink(file, charset, modes);
	}
	@Generated(methodClass=Files.class)
	public static byte[] toByteArray(File file) throws IOException {
		return Files.toByteArray(file);
	}
	@Generated(methodClass=Files.class)
	public static String toString(File file, Charset charset) throws IOException {
		return Files.toString(file, charset);
	}
	@Generated(methodClass=Files.class)
	public static void write(byte[] bytes, File file) throws IOException {
		Files.write(bytes, file);
	}
	@Generated(methodClass=Files.class)
	public static void copy(File file, OutputStream stream) throws IOException {
		Files.copy(file, stream);
	}
	@Generated(methodClass=Files.class)
	public static void copy(File from, File to) throws IOException {
		Files.copy(from, to);
	}
	@Generated(methodClass=Files.class)
	public static void write(CharSequence sequence, File file, Charset charset) throws IOException {
		Files.write(sequence, file, charset);
	}
	@Generated(methodClass=Files.class)
	public static void append(CharSequence sequence, File file, Charset charset) throws IOException {
		Files.append(sequence, file, charset);
	}
	@Generated(methodClass=Files.class)
	public static void copy(File file, Charset charset, Appendable appendable) throws IOException {
		Files.copy(file, charset, appendable);
	}
	@Generated(methodClass=Files.class)
	public static boolean equal(File first, File second) throws IOException {
		return Files.equal(first, second);
	}
	@Generated(methodClass=Files.class)
	public static File createTempDir() {
		return Files.createTempDir();
	}
	@Generated(methodClass=Files.class)
	public static void createParentDirs(File file) throws IOException {
		Files.createParentDirs(file);
	}
	@Generated(methodClass=Files.class)
	public static void move(File from, File to) throws IOException {
		Files.move(from, to);
	}
	@Generated(methodClass=Files.class)
	public static String readFirstLine(File file, Charset charset) throws IOException {
		return Files.readFirstLine(file, charset);
	}
	@Generated(methodClass=Files.class)
	public static <T> T readLines(File file, Charset charset, LineProcessor<T> processor) throws IOException {
		return Files.readLines(file, charset, processor);
	}
	@Generated(methodClass=Files.class)
	public static <T> T readBytes(File file, ByteProcessor<T> processor) throws IOException {
		return Files.readBytes(file, processor);
	}
	@Generated(methodClass=Files.class)
	public static HashCode hash(File file, HashFunction function) throws IOException {
		return Files.hash(file, function);
	}
	@Generated(methodClass=Files.class)
	public static MappedByteBuffer map(File file) throws IOException {
		return Files.map(file);
	}
	@Generated(methodClass=Files.class)
	public static MappedByteBuffer map(File file, FileChannel.MapMode mode) throws IOException {
		return Files.map(file, mode);
	}
	@Generated(methodClass=Files.class)
	public static MappedByteBuffer map(File file, FileChannel.MapMode mode, long size) throws FileNotFoundException, IOException {
		return Files.map(file, mode, size);
	}
	@Generated(methodClass=Files.class)
	public static String simplifyPath(String path) {
		return Files.simplifyPath(path);
	}
	@Generated(methodClass=Files.class)
	public static String getFileExtension(String fileName) {
		return Files.getFileExtension(fileName);
	}
	@Generated(methodClass=Files.class)
	public static String getNameWithoutExtension(String fileName) {
		return Files.getNameWithoutExtension(fileName);
	}
	@Generated(methodClass=Files.class)
	public static TreeTraverser<File> fileTreeTraverser() {
		return TreeTraverser.using(f -> Arrays.asList(java.util.Objects.requireNonNullElse(f.listFiles(), new File[0])));
	}
	@Generated(methodClass=Files.class)
	public static Predicate<File> isDirectory() {
		return Files.isDirectory();
	}
	@Generated(methodClass=Files.class)
	public static Predicate<File> isFile() {
		return Files.isFile();
	}
	

	@GloopComment({ ""
			+ "Open a resource from a specified package, returning an InputStream"
			+ "to read from the resource. The stream "
			+ "will not be buffered, and is not required to support the mark or reset "
			+ "methods. The stream will be safe for "
			+ "access by multiple concurrent threads."
	})
	public static final InputStream resourceStream(
			@GloopParameter(name="resource", value="Resource name. Example resource: conf/package.xml", allowNull=false) String resource,
			@GloopParameter(name="packageName", value="If packageName is empty, current package context is selected") String packageName,
			@GloopParameter(name="context", value="gloop context\n       ex. conf/package.xml") GloopExecutionContext context) throws IOException {
		final InputStream stream = resourceStream(resource, packageName);
		context.addCloseable(stream);
		return stream;
	}

	@GloopComment({""
			+ "Open a resource from a specified package, returning an {@link InputStream} \n"
			+ "to read from the resource. The stream\n"
			+ "will not be buffered, and is not required to support the mark or reset \n"
			+ "methods. The stream will be safe for\n"
			+ "access by multiple concurrent threads. </br>"
	})
	@GloopHide
	public static final InputStream resourceStream(
			@GloopParameter(name="resource", value="the resourceName\n       ex. conf/package.xml") String resource,
			@GloopParameter(name="packageName", value="packageName\n       If packageName is empty, current package context is selected") String packageName
	) throws IOException {
		return java.nio.file.Files.newInputStream(resource(resource, packageName));
	}

	@GloopParameter("the number of bytes copied")
	@GloopComment({""
			+ "Copies bytes from a large (over 2GB) InputStream to an OutputStream.\n"
			+ "\n"
			+ "This method buffers the input internally, so there is no need to use a BufferedInputStream.\n"
			+ "\n"
			+ "The buffer size is given by IOUtils.DEFAULT_BUFFER_SIZE."			
	})
	public static long copyLarge(
			@GloopParameter(name="inputStream", value="input the InputStream to read from", allowNull=false) InputStream inputStream, 
			@GloopParameter(name="outputStream", value="output the OutputStreamto write to", allowNull=false) OutputStream outputStream,
			@GloopParameter(name="context") GloopExecutionContext context) throws IOException {
		context.addCloseable(inputStream);
		context.addCloseable(outputStream);
		return IOUtils.copyLarge(inputStream, outputStream);
	}
	
	@GloopParameter(value="the number of bytes copied, or -1 if &gt; Integer.MAX_VALUE")
	@GloopComment({""
			+ "Copies bytes from an InputStream to an OutputStream.\n"
			+ "This method buffers the input internally, so there is no need to use a BufferedInputStream.\n"
			+ "Large streams (over 2GB) will return a bytes copied value of -1 after the copy has completed since the correct number of bytes cannot be returned as an int. For large streams use the copyLarge(InputStream, OutputStream) method."
	})
	public static int copy(
			@GloopParameter(name="inputStream", value="input the InputStream to read from", allowNull=false) InputStream inputStream, 
			@GloopParameter(name="outputStream", value="output the OutputStreamto write to", allowNull=false) OutputStream outputStream,
			@GloopParameter(name="context") GloopExecutionContext context) throws IOException {
		context.addCloseable(inputStream);
		context.addCloseable(outputStream);
		return IOUtils.copy(inputStream, outputStream);
	}

	
	@GloopParameter(value = "a new output stream")
	@GloopHide
	@GloopComment({""
			+ "Opens or creates a  package file (if packageName is empty then currect Martini Package context is used),\n"
			+ "returning an output stream that may be used to\n"
			+ "write bytes to the file. The resulting stream will not be buffered. The\n"
			+ "stream will be safe for access by multiple concurrent threads. Whether\n"
			+ "the returned stream is <i>asynchronously closeable</i> and/or\n"
			+ "<i>interruptible</i> is highly file system provider specific and\n"
			+ "therefore not specified.\n"
			+ "\n"
			+ "<p> This method opens or creates a file in exactly the manner specified\n"
			+ "by the {@link #newByteChannel(Path,Set,FileAttribute[]) newByteChannel}\n"
			+ "method with the exception that the {@link StandardOpenOption#READ READ}\n"
			+ "option may not be present in the array of options. If no options are\n"
			+ "present then this method works as if the {@link StandardOpenOption#CREATE\n"
			+ "CREATE}, {@link StandardOpenOption#TRUNCATE_EXISTING TRUNCATE_EXISTING},\n"
			+ "and {@link StandardOpenOption#WRITE WRITE} options are present. In other\n"
			+ "words, it opens the file for writing, creating the file if it doesn't\n"
			+ "exist, or initially truncating an existing {@link #isRegularFile\n"
			+ "regular-file} to a size of {@code 0} if it exists."
	})
	public static OutputStream packageOutputStream (
			
        @GloopParameter(name="file", value="filePath in string") 
        String file,
	    @GloopParameter(name="packageName", value="Package to write the file in. \n         If packageName is empty, current package context is selected")
        String packageName,
		@GloopParameter(name="mkDirs", value="create the parent directories of the file flag")
		boolean mkDirs,
		@GloopParameter(name="openOption", value="options specifying how the file is opened") 
		OpenOption... openOption		
	)  
	throws IOException {
		final Path path = getPath(packageName, file, false);
		
		if(mkDirs) {
			final Path parent = path.getParent();
			if(parent != null)
				java.nio.file.Files.createDirectories(parent);
		}
		
		return java.nio.file.Files.newOutputStream(path, openOption);
	}

	@GloopComment("Writes bytes from a byte[] to a destination specified.")
	public static void write (
			@GloopParameter(name="data", value="the byte array to write, do not modify during output", allowNull=false) 
				byte[] data,
			@GloopParameter(name="file", value="filePath in string", allowNull=false) 
				String file,
			@GloopParameter(name="mkDirs", value="create the parent directories of the file. Default is true", allowNull=false, defaultValue="true") 
				boolean mkDirs
	) throws IOException
	{
		try (final OutputStream os = outputStream(file, mkDirs)) {
			IOUtils.write(data, os);
		}
	}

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
		return getPath(packageName, resource, true);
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

// Static helpers that read streams, readers, strings, byte arrays, URIs, URLs and URL
// connections into bytes, chars, strings and line iterators, and that wrap strings and
// char sequences as input streams. Each helper delegates to the matching IOUtils method.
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

  // WRITING - Output
  //-----------------------------------------------------------------------
  // OutputStream

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes bytes from a <code>byte[]</code> to an <code>OutputStream</code>.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the byte array to write, do not modify during output,\n" +
              "null ignored")
      byte[] data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output) throws IOException {
    IOUtils.write(data, output);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes bytes from a <code>byte[]</code> to an <code>OutputStream</code> using chunked writes.\n" +
      "This is intended for writing very large byte arrays which might otherwise cause excessive\n" +
      "memory usage if the native code has to allocate a copy.")
  public static void writeChunked(
      @GloopParameter(
          name = "data",
          value = "the byte array to write, do not modify during output,\n" +
              "null ignored")
      byte[] data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output) throws IOException {
    IOUtils.writeChunked(data, output);
  }

  // Writer
  //-----------------------------------------------------------------------
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes bytes from a <code>byte[]</code> to chars on a <code>Writer</code>\n" +
      "using the default character encoding of the platform.\n" +
      "<p>\n" +
      "This method uses {@link String#String(byte[])}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the byte array to write, do not modify during output,\n" +
              "null ignored")
      byte[] data,
      @GloopParameter(
          name = "output",
          value = "the <code>Writer</code> to write to")
      Writer writer) throws IOException {
    IOUtils.write(data, writer);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes bytes from a <code>byte[]</code> to chars on a <code>Writer</code>\n" +
      "using the specified character encoding.\n" +
      "<p>\n" +
      "This method uses {@link String#String(byte[], String)}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the byte array to write, do not modify during output,\n" +
              "null ignored")
      byte[] data,
      @GloopParameter(
          name = "output",
          value = "the <code>Writer</code> to write to")
      Writer writer,
      @GloopParameter(
          name = "encoding",
          value = "the encoding to use, null means platform default")
      Charset charset) throws IOException {
    IOUtils.write(data, writer, charset);
  }

  /**
   * Writes bytes from a <code>byte[]</code> to chars on a <code>Writer</code>
   * using the specified character encoding.
   *
   * @param data     the byte array to write, do not modify during output, null ignored
   * @param writer   the <code>Writer</code> to write to
   * @param encoding the encoding to use, null means platform default
   * @throws IOException                          if an I/O error occurs
   */
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes bytes from a <code>byte[]</code> to chars on a <code>Writer</code>\n" +
      "using the specified character encoding.\n" +
      "<p>\n" +
      "Character encoding names can be found at\n" +
      "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>.\n" +
      "<p>\n" +
      "This method uses {@link String#String(byte[], String)}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the byte array to write, do not modify during output,\n" +
              "null ignored")
      byte[] data,
      @GloopParameter(
          name = "output",
          value = "the <code>Writer</code> to write to")
      Writer writer,
      @GloopParameter(
          name = "encoding",
          value = "the encoding to use, null means platform default")
      String encoding) throws IOException {
    IOUtils.write(data, writer, encoding);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>char[]</code> to a <code>Writer</code>")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the char array to write, do not modify during output,\n" +
              "null ignored")
      char[] data,
      @GloopParameter(
          name = "output",
          value = "the <code>Writer</code> to write to")
      Writer writer) throws IOException {
    IOUtils.write(data, writer);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>char[]</code> to a <code>Writer</code> using chunked writes.\n" +
      "This is intended for writing very large byte arrays which might otherwise cause excessive\n" +
      "memory usage if the native code has to allocate a copy.")
  public static void writeChunked(
      @GloopParameter(
          name = "data",
          value = "the char array to write, do not modify during output,\n" +
              "null ignored")
      char[] data,
      @GloopParameter(
          name = "output",
          value = "the <code>Writer</code> to write to")
      Writer writer) throws IOException {
    IOUtils.writeChunked(data, writer);
  }

  // OutputStream
  //-----------------------------------------------------------------------
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>char[]</code> to bytes on an\n" +
      "<code>OutputStream</code>.\n" +
      "<p>\n" +
      "This method uses {@link String#String(char[])} and\n" +
      "{@link String#getBytes()}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the char array to write, do not modify during output,\n" +
              "null ignored")
      char[] data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output) throws IOException {
    IOUtils.write(data, output);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>char[]</code> to bytes on an\n" +
      "<code>OutputStream</code> using the specified character encoding.\n" +
      "<p>\n" +
      "This method uses {@link String#String(char[])} and\n" +
      "{@link String#getBytes(String)}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the char array to write, do not modify during output,\n" +
              "null ignored")
      char[] data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output,
      @GloopParameter(
          name = "encoding",
          value = "the encoding to use, null means platform default")
      Charset charset) throws IOException {
    IOUtils.write(data, output, charset);
  }

  /**
   * Writes chars from a <code>char[]</code> to bytes on an
   * <code>OutputStream</code> using the specified character encoding.
   * <p>
   * Character encoding names can be found at
   * <a href="http://www.iana.org/assignments/character-sets">IANA</a>.
   * <p>
   * This method uses {@link String#String(char[])} and
   * {@link String#getBytes(String)}.
   *
   * @param data     the char array to write, do not modify during output, null ignored
   * @param output   the <code>OutputStream</code> to write to
   * @param encoding the encoding to use, null means platform default
   * @throws IOException                          if an I/O error occurs
   */
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>char[]</code> to bytes on an\n" +
      "<code>OutputStream</code> using the specified character encoding.\n" +
      "<p>\n" +
      "Character encoding names can be found at\n" +
      "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>.\n" +
      "<p>\n" +
      "This method uses {@link String#String(char[])} and\n" +
      "{@link String#getBytes(String)}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the char array to write, do not modify during output,\n" +
              "null ignored")
      char[] data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output,
      @GloopParameter(
          name = "encoding",
          value = "the encoding to use, null means platform default")
      String encoding) throws IOException {
    IOUtils.write(data, output, encoding);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>CharSequence</code> to a <code>Writer</code>.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the <code>CharSequence</code> to write, null ignored")
      CharSequence data,
      @GloopParameter(
          name = "output",
          value = "the <code>Writer</code> to write to")
      Writer writer) throws IOException {
    IOUtils.write(data, writer);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>CharSequence</code> to bytes on an\n" +
      "<code>OutputStream</code> using the default character encoding of the\n" +
      "platform.\n" +
      "<p>\n" +
      "This method uses {@link String#getBytes()}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the <code>CharSequence</code> to write, null ignored")
      CharSequence data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output) throws IOException {
    IOUtils.write(data, output);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>CharSequence</code> to bytes on an\n" +
      "<code>OutputStream</code> using the specified character encoding.\n" +
      "<p>\n" +
      "This method uses {@link String#getBytes(String)}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the <code>CharSequence</code> to write, null ignored")
      CharSequence data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output,
      @GloopParameter(
          name = "encoding",
      value = "the encoding to use, null means platform default")
      Charset charset) throws IOException {
    IOUtils.write(data, output, charset);
  }

  /**
   * Writes chars from a <code>CharSequence</code> to bytes on an
   * <code>OutputStream</code> using the specified character encoding.
   * <p>
   * Character encoding names can be found at
   * <a href="http://www.iana.org/assignments/character-sets">IANA</a>.
   * <p>
   * This method uses {@link String#getBytes(String)}.
   *
   * @param output   the <code>OutputStream</code> to write to
   * @param data     the <code>CharSequence</code> to write, null ignored
   * @param encoding the encoding to use, null means platform default
   * @throws IOException                          if an I/O error occurs
   */
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>CharSequence</code> to bytes on an\n" +
      "<code>OutputStream</code> using the specified character encoding.\n" +
      "<p>\n" +
      "Character encoding names can be found at\n" +
      "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>.\n" +
      "<p>\n" +
      "This method uses {@link String#getBytes(String)}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the <code>CharSequence</code> to write, null ignored")
      CharSequence data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output,
      @GloopParameter(
          name = "encoding",
          value = "the encoding to use, null means platform default")
      String encoding) throws IOException {
    IOUtils.write(data, output, encoding);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>String</code> to a <code>Writer</code>.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the <code>String</code> to write, null ignored")
      String data,
      @GloopParameter(
          name = "output",
          value = "the <code>Writer</code> to write to")
      Writer writer) throws IOException {
    IOUtils.write(data, writer);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>String</code> to bytes on an\n" +
      "<code>OutputStream</code> using the default character encoding of the\n" +
      "platform.\n" +
      "<p>\n" +
      "This method uses {@link String#getBytes()}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the <code>String</code> to write, null ignored")
      String data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output) throws IOException {
    IOUtils.write(data, output);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>String</code> to bytes on an\n" +
      "<code>OutputStream</code> using the specified character encoding.\n" +
      "<p>\n" +
      "This method uses {@link String#getBytes(String)}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the <code>String</code> to write, null ignored")
      String data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output,
      @GloopParameter(
          name = "encoding",
          value = "the encoding to use, null means platform default")
      Charset charset) throws IOException {
    IOUtils.write(data, output, charset);
  }

  /**
   * Writes chars from a <code>String</code> to bytes on an
   * <code>OutputStream</code> using the specified character encoding.
   * <p>
   * Character encoding names can be found at
   * <a href="http://www.iana.org/assignments/character-sets">IANA</a>.
   * <p>
   * This method uses {@link String#getBytes(String)}.
   *
   * @param data     the <code>String</code> to write, null ignored
   * @param output   the <code>OutputStream</code> to write to
   * @param encoding the encoding to use, null means platform default
   * @throws IOException                          if an I/O error occurs
   */
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>String</code> to bytes on an\n" +
      "<code>OutputStream</code> using the specified character encoding.\n" +
      "<p>\n" +
      "Character encoding names can be found at\n" +
      "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>.\n" +
      "<p>\n" +
      "This method uses {@link String#getBytes(String)}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the <code>String</code> to write, null ignored")
      String data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output,
      @GloopParameter(
          name = "encoding",
          value = "the encoding to use, null means platform default")
      String encoding) throws IOException {
    IOUtils.write(data, output, encoding);
  }

  /**
   * Writes chars from a <code>StringBuffer</code> to a <code>Writer</code>.
   *
   * @param data   the <code>StringBuffer</code> to write, null ignored
   * @param writer the <code>Writer</code> to write to
   * @throws IOException                          if an I/O error occurs
   */
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>StringBuffer</code> to a <code>Writer</code>.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the <code>StringBuffer</code> to write, null ignored")
      StringBuffer data,
      @GloopParameter(
          name = "output",
          value = "the <code>Writer</code> to write to")
      Writer writer) throws IOException {
    IOUtils.write(data, writer);
  }

  /**
   * Writes chars from a <code>StringBuffer</code> to bytes on an
   * <code>OutputStream</code> using the default character encoding of the
   * platform.
   * <p>
   * This method uses {@link String#getBytes()}.
   *
   * @param data   the <code>StringBuffer</code> to write, null ignored
   * @param output the <code>OutputStream</code> to write to
   * @throws IOException                          if an I/O error occurs
   */
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>StringBuffer</code> to bytes on an\n" +
      "<code>OutputStream</code> using the default character encoding of the\n" +
      "platform.\n" +
      "<p>\n" +
      "This method uses {@link String#getBytes()}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the <code>StringBuffer</code> to write, null ignored")
      StringBuffer data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output) throws IOException {
    IOUtils.write(data, output);
  }

  /**
   * Writes chars from a <code>StringBuffer</code> to bytes on an
   * <code>OutputStream</code> using the specified character encoding.
   * <p>
   * Character encoding names can be found at
   * <a href="http://www.iana.org/assignments/character-sets">IANA</a>.
   * <p>
   * This method uses {@link String#getBytes(String)}.
   *
   * @param data     the <code>StringBuffer</code> to write, null ignored
   * @param output   the <code>OutputStream</code> to write to
   * @param encoding the encoding to use, null means platform default
   * @throws IOException                          if an I/O error occurs
   */
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes chars from a <code>StringBuffer</code> to bytes on an\n" +
      "<code>OutputStream</code> using the specified character encoding.\n" +
      "<p>\n" +
      "Character encoding names can be found at\n" +
      "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>.\n" +
      "<p>\n" +
      "This method uses {@link String#getBytes(String)}.")
  public static void write(
      @GloopParameter(
          name = "data",
          value = "the <code>StringBuffer</code> to write, null ignored")
      StringBuffer data,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output,
      @GloopParameter(
          name = "encoding",
          value = "the encoding to use, null means platform default")
      String encoding) throws IOException {
    IOUtils.write(data, output, encoding);
  }

  // LINE BASED
  //-----------------------------------------------------------------------
  // OutputStream
  //-----------------------------------------------------------------------
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes the <code>toString()</code> value of each item in a collection to\n" +
      "an <code>OutputStream</code> line by line, using the default character\n" +
      "encoding of the platform and the specified line ending.")
  public static void writeLines(
      @GloopParameter(
          name = "lines",
          value = "the lines to write, null entries produce blank lines")
      Collection<?> lines,
      @GloopParameter(
          name = "lineEnding",
          value = "the line separator to use, null is system default")
      String lineEnding,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to, not null, not closed")
      OutputStream output) throws IOException {
    IOUtils.writeLines(lines, lineEnding, output);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes the <code>toString()</code> value of each item in a collection to\n" +
      "an <code>OutputStream</code> line by line, using the specified character\n" +
      "encoding and the specified line ending.")
  public static void writeLines(
      @GloopParameter(
          name = "lines",
          value = "the lines to write, null entries produce blank lines")
      Collection<?> lines,
      @GloopParameter(
          name = "lineEnding",
          value = "the line separator to use, null is system default")
      String lineEnding,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to, not null, not closed")
      OutputStream output,
      @GloopParameter(
          name = "encoding",
          value = "the encoding to use, null means platform default")
      Charset charset) throws IOException {
    IOUtils.writeLines(lines, lineEnding, output, charset);
  }

  /**
   * Writes the <code>toString()</code> value of each item in a collection to
   * an <code>OutputStream</code> line by line, using the specified character
   * encoding and the specified line ending.
   * <p>
   * Character encoding names can be found at
   * <a href="http://www.iana.org/assignments/character-sets">IANA</a>.
   *
   * @param lines        the lines to write, null entries produce blank lines
   * @param lineEnding   the line separator to use, null is system default
   * @param output       the <code>OutputStream</code> to write to, not null, not closed
   * @param encoding     the encoding to use, null means platform default
   * @throws IOException                          if an I/O error occurs
   */
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes the <code>toString()</code> value of each item in a collection to\n" +
      "an <code>OutputStream</code> line by line, using the specified character\n" +
      "encoding and the specified line ending.\n" +
      "<p>\n" +
      "Character encoding names can be found at\n" +
      "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>.")
  public static void writeLines(
      @GloopParameter(
          name = "lines",
          value = "the lines to write, null entries produce blank lines")
      Collection<?> lines,
      @GloopParameter(
          name = "lineEnding",
          value = "the line separator to use, null is system default")
      String lineEnding,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to, not null, not closed")
      OutputStream output,
      @GloopParameter(
          name = "encoding",
          value = "the encoding to use, null means platform default")
      String encoding) throws IOException {
    IOUtils.writeLines(lines, lineEnding, output, encoding);
  }

  // Writer
  //-----------------------------------------------------------------------
  /**
   * Writes the <code>toString()</code> value of each item in a collection to
   * a <code>Writer</code> line by line, using the specified line ending.
   *
   * @param lines      the lines to write, null entries produce blank lines
   * @param lineEnding the line separator to use, null is system default
   * @param writer     the <code>Writer</code> to write to, not null, not closed
   * @throws IOException                          if an I/O error occurs
   */
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Writes the <code>toString()</code> value of each item in a collection to\n" +
      "a <code>Writer</code> line by line, using the specified line ending.")
  public static void writeLines(
      @GloopParameter(
          name = "lines",
          value = "the lines to write, null entries produce blank lines")
      Collection<?> lines,
      @GloopParameter(
          name = "lineEnding",
          value = "the line separator to use, null is system default")
      String lineEnding,
      @GloopParameter(
          name = "writer",
          value = "the <code>Writer</code> to write to, not null, not closed")
      Writer writer) throws IOException {
    IOUtils.writeLines(lines, lineEnding, writer);
  }

  // copy from InputStream
  //-----------------------------------------------------------------------
  @Generated(methodClass = IOUtils.class)
  @GloopParameter("the number of bytes copied, or -1 if &gt; Integer.MAX_VALUE")
  @GloopComment("Copies bytes from an <code>InputStream</code> to an\n" +
      "<code>OutputStream</code>.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a\n" +
      "<code>BufferedInputStream</code>.\n" +
      "<p>\n" +
      "Large streams (over 2GB) will return a bytes copied value of\n" +
      "<code>-1</code> after the copy has completed since the correct\n" +
      "number of bytes cannot be returned as an int. For large streams\n" +
      "use the <code>copyLarge(InputStream, OutputStream)</code> method.")
  public static int copy(
      @GloopParameter(
          name = "input",
          value = "the <code>InputStream</code> to read from"
      )
      InputStream input,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output) throws IOException {
    return IOUtils.copy(input, output);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopParameter("the number of bytes copied")
  @GloopComment("Copies bytes from an <code>InputStream</code> to an <code>OutputStream</code> using an internal buffer of the\n" +
      "given size.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a <code>BufferedInputStream</code>.\n" +
      "<p>")
  public static long copy(
      @GloopParameter(
          name = "input",
          value = "the <code>InputStream</code> to read from")
      InputStream input,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output,
      @GloopParameter(
          name = "bufferSize",
          value = "the bufferSize used to copy from the input to the output")
      int bufferSize) throws IOException {
    return IOUtils.copy(input, output, bufferSize);
  }

  @Generated(methodClass = IOUtils.class)
  @GloopParameter("the number of bytes copied")
  @GloopComment("Copies bytes from a large (over 2GB) <code>InputStream</code> to an\n" +
      "<code>OutputStream</code>.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a\n" +
      "<code>BufferedInputStream</code>.\n" +
      "<p>\n" +
      "The buffer size is given by {@link #DEFAULT_BUFFER_SIZE}.")
  public static long copyLarge(
      @GloopParameter(
          name = "input",
          value = "the <code>InputStream</code> to read from")
      InputStream input,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output) throws IOException {
    return IOUtils.copyLarge(input, output);
  }

  /**
   * Copies bytes from a large (over 2GB) <code>InputStream</code> to an
   * <code>OutputStream</code>.
   * <p>
   * This method uses the provided buffer, so there is no need to use a
   * <code>BufferedInputStream</code>.
   * <p>
   *
   * @param input  the <code>InputStream</code> to read from
   * @param output the <code>OutputStream</code> to write to
   * @param buffer the buffer to use for the copy
   * @return the number of bytes copied
   * @throws IOException          if an I/O error occurs
   */
  @Generated(methodClass = IOUtils.class)
  @GloopParameter("the number of bytes copied")
  @GloopComment("Copies bytes from a large (over 2GB) <code>InputStream</code> to an\n" +
      "<code>OutputStream</code>.\n" +
      "<p>\n" +
      "This method uses the provided buffer, so there is no need to use a\n" +
      "<code>BufferedInputStream</code>.\n" +
      "<p>")
  public static long copyLarge(
      @GloopParameter(
          name = "input",
          value = "the <code>InputStream</code> to read from")
      InputStream input,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output,
      @GloopParameter(
          name = "buffer",
          value = "the buffer to use for the copy")
      byte[] buffer) throws IOException {
    return IOUtils.copyLarge(input, output, buffer);
  }

  /**
   * Copies some or all bytes from a large (over 2GB) <code>InputStream</code> to an
   * <code>OutputStream</code>, optionally skipping input bytes.
   * <p>
   * This method buffers the input internally, so there is no need to use a
   * <code>BufferedInputStream</code>.
   * </p>
   * <p>
   * Note that the implementation uses {@link #skip(InputStream, long)}.
   * This means that the method may be considerably less efficient than using the actual skip implementation,
   * this is done to guarantee that the correct number of characters are skipped.
   * </p>
   * The buffer size is given by {@link #DEFAULT_BUFFER_SIZE}.
   *
   * @param input       the <code>InputStream</code> to read from
   * @param output      the <code>OutputStream</code> to write to
   * @param inputOffset : number of bytes to skip from input before copying
   *                    -ve values are ignored
   * @param length      : number of bytes to copy. -ve means all
   * @return the number of bytes copied
   * @throws IOException          if an I/O error occurs
   */
  @Generated(methodClass = IOUtils.class)
  @GloopParameter("the number of bytes copied")
  @GloopComment("Copies some or all bytes from a large (over 2GB) <code>InputStream</code> to an\n" +
      "<code>OutputStream</code>, optionally skipping input bytes.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a\n" +
      "<code>BufferedInputStream</code>.\n" +
      "</p>\n" +
      "<p>\n" +
      "Note that the implementation uses {@link #skip(InputStream, long)}.\n" +
      "This means that the method may be considerably less efficient than using the actual skip implementation,\n" +
      "this is done to guarantee that the correct number of characters are skipped.\n" +
      "</p>\n" +
      "The buffer size is given by {@link #DEFAULT_BUFFER_SIZE}.")
  public static long copyLarge(
      @GloopParameter(
          name = "input",
          value = "the <code>InputStream</code> to read from")
      InputStream input,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output,
      @GloopParameter(
          name = "inputOffset",
          value = ": number of bytes to skip from input before copying\n-ve values are ignored")
      long inputOffset,
      @GloopParameter(
          name = "length",
          value = ": number of bytes to copy. -ve means all")
      long length) throws IOException {
    return IOUtils.copyLarge(input, output, inputOffset, length);
  }

  /**
   * Copies some or all bytes from a large (over 2GB) <code>InputStream</code> to an
   * <code>OutputStream</code>, optionally skipping input bytes.
   * <p>
   * This method uses the provided buffer, so there is no need to use a
   * <code>BufferedInputStream</code>.
   * </p>
   * <p>
   * Note that the implementation uses {@link #skip(InputStream, long)}.
   * This means that the method may be considerably less efficient than using the actual skip implementation,
   * this is done to guarantee that the correct number of characters are skipped.
   * </p>
   *
   * @param input       the <code>InputStream</code> to read from
   * @param output      the <code>OutputStream</code> to write to
   * @param inputOffset : number of bytes to skip from input before copying
   *                    -ve values are ignored
   * @param length      : number of bytes to copy. -ve means all
   * @param buffer      the buffer to use for the copy
   * @return the number of bytes copied
   * @throws IOException          if an I/O error occurs
   */
  @Generated(methodClass = IOUtils.class)
  @GloopParameter("the number of bytes copied")
  @GloopComment("Copies some or all bytes from a large (over 2GB) <code>InputStream</code> to an\n" +
      "<code>OutputStream</code>, optionally skipping input bytes.\n" +
      "<p>\n" +
      "This method uses the provided buffer, so there is no need to use a\n" +
      "<code>BufferedInputStream</code>.\n" +
      "</p>\n" +
      "<p>\n" +
      "Note that the implementation uses {@link #skip(InputStream, long)}.\n" +
      "This means that the method may be considerably less efficient than using the actual skip implementation,\n" +
      "this is done to guarantee that the correct number of characters are skipped.\n" +
      "</p>")
  public static long copyLarge(
      @GloopParameter(
          name = "input",
          value = "the <code>InputStream</code> to read from")
      InputStream input,
      @GloopParameter(
          name = "output",
          value = "the <code>OutputStream</code> to write to")
      OutputStream output,
      @GloopParameter(
          name = "inputOffset",
          value = ": number of bytes to skip from input before copying\n-ve values are ignored")
      long inputOffset,
      @GloopParameter(
          name = "length",
          value = ": number of bytes to copy. -ve means all")
      long length,
      @GloopParameter(
          name = "buffer",
          value = "the buffer to use for the copy")
      byte[] buffer) throws IOException {
    return IOUtils.copyLarge(input, output, inputOffset, length, buffer);
  }

  // copy from InputStream to Writer
  //-----------------------------------------------------------------------
  @Generated(methodClass = IOUtils.class)
  @GloopComment("Copies bytes from an <code>InputStream</code> to chars on a\n" +
      "<code>Writer</code> using the default character encoding of the platform.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a\n" +
      "<code>BufferedInputStream</code>.\n" +
      "<p>\n" +
      "This method uses {@link InputStreamReader}.")
  public static void copy(
      @GloopParameter(
          name = "input",
          value = "the <code>InputStream</code> to read from")
      InputStream input,
      @GloopParameter(
          name = "output",
          value = "the <code>Writer</code> to write to")
      Writer writer) throws IOException {
    IOUtils.copy(input, writer);
  }

    @Generated(methodClass = IOUtils.class)
    @GloopComment(
      "Copies bytes from an <code>InputStream</code> to chars on a\n" +
      "<code>Writer</code> using the specified character encoding.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a\n" +
      "<code>BufferedInputStream</code>.\n" +
      "<p>\n" +
      "This method uses {@link InputStreamReader}."
        )
    public static void copy(
          @GloopParameter(name="input", value="the <code>InputStream</code> to read from")
          InputStream input,
          @GloopParameter(name="output", value="the <code>Writer</code> to write to")
          Writer output,
          @GloopParameter(name="inputEncoding", value="the encoding to use for the input stream, null means platform default")
          Charset inputEncoding) throws IOException {
        IOUtils.copy(input, output, inputEncoding);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopComment(
      "Copies bytes from an <code>InputStream</code> to chars on a\n" +
      "<code>Writer</code> using the specified character encoding.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a\n" +
      "<code>BufferedInputStream</code>.\n" +
      "<p>\n" +
      "Character encoding names can be found at\n" +
      "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>.\n" +
      "<p>\n" +
      "This method uses {@link InputStreamReader}."
        )
    public static void copy(
          @GloopParameter(name="input", value="the <code>InputStream</code> to read from")
          InputStream input,
          @GloopParameter(name="output", value="the <code>Writer</code> to write to")
          Writer output,
          @GloopParameter(name="inputEncoding", value="the encoding to use for the InputStream, null means platform default")
          String inputEncoding) throws IOException {
        IOUtils.copy(input, output, inputEncoding);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("the number of characters copied, or -1 if &gt; Integer.MAX_VALUE")
    @GloopComment(
      "Copies chars from a <code>Reader</code> to a <code>Writer</code>.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a\n" +
      "<code>BufferedReader</code>.\n" +
      "<p>\n" +
      "Large streams (over 2GB) will return a chars copied value of\n" +
      "<code>-1</code> after the copy has completed since the correct\n" +
      "number of chars cannot be returned as an int. For large streams\n" +
      "use the <code>copyLarge(Reader, Writer)</code> method."
        )
    public static int copy(
          @GloopParameter(name="input", value="the <code>Reader</code> to read from")
          Reader input,
          @GloopParameter(name="output", value="the <code>Writer</code> to write to")
          Writer output) throws IOException {
        return IOUtils.copy(input, output);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("the number of characters copied")
    @GloopComment(
      "Copies chars from a large (over 2GB) <code>Reader</code> to a <code>Writer</code>.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a\n" +
      "<code>BufferedReader</code>.\n" +
      "<p>\n" +
      "The buffer size is given by {@link #DEFAULT_BUFFER_SIZE}."
        )
    public static long copyLarge(
          @GloopParameter(name="input", value="the <code>Reader</code> to read from")
          Reader input,
          @GloopParameter(name="output", value="the <code>Writer</code> to write to")
          Writer output)
          throws IOException {
        return IOUtils.copyLarge(input, output);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("the number of characters copied")
    @GloopComment(
      "Copies chars from a large (over 2GB) <code>Reader</code> to a <code>Writer</code>.\n" +
      "<p>\n" +
      "This method uses the provided buffer, so there is no need to use a\n" +
      "<code>BufferedReader</code>.\n" +
      "<p>"
    )
    public static long copyLarge(
          @GloopParameter(name="input", value="the <code>Reader</code> to read from")
          Reader input,
          @GloopParameter(name="output", value="the <code>Writer</code> to write to")
          Writer output,
          @GloopParameter(name="buffer", value="the buffer to be used for the copy")
          char[] buffer)
          throws IOException {
        return IOUtils.copyLarge(input, output, buffer);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("the number of chars copied")
    @GloopComment(
      "Copies some or all chars from a large (over 2GB) <code>InputStream</code> to an\n" +
      "<code>OutputStream</code>, optionally skipping input chars.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a\n" +
      "<code>BufferedReader</code>.\n" +
      "<p>\n" +
      "The buffer size is given by {@link #DEFAULT_BUFFER_SIZE}."
        )
    public static long copyLarge(
          @GloopParameter(name="input", value="the <code>Reader</code> to read from")
          Reader input,
          @GloopParameter(name="output", value="the <code>Writer</code> to write to")
          Writer output,
          @GloopParameter(name="inputOffset", value=": number of chars to skip from input before copying\n-ve values are ignored")
          long inputOffset,
          @GloopParameter(name="length", value=": number of chars to copy. -ve means all")
          long length)
          throws IOException {
        return IOUtils.copyLarge(input, output, inputOffset, length);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("the number of chars copied")
    @GloopComment(
      "Copies some or all chars from a large (over 2GB) <code>InputStream</code> to an\n" +
      "<code>OutputStream</code>, optionally skipping input chars.\n" +
      "<p>\n" +
      "This method uses the provided buffer, so there is no need to use a\n" +
      "<code>BufferedReader</code>.\n" +
      "<p>"
    )
    public static long copyLarge(
          @GloopParameter(name="input", value="the <code>Reader</code> to read from")
          Reader input,
          @GloopParameter(name="output", value="the <code>Writer</code> to write to")
          Writer output,
          @GloopParameter(name="inputOffset", value=": number of chars to skip from input before copying\n-ve values are ignored")
          long inputOffset,
          @GloopParameter(name="length", value=": number of chars to copy. -ve means all")
          long length,
          @GloopParameter(name="buffer", value="the buffer to be used for the copy")
          char[] buffer)
          throws IOException {
        return IOUtils.copyLarge(input, output, inputOffset, length, buffer);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopComment(
      "Copies chars from a <code>Reader</code> to bytes on an\n" +
      "<code>OutputStream</code> using the default character encoding of the\n" +
      "platform, and calling flush.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a\n" +
      "<code>BufferedReader</code>.\n" +
      "<p>\n" +
      "Due to the implementation of OutputStreamWriter, this method performs a\n" +
      "flush.\n" +
      "<p>\n" +
      "This method uses {@link OutputStreamWriter}."
        )
    public static void copy(
          @GloopParameter(name="input", value="the <code>Reader</code> to read from")
          Reader input,
          @GloopParameter(name="output", value="the <code>OutputStream</code> to write to")
          OutputStream output) throws IOException {
        IOUtils.copy(input, output);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopComment(
      "Copies chars from a <code>Reader</code> to bytes on an\n" +
      "<code>OutputStream</code> using the specified character encoding, and\n" +
      "calling flush.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a\n" +
      "<code>BufferedReader</code>.\n" +
      "</p>\n" +
      "<p>\n" +
      "Due to the implementation of OutputStreamWriter, this method performs a\n" +
      "flush.\n" +
      "</p>\n" +
      "<p>\n" +
      "This method uses {@link OutputStreamWriter}.\n" +
      "</p>"
        )
    public static void copy(
          @GloopParameter(name="input", value="the <code>Reader</code> to read from")
          Reader input,
          @GloopParameter(name="output", value="the <code>OutputStream</code> to write to")
          OutputStream output,
          @GloopParameter(name="outputEncoding", value="the encoding to use for the OutputStream, null means platform default")
          Charset outputEncoding) throws IOException {
        IOUtils.copy(input, output, outputEncoding);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopComment(
      "Copies chars from a <code>Reader</code> to bytes on an\n" +
      "<code>OutputStream</code> using the specified character encoding, and\n" +
      "calling flush.\n" +
      "<p>\n" +
      "This method buffers the input internally, so there is no need to use a\n" +
      "<code>BufferedReader</code>.\n" +
      "<p>\n" +
      "Character encoding names can be found at\n" +
      "<a href=\"http://www.iana.org/assignments/character-sets\">IANA</a>.\n" +
      "<p>\n" +
      "Due to the implementation of OutputStreamWriter, this method performs a\n" +
      "flush.\n" +
      "<p>\n" +
      "This method uses {@link OutputStreamWriter}."
        )
    public static void copy(
          @GloopParameter(name="input", value="the <code>Reader</code> to read from")
          Reader input,
          @GloopParameter(name="output", value="the <code>OutputStream</code> to write to")
          OutputStream output,
          @GloopParameter(name="outputEncoding", value="the encoding to use for the OutputStream, null means platform default")
          String outputEncoding) throws IOException {
        IOUtils.copy(input, output, outputEncoding);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("true if the content of the streams are equal or they both don't\nexist, false otherwise")
    @GloopComment(
      "Compares the contents of two Streams to determine if they are equal or\n" +
      "not.\n" +
      "<p>\n" +
      "This method buffers the input internally using\n" +
      "<code>BufferedInputStream</code> if they are not already buffered."
        )
    public static boolean contentEquals(
          @GloopParameter(name="input1", value="the first stream")
          InputStream input1,
          @GloopParameter(name="input2", value="the second stream")
          InputStream input2) throws IOException {
        return IOUtils.contentEquals(input1, input2);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("true if the content of the readers are equal or they both don't\nexist, false otherwise")
    @GloopComment(
      "Compares the contents of two Readers to determine if they are equal or\n" +
      "not.\n" +
      "<p>\n" +
      "This method buffers the input internally using\n" +
      "<code>BufferedReader</code> if they are not already buffered."
        )
    public static boolean contentEquals(
          @GloopParameter(name="input1", value="the first reader")
          Reader input1,
          @GloopParameter(name="input2", value="the second reader")
          Reader input2) throws IOException {
        return IOUtils.contentEquals(input1, input2);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("true if the content of the readers are equal (ignoring EOL differences),  false otherwise")
    @GloopComment(
      "Compares the contents of two Readers to determine if they are equal or\n" +
      "not, ignoring EOL characters.\n" +
      "<p>\n" +
      "This method buffers the input internally using\n" +
      "<code>BufferedReader</code> if they are not already buffered."
        )
    public static boolean contentEqualsIgnoreEOL(
          @GloopParameter(name="input1", value="the first reader")
          final Reader input1,
          @GloopParameter(name="input2", value="the second reader")
          final Reader input2) throws IOException {
        return IOUtils.contentEqualsIgnoreEOL(input1, input2);
    }

    // skip

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("number of bytes actually skipped.")
    @GloopComment(
      "Skips bytes from an input byte stream.\n" +
      "This implementation guarantees that it will read as many bytes\n" +
      "as possible before giving up; this may not always be the case for\n" +
      "skip() implementations in subclasses of {@link InputStream}.\n" +
      "<p>\n" +
      "Note that the implementation uses {@link InputStream#read(byte[], int, int)} rather\n" +
      "than delegating to {@link InputStream#skip(long)}.\n" +
      "This means that the method may be considerably less efficient than using the actual skip implementation,\n" +
      "this is done to guarantee that the correct number of bytes are skipped.\n" +
      "</p>"
    )
    public static long skip(
          @GloopParameter(name="input", value="byte stream to skip")
          InputStream input,
          @GloopParameter(name="toSkip", value="number of bytes to skip.")
          long toSkip) throws IOException {
        return IOUtils.skip(input, toSkip);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("number of bytes actually skipped.")
    @GloopComment(
      "Skips bytes from a ReadableByteChannel.\n" +
      "This implementation guarantees that it will read as many bytes\n" +
      "as possible before giving up."
    )
    public static long skip(
          @GloopParameter(name="input", value="ReadableByteChannel to skip")
          ReadableByteChannel input,
          @GloopParameter(name="toSkip", value="number of bytes to skip.")
          long toSkip) throws IOException {
        return IOUtils.skip(input, toSkip);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("number of characters actually skipped.")
    @GloopComment(
      "Skips characters from an input character stream.\n" +
      "This implementation guarantees that it will read as many characters\n" +
      "as possible before giving up; this may not always be the case for\n" +
      "skip() implementations in subclasses of {@link Reader}.\n" +
      "<p>\n" +
      "Note that the implementation uses {@link Reader#read(char[], int, int)} rather\n" +
      "than delegating to {@link Reader#skip(long)}.\n" +
      "This means that the method may be considerably less efficient than using the actual skip implementation,\n" +
      "this is done to guarantee that the correct number of characters are skipped.\n" +
      "</p>"
    )
    public static long skip(
          @GloopParameter(name="input", value="character stream to skip")
          Reader input,
          @GloopParameter(name="toSkip", value="number of characters to skip.")
          long toSkip) throws IOException {
        return IOUtils.skip(input, toSkip);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopComment(
      "Skips the requested number of bytes or fail if there are not enough left.\n" +
      "<p>\n" +
      "This allows for the possibility that {@link InputStream#skip(long)} may\n" +
      "not skip as many bytes as requested (most likely because of reaching EOF).\n" +
      "<p>\n" +
      "Note that the implementation uses {@link #skip(InputStream, long)}.\n" +
      "This means that the method may be considerably less efficient than using the actual skip implementation,\n" +
      "this is done to guarantee that the correct number of characters are skipped.\n" +
      "</p>"
        )
    public static void skipFully(
          @GloopParameter(name="input", value="stream to skip")
          InputStream input,
          @GloopParameter(name="toSkip", value="the number of bytes to skip")
          long toSkip) throws IOException {
        IOUtils.skipFully(input, toSkip);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopComment("Skips the requested number of bytes or fail if there are not enough left.")
    public static void skipFully(
          @GloopParameter(name="input", value="ReadableByteChannel to skip")
          ReadableByteChannel input,
          @GloopParameter(name="toSkip", value="the number of bytes to skip")
          long toSkip) throws IOException {
        IOUtils.skipFully(input, toSkip);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopComment(
      "Skips the requested number of characters or fail if there are not enough left.\n" +
      "<p>\n" +
      "This allows for the possibility that {@link Reader#skip(long)} may\n" +
      "not skip as many characters as requested (most likely because of reaching EOF).\n" +
      "<p>\n" +
      "Note that the implementation uses {@link #skip(Reader, long)}.\n" +
      "This means that the method may be considerably less efficient than using the actual skip implementation,\n" +
      "this is done to guarantee that the correct number of characters are skipped.\n" +
      "</p>"
        )
    public static void skipFully(
          @GloopParameter(name="input", value="stream to skip")
          Reader input,
          @GloopParameter(name="toSkip", value="the number of characters to skip")
          long toSkip) throws IOException {
        IOUtils.skipFully(input, toSkip);
    }

    // read some

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("actual length read; may be less than requested if EOF was reached")
    @GloopComment(
      "Reads characters from an input character stream.\n" +
      "This implementation guarantees that it will read as many characters\n" +
      "as possible before giving up; this may not always be the case for\n" +
      "subclasses of {@link Reader}."
        )
    public static int read(
          @GloopParameter(name="input", value="where to read input from")
          Reader input,
          @GloopParameter(name="buffer", value="destination")
          char[] buffer,
          @GloopParameter(name="offset", value="initial offset into buffer")
          int offset,
          @GloopParameter(name="length", value="length to read, must be &gt;= 0")
          int length) throws IOException {
        return IOUtils.read(input, buffer, offset, length);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("actual length read; may be less than requested if EOF was reached")
    @GloopComment(
      "Reads characters from an input character stream.\n" +
      "This implementation guarantees that it will read as many characters\n" +
      "as possible before giving up; this may not always be the case for\n" +
      "subclasses of {@link Reader}."
        )
    public static int read(
          @GloopParameter(name="input", value="where to read input from")
          Reader input,
          @GloopParameter(name="buffer", value="destination")
          char[] buffer) throws IOException {
        return IOUtils.read(input, buffer);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("actual length read; may be less than requested if EOF was reached")
    @GloopComment(
      "Reads bytes from an input stream.\n" +
      "This implementation guarantees that it will read as many bytes\n" +
      "as possible before giving up; this may not always be the case for\n" +
      "subclasses of {@link InputStream}."
        )
    public static int read(
          @GloopParameter(name="input", value="where to read input from")
          InputStream input,
          @GloopParameter(name="buffer", value="destination")
          byte[] buffer,
          @GloopParameter(name="offset", value="initial offset into buffer")
          int offset,
          @GloopParameter(name="length", value="length to read, must be &gt;= 0")
          int length) throws IOException {
        return IOUtils.read(input, buffer, offset, length);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("actual length read; may be less than requested if EOF was reached")
    @GloopComment(
      "Reads bytes from an input stream.\n" +
      "This implementation guarantees that it will read as many bytes\n" +
      "as possible before giving up; this may not always be the case for\n" +
      "subclasses of {@link InputStream}."
        )
    public static int read(
          @GloopParameter(name="input", value="where to read input from")
          InputStream input,
          @GloopParameter(name="buffer", value="destination")
          byte[] buffer) throws IOException {
        return IOUtils.read(input, buffer);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("the actual length read; may be less than requested if EOF was reached")
    @GloopComment(
      "Reads bytes from a ReadableByteChannel.\n" +
      "<p>\n" +
      "This implementation guarantees that it will read as many bytes\n" +
      "as possible before giving up; this may not always be the case for\n" +
      "subclasses of {@link ReadableByteChannel}."
        )
    public static int read(
          @GloopParameter(name="input", value="the byte channel to read")
          ReadableByteChannel input,
          @GloopParameter(name="buffer", value="byte buffer destination")
          ByteBuffer buffer) throws IOException {
        return IOUtils.read(input, buffer);
    }

    // read all

    @Generated(methodClass = IOUtils.class)
    @GloopComment(
      "Reads the requested number of characters or fail if there are not enough left.\n" +
      "<p>\n" +
      "This allows for the possibility that {@link Reader#read(char[], int, int)} may\n" +
      "not read as many characters as requested (most likely because of reaching EOF)."
    )
    public static void readFully(
          @GloopParameter(name="input", value="where to read input from")
          Reader input,
          @GloopParameter(name="buffer", value="destination")
          char[] buffer,
          @GloopParameter(name="offset", value="initial offset into buffer")
          int offset,
          @GloopParameter(name="length", value="length to read, must be &gt;= 0")
          int length) throws IOException {
        IOUtils.readFully(input, buffer, offset, length);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopComment(
      "Reads the requested number of characters or fail if there are not enough left.\n" +
      "<p>\n" +
      "This allows for the possibility that {@link Reader#read(char[], int, int)} may\n" +
      "not read as many characters as requested (most likely because of reaching EOF)."
    )
    public static void readFully(
          @GloopParameter(name="input", value="where to read input from")
          Reader input,
          @GloopParameter(name="buffer", value="destination")
          char[] buffer) throws IOException {
        IOUtils.readFully(input, buffer);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopComment(
      "Reads the requested number of bytes or fail if there are not enough left.\n" +
      "<p>\n" +
      "This allows for the possibility that {@link InputStream#read(byte[], int, int)} may\n" +
      "not read as many bytes as requested (most likely because of reaching EOF)."
    )
    public static void readFully(
          @GloopParameter(name="input", value="where to read input from")
          InputStream input,
          @GloopParameter(name="buffer", value="destination")
          byte[] buffer,
          @GloopParameter(name="offset", value="initial offset into buffer")
          int offset,
          @GloopParameter(name="length", value="length to read, must be &gt;= 0")
          int length) throws IOException {
        IOUtils.readFully(input, buffer, offset, length);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopComment(
      "Reads the requested number of bytes or fail if there are not enough left.\n" +
      "<p>\n" +
      "This allows for the possibility that {@link InputStream#read(byte[], int, int)} may\n" +
      "not read as many bytes as requested (most likely because of reaching EOF)."
    )
    public static void readFully(
          @GloopParameter(name="input", value="where to read input from")
          InputStream input,
          @GloopParameter(name="buffer", value="destination")
          byte[] buffer) throws IOException {
        IOUtils.readFully(input, buffer);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopParameter("the bytes read from input")
    @GloopComment(
      "Reads the requested number of bytes or fail if there are not enough left.\n" +
      "<p>\n" +
      "This allows for the possibility that {@link InputStream#read(byte[], int, int)} may\n" +
      "not read as many bytes as requested (most likely because of reaching EOF)."
    )
    public static byte[] readFully(
          @GloopParameter(name="input", value="where to read input from")
          InputStream input,
          @GloopParameter(name="length", value="length to read, must be &gt;= 0")
          int length)
          throws IOException {
        return IOUtils.readFully(input, length);
    }

    @Generated(methodClass = IOUtils.class)
    @GloopComment(
      "Reads the requested number of bytes or fail if there are not enough left.\n" +
      "<p>\n" +
      "This allows for the possibility that {@link ReadableByteChannel#read(ByteBuffer)} may\n" +
      "not read as many bytes as requested (most likely because of reaching EOF)."
    )
    public static void readFully(
          @GloopParameter(name="input", value="the byte channel to read")
          ReadableByteChannel input,
          @GloopParameter(name="buffer", value="byte buffer destination")
          ByteBuffer buffer) throws IOException {
        IOUtils.readFully(input, buffer);
    }

    /**
     * Construct a file from the set of name elements.
     * 
     * @param directory the parent directory
     * @param names the name elements
     * @return the file
     */
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("the file")
    @GloopComment("Construct a file from the set of name elements.")
    public static File getFile(
          @GloopParameter(name="directory", value="the parent directory")
          final File directory,
          @GloopParameter(name="names", value="the name elements")
          final String... names) {
        return FileUtils.getFile(directory, names);
    }

// Static wrapper methods that forward file, directory, stream and URL operations to Apache Commons IO.
  @Generated(methodClass=FileUtils.class)
  @GloopParameter("the file")
  @GloopComment("Construct a file from the set of name elements.")
  public static File getFile(@GloopParameter(name="names", value="the name elements") String... names) {
    return FileUtils.getFile(names);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("the path to the system temporary directory.")
  @GloopComment("Returns the path to the system temporary directory.")
  public static String getTempDirectoryPath() {
    return FileUtils.getTempDirectoryPath();
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("the system temporary directory.")
  @GloopComment("Returns a {@link File} representing the system temporary directory.")
  public static File getTempDirectory() {
    return FileUtils.getTempDirectory();
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("the path to the user's home directory.")
  @GloopComment("Returns the path to the user's home directory.")
  public static String getUserDirectoryPath() {
    return FileUtils.getUserDirectoryPath();
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("the user's home directory.")
  @GloopComment("Returns a {@link File} representing the user's home directory.")
  public static File getUserDirectory() {
    return FileUtils.getUserDirectory();
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("a new {@link FileInputStream} for the specified file")
  @GloopComment(
      "Opens a {@link FileInputStream} for the specified file, providing better\n"
    + "error messages than simply calling <code>new FileInputStream(file)</code>.\n"
    + "<p>\n"
    + "At the end of the method either the stream will be successfully opened,\n"
    + "or an exception will have been thrown.\n"
    + "<p>\n"
    + "An exception is thrown if the file does not exist.\n"
    + "An exception is thrown if the file object exists but is a directory.\n"
    + "An exception is thrown if the file exists but cannot be read."
  )
  public static FileInputStream openInputStream(@GloopParameter(
      name="file",
      value="the file to open for input, must not be {@code null}"
    ) File file) throws IOException {
    return FileUtils.openInputStream(file);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("a new {@link FileOutputStream} for the specified file")
  @GloopComment(
      "Opens a {@link FileOutputStream} for the specified file, checking and\n"
    + "creating the parent directory if it does not exist.\n"
    + "<p>\n"
    + "At the end of the method either the stream will be successfully opened,\n"
    + "or an exception will have been thrown.\n"
    + "<p>\n"
    + "The parent directory will be created if it does not exist.\n"
    + "The file will be created if it does not exist.\n"
    + "An exception is thrown if the file object exists but is a directory.\n"
    + "An exception is thrown if the file exists but cannot be written to.\n"
    + "An exception is thrown if the parent directory cannot be created."
  )
  public static FileOutputStream openOutputStream(@GloopParameter(
      name="file",
      value="the file to open for output, must not be {@code null}"
    ) File file) throws IOException {
    return FileUtils.openOutputStream(file);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("a new {@link FileOutputStream} for the specified file")
  @GloopComment(
      "Opens a {@link FileOutputStream} for the specified file, checking and\n"
    + "creating the parent directory if it does not exist.\n"
    + "<p>\n"
    + "At the end of the method either the stream will be successfully opened,\n"
    + "or an exception will have been thrown.\n"
    + "<p>\n"
    + "The parent directory will be created if it does not exist.\n"
    + "The file will be created if it does not exist.\n"
    + "An exception is thrown if the file object exists but is a directory.\n"
    + "An exception is thrown if the file exists but cannot be written to.\n"
    + "An exception is thrown if the parent directory cannot be created."
  )
  public static FileOutputStream openOutputStream(@GloopParameter(
        name="file",
        value="the file to open for output, must not be {@code null}"
      ) File file, @GloopParameter(
        name="append",
        value="""
if {@code true}, then bytes will be added to the
              end of the file rather than overwriting"""
      ) boolean append) throws IOException {
    return FileUtils.openOutputStream(file, append);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopComment("Implements the same behaviour as the \"touch\" utility on Unix. It creates\n"
              + "a new file with size 0 or, if the file exists already, it is opened and\n"
              + "closed without modifying it, but updating the file date and time.\n"
              + "<p>\n"
              + "NOTE: As from v1.3, this method throws an IOException if the last\n"
              + "modified date of the file cannot be set. Also, as from v1.3 this method\n"
              + "creates parent directories if they do not exist.")
  public static void touch(@GloopParameter(name="file",
      value="the File to touch"
    ) File file) throws IOException {
    FileUtils.touch(file);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("an array of java.io.File")
  @GloopComment(
      "Converts a Collection containing java.io.File instanced into array\n"
    + "representation. This is to account for the difference between\n"
    + "File.listFiles() and FileUtils.listFiles()."
  )
  public static File[] convertFileCollectionToFileArray(@GloopParameter(
      name="files",
      value="a Collection containing java.io.File instances"
    ) Collection<File> files) {
    return FileUtils.convertFileCollectionToFileArray(files);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("an collection of java.io.File with the matching files")
  @GloopComment(
      "Finds files within a given directory (and optionally its\n"
    + "subdirectories). All files found are filtered by an IOFileFilter.\n"
    + "<p>\n"
    + "If your search should recurse into subdirectories you can pass in\n"
    + "an IOFileFilter for directories. You don't need to bind a\n"
    + "DirectoryFileFilter (via logical AND) to this filter. This method does\n"
    + "that for you.\n"
    + "<p>\n"
    + "An example: If you want to search through all directories called\n"
    + "\"temp\" you pass in <code>FileFilterUtils.NameFileFilter(\"temp\")</code>\n"
    + "<p>\n"
    + "Another common usage of this method is find files in a directory\n"
    + "tree but ignoring the directories generated CVS. You can simply pass\n"
    + "in <code>FileFilterUtils.makeCVSAware(null)</code>."
  )
  public static Collection<File> listFiles(@GloopParameter(name="directory",
      value="the directory to search in"
    ) File directory, @GloopParameter(name="fileFilter",
      value="filter to apply when finding files."
    ) IOFileFilter fileFilter, @GloopParameter(
      name="dirFilter",
      value="""
optional filter to apply when finding subdirectories.
                  If this parameter is {@code null}, subdirectories will not be included in the
                  search. Use TrueFileFilter.INSTANCE to match all directories."""
    ) IOFileFilter dirFilter) {
    return FileUtils.listFiles(directory, fileFilter, dirFilter);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("an collection of java.io.File with the matching files")
  @GloopComment(
      "Finds files within a given directory (and optionally its\n"
    + "subdirectories). All files found are filtered by an IOFileFilter.\n"
    + "<p>\n"
    + "The resulting collection includes the starting directory and\n"
    + "any subdirectories that match the directory filter.\n"
    + "<p>"
  )
  public static Collection<File> listFilesAndDirs(@GloopParameter(name="directory",
      value="the directory to search in"
    ) File directory, @GloopParameter(name="fileFilter",
      value="filter to apply when finding files."
    ) IOFileFilter fileFilter, @GloopParameter(
      name="dirFilter",
      value="""
optional filter to apply when finding subdirectories.
                  If this parameter is {@code null}, subdirectories will not be included in the
                  search. Use TrueFileFilter.INSTANCE to match all directories."""
    ) IOFileFilter dirFilter) {
    return FileUtils.listFilesAndDirs(directory, fileFilter, dirFilter);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("an iterator of java.io.File for the matching files")
  @GloopComment(
      "Allows iteration over the files in given directory (and optionally\n"
    + "its subdirectories).\n"
    + "<p>\n"
    + "All files found are filtered by an IOFileFilter. This method is\n"
    + "based on {@link #listFiles(File, IOFileFilter, IOFileFilter)},\n"
    + "which supports Iterable ('foreach' loop).\n"
    + "<p>"
  )
  public static Iterator<File> iterateFiles(@GloopParameter(name="directory",
      value="the directory to search in"
    ) File directory, @GloopParameter(name="fileFilter",
      value="filter to apply when finding files."
    ) IOFileFilter fileFilter, @GloopParameter(
      name="dirFilter",
      value="""
optional filter to apply when finding subdirectories.
                  If this parameter is {@code null}, subdirectories will not be included in the
                  search. Use TrueFileFilter.INSTANCE to match all directories."""
    ) IOFileFilter dirFilter) {
    return FileUtils.iterateFiles(directory, fileFilter, dirFilter);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("an iterator of java.io.File for the matching files")
  @GloopComment(
      "Allows iteration over the files in given directory (and optionally\n"
    + "its subdirectories).\n"
    + "<p>\n"
    + "All files found are filtered by an IOFileFilter. This method is\n"
    + "based on {@link #listFilesAndDirs(File, IOFileFilter, IOFileFilter)},\n"
    + "which supports Iterable ('foreach' loop).\n"
    + "<p>\n"
    + "The resulting iterator includes the subdirectories themselves."
  )
  public static Iterator<File> iterateFilesAndDirs(@GloopParameter(name="directory",
      value="the directory to search in"
    ) File directory, @GloopParameter(name="fileFilter",
      value="filter to apply when finding files."
    ) IOFileFilter fileFilter, @GloopParameter(
      name="dirFilter",
      value="""
optional filter to apply when finding subdirectories.
                  If this parameter is {@code null}, subdirectories will not be included in the
                  search. Use TrueFileFilter.INSTANCE to match all directories."""
    ) IOFileFilter dirFilter) {
    return FileUtils.iterateFilesAndDirs(directory, fileFilter, dirFilter);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("an collection of java.io.File with the matching files")
  @GloopComment(
      "Finds files within a given directory (and optionally its subdirectories)\n"
    + "which match an array of extensions."
  )
  public static Collection<File> listFiles(@GloopParameter(name="directory",
      value="the directory to search in"
    ) File directory, @GloopParameter(
      name="extensions",
      value="""
an array of extensions, ex. {"java","xml"}. If this
                  parameter is {@code null}, all files are returned."""
    ) String[] extensions, @GloopParameter(
      name="recursive",
      value="if true all subdirectories are searched as well"
    ) boolean recursive) {
    return FileUtils.listFiles(directory, extensions, recursive);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("an iterator of java.io.File with the matching files")
  @GloopComment(
      "Allows iteration over the files in a given directory (and optionally\n"
    + "its subdirectories) which match an array of extensions. This method\n"
    + "is based on {@link #listFiles(File, String[], boolean)},\n"
    + "which supports Iterable ('foreach' loop)."
  )
  public static Iterator<File> iterateFiles(@GloopParameter(name="directory",
      value="the directory to search in"
    ) File directory, @GloopParameter(
      name="extensions",
      value="""
an array of extensions, ex. {"java","xml"}. If this
                  parameter is {@code null}, all files are returned."""
    ) String[] extensions, @GloopParameter(
      name="recursive",
      value="if true all subdirectories are searched as well"
    ) boolean recursive) {
    return FileUtils.iterateFiles(directory, extensions, recursive);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("""
true if the content of the files are equal or they both don't
exist, false otherwise""")
  @GloopComment(
      "Compares the contents of two files to determine if they are equal or not.\n"
    + "<p>\n"
    + "This method checks to see if the two files are different lengths\n"
    + "or if they point to the same file, before resorting to byte-by-byte\n"
    + "comparison of the contents.\n"
    + "<p>\n"
    + "Code origin: Avalon"
  )
  public static boolean contentEquals(@GloopParameter(name="file1",
      value="the first file"
    ) File file1, @GloopParameter(name="file2",
      value="the second file"
    ) File file2) throws IOException {
    return FileUtils.contentEquals(file1, file2);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("""
true if the content of the files are equal or neither exists,
false otherwise""")
  @GloopComment(
      "Compares the contents of two files to determine if they are equal or not.\n"
    + "<p>\n"
    + "This method checks to see if the two files point to the same file,\n"
    + "before resorting to line-by-line comparison of the contents.\n"
    + "<p>"
  )
  public static boolean contentEqualsIgnoreEOL(@GloopParameter(name="file1",
      value="the first file"
    ) File file1, @GloopParameter(name="file2",
      value="the second file"
    ) File file2, @GloopParameter(
      name="charsetName",
      value="""
the character encoding to be used.
                   May be null, in which case the platform default is used"""
    ) String charsetName) throws IOException {
    return FileUtils.contentEqualsIgnoreEOL(file1, file2, charsetName);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("""
the equivalent <code>File</code> object, or {@code null}
if the URL's protocol is not <code>file</code>""")
  @GloopComment(
      "Convert from a <code>URL</code> to a <code>File</code>.\n"
    + "<p>\n"
    + "From version 1.1 this method will decode the URL.\n"
    + "Syntax such as <code>file:///my%20docs/file.txt</code> will be\n"
    + "correctly decoded to <code>/my docs/file.txt</code>. Starting with version\n"
    + "1.5, this method uses UTF-8 to decode percent-encoded octets to characters.\n"
    + "Additionally, malformed percent-encoded octets are handled leniently by\n"
    + "passing them through literally."
  )
  public static File toFile(@GloopParameter(
      name="url",
      value="the file URL to convert, {@code null} returns {@code null}"
    ) URL url) {
    return FileUtils.toFile(url);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("""
a non-{@code null} array of Files matching the input, with a {@code null} item
if there was a {@code null} at that index in the input array""")
  @GloopComment(
      "Converts each of an array of <code>URL</code> to a <code>File</code>.\n"
    + "<p>\n"
    + "Returns an array of the same size as the input.\n"
    + "If the input is {@code null}, an empty array is returned.\n"
    + "If the input contains {@code null}, the output array contains {@code null} at the same\n"
    + "index.\n"
    + "<p>\n"
    + "This method will decode the URL.\n"
    + "Syntax such as <code>file:///my%20docs/file.txt</code> will be\n"
    + "correctly decoded to <code>/my docs/file.txt</code>."
  )
  public static File[] toFiles(@GloopParameter(
      name="urls",
      value="the file URLs to convert, {@code null} returns empty array"
    ) URL[] urls) {
    return FileUtils.toFiles(urls);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("an array of URLs matching the input")
  @GloopComment(
      "Converts each of an array of <code>File</code> to a <code>URL</code>.\n"
    + "<p>\n"
    + "Returns an array of the same size as the input."
  )
  public static URL[] toURLs(@GloopParameter(
      name="files",
      value="the files to convert, must not be {@code null}"
    ) File[] files) throws IOException {
    return FileUtils.toURLs(files);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopComment(
      "Copies a file to a directory preserving the file date.\n"
    + "<p>\n"
    + "This method copies the contents of the specified source file\n"
    + "to a file of the same name in the specified destination directory.\n"
    + "The destination directory is created if it does not exist.\n"
    + "If the destination file exists, then this method will overwrite it.\n"
    + "<p>\n"
    + "<strong>Note:</strong> This method tries to preserve the file's last\n"
    + "modified date/times using {@link File#setLastModified(long)}, however\n"
    + "it is not guaranteed that the operation will succeed.\n"
    + "If the modification operation fails, no indication is provided."
  )
  public static void copyFileToDirectory(@GloopParameter(name="srcFile",
      value="an existing file to copy, must not be {@code null}"
    ) File srcFile, @GloopParameter(
      name="destDir",
      value="the directory to place the copy in, must not be {@code null}"
    ) File destDir) throws IOException {
    FileUtils.copyFileToDirectory(srcFile, destDir);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopComment(
      "Copies a file to a directory optionally preserving the file date.\n"
    + "<p>\n"
    + "This method copies the contents of the specified source file\n"
    + "to a file of the same name in the specified destination directory.\n"
    + "The destination directory is created if it does not exist.\n"
    + "If the destination file exists, then this method will overwrite it.\n"
    + "<p>\n"
    + "<strong>Note:</strong> Setting <code>preserveFileDate</code> to\n"
    + "{@code true} tries to preserve the file's last modified\n"
    + "date/times using {@link File#setLastModified(long)}, however it is\n"
    + "not guaranteed that the operation will succeed.\n"
    + "If the modification operation fails, no indication is provided."
  )
  public static void copyFileToDirectory(@GloopParameter(name="srcFile",
      value="an existing file to copy, must not be {@code null}"
    ) File srcFile, @GloopParameter(
      name="destDir",
      value="the directory to place the copy in, must not be {@code null}"
    ) File destDir, @GloopParameter(
      name="preserveFileDate",
      value="""
true if the file date of the copy
                        should be the same as the original"""
    ) boolean preserveFileDate) throws IOException {
    FileUtils.copyFileToDirectory(srcFile, destDir, preserveFileDate);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopComment(
      "Copies a file to a new location preserving the file date.\n"
    + "<p>\n"
    + "This method copies the contents of the specified source file to the\n"
    + "specified destination file. The directory holding the destination file is\n"
    + "created if it does not exist. If the destination file exists, then this\n"
    + "method will overwrite it.\n"
    + "<p>\n"
    + "<strong>Note:</strong> This method tries to preserve the file's last\n"
    + "modified date/times using {@link File#setLastModified(long)}, however\n"
    + "it is not guaranteed that the operation will succeed.\n"
    + "If the modification operation fails, no indication is provided."
  )
  public static void copyFile(@GloopParameter(name="srcFile",
      value="an existing file to copy, must not be {@code null}"
    ) File srcFile, @GloopParameter(name="destFile",
      value="the new file, must not be {@code null}"
    ) File destFile) throws IOException {
    FileUtils.copyFile(srcFile, destFile);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopComment(
      "Copies a file to a new location.\n"
    + "<p>\n"
    + "This method copies the contents of the specified source file\n"
    + "to the specified destination file.\n"
    + "The directory holding the destination file is created if it does not exist.\n"
    + "If the destination file exists, then this method will overwrite it.\n"
    + "<p>\n"
    + "<strong>Note:</strong> Setting <code>preserveFileDate</code> to\n"
    + "{@code true} tries to preserve the file's last modified\n"
    + "date/times using {@link File#setLastModified(long)}, however it is\n"
    + "not guaranteed that the operation will succeed.\n"
    + "If the modification operation fails, no indication is provided."
  )
  public static void copyFile(@GloopParameter(name="srcFile",
      value="an existing file to copy, must not be {@code null}"
    ) File srcFile, @GloopParameter(name="destFile",
      value="the new file, must not be {@code null}"
    ) File destFile, @GloopParameter(
      name="preserveFileDate",
      value="""
true if the file date of the copy
                        should be the same as the original"""
    ) boolean preserveFileDate) throws IOException {
    FileUtils.copyFile(srcFile, destFile, preserveFileDate);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopParameter("the number of bytes copied")
  @GloopComment("Copy bytes from a <code>File</code> to an <code>OutputStream</code>.\n"
              + "<p>\n"
              + "This method buffers the input internally, so there is no need to use a <code>BufferedInputStream</code>.\n"
              + "</p>")
  public static long copyFile(@GloopParameter(name="input",
      value="the <code>File</code> to read from"
    ) File file, @GloopParameter(name="output",
      value="the <code>OutputStream</code> to write to"
    ) OutputStream output) throws IOException {
    return FileUtils.copyFile(file, output);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopComment(
      "Copies a directory to within another directory preserving the file dates.\n"
    + "<p>\n"
    + "This method copies the source directory and all its contents to a\n"
    + "directory of the same name in the specified destination directory.\n"
    + "<p>\n"
    + "The destination directory is created if it does not exist.\n"
    + "If the destination directory did exist, then this method merges\n"
    + "the source with the destination, with the source taking precedence.\n"
    + "<p>\n"
    + "<strong>Note:</strong> This method tries to preserve the files' last\n"
    + "modified date/times using {@link File#setLastModified(long)}, however\n"
    + "it is not guaranteed that those operations will succeed.\n"
    + "If the modification operation fails, no indication is provided."
  )
  public static void copyDirectoryToDirectory(@GloopParameter(name="srcDir",
      value="an existing directory to copy, must not be {@code null}"
    ) File srcDir, @GloopParameter(
      name="destDir",
      value="the directory to place the copy in, must not be {@code null}"
    ) File destDir) throws IOException {
    FileUtils.copyDirectoryToDirectory(srcDir, destDir);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopComment(
      "Copies a whole directory to a new location preserving the file dates.\n"
    + "<p>\n"
    + "This method copies the specified directory and all its child\n"
    + "directories and files to the specified destination.\n"
    + "The destination is the new location and name of the directory.\n"
    + "<p>\n"
    + "The destination directory is created if it does not exist.\n"
    + "If the destination directory did exist, then this method merges\n"
    + "the source with the destination, with the source taking precedence.\n"
    + "<p>\n"
    + "<strong>Note:</strong> This method tries to preserve the files' last\n"
    + "modified date/times using {@link File#setLastModified(long)}, however\n"
    + "it is not guaranteed that those operations will succeed.\n"
    + "If the modification operation fails, no indication is provided."
  )
  public static void copyDirectory(@GloopParameter(name="srcDir",
      value="an existing directory to copy, must not be {@code null}"
    ) File srcDir, @GloopParameter(name="destDir",
      value="the new directory, must not be {@code null}"
    ) File destDir) throws IOException {
    FileUtils.copyDirectory(srcDir, destDir);
  }

  @Generated(methodClass=FileUtils.class)
  @GloopComment(
      "Copies a whole directory to a new location.\n"
    + "<p>\n"
    + "This method copies the contents of the specified source directory\n"
    + "to within the specified destination directory.\n"
    + "<p>\n"
    + "The destination directory is created if it does not exist.\n"
    + "If the destination directory did exist, then this method merges\n"
    + "the source with the destination, with the source taking precedence.\n"
    + "<p>\n"
    + "<strong>Note:</strong> Setting <code>preserveFileDate</code> to\n"
    + "{@code true} tries to preserve the files' last modified\n"
    + "date/times using {@link File#setLastModified(long)}, however it is\n"
    + "not guaranteed that those operations will succeed.\n"
    + "If the modification operation fails, no indication is provided."
  )
  public static void copyDirectory(@GloopParameter(name="srcDir",
      value="an existing directory to copy, must not be {@code null}"
    ) File srcDir, @GloopParameter(name="destDir",
      value="the new directory, must not be {@code null}"
    ) File destDir, @GloopParameter(
      name="preserveFileDate",
      value="""
true if the file date of the copy
                        should be the same as the original"""
    ) boolean preserveFileDate) throws IOException {
    FileUtils.copyDirectory(srcDir, destDir, preserveFileDate);
  }

/**
 * Static wrappers that delegate to Apache Commons IO file utilities for
 * copying, deleting, checking, reading and writing files, each carrying its
 * Gloop documentation.
 */
	/**
	 * Copies a filtered directory to a new location preserving the file dates.
	 * <p>
	 * This method copies the contents of the specified source directory to
	 * within the specified destination directory.
	 * <p>
	 * The destination directory is created if it does not exist. If the
	 * destination directory did exist, then this method merges the source with
	 * the destination, with the source taking precedence.
	 * <p>
	 * <strong>Note:</strong> This method tries to preserve the files' last
	 * modified date/times using {@link File#setLastModified(long)}, however it
	 * is not guaranteed that those operations will succeed. If the modification
	 * operation fails, no indication is provided.
	 * </p>
	 * <h3>Example: Copy directories only</h3>
	 * 
	 * <pre>
	 *  // only copy the directory structure
	 *  FileUtils.copyDirectory(srcDir, destDir, DirectoryFileFilter.DIRECTORY);
	 * </pre>
	 *
	 * <h3>Example: Copy directories and txt files</h3>
	 * 
	 * <pre>
	 *  // Create a filter for &quot;.txt&quot; files
	 *  IOFileFilter txtSuffixFilter = FileFilterUtils.suffixFileFilter(&quot;.txt&quot;);
	 *  IOFileFilter txtFiles = FileFilterUtils.andFileFilter(FileFileFilter.FILE, txtSuffixFilter);
	 * 
	 *  // Create a filter for either directories or &quot;.txt&quot; files
	 *  FileFilter filter = FileFilterUtils.orFileFilter(DirectoryFileFilter.DIRECTORY, txtFiles);
	 * 
	 *  // Copy using the filter
	 *  FileUtils.copyDirectory(srcDir, destDir, filter);
	 * </pre>
	 */
	@GloopComment("Copies a filtered directory to a new location preserving the file dates.\n<p>\nThis method copies the contents of the specified source directory\nto within the specified destination directory.\n<p>\nThe destination directory is created if it does not exist.\nIf the destination directory did exist, then this method merges\nthe source with the destination, with the source taking precedence.\n<p>\n<strong>Note:</strong> This method tries to preserve the files' last\nmodified date/times using {@link File#setLastModified(long)}, however\nit is not guaranteed that those operations will succeed.\nIf the modification operation fails, no indication is provided.\n</p>\n<h3>Example: Copy directories only</h3>\n<pre>\n // only copy the directory structure\n FileUtils.copyDirectory(srcDir, destDir, DirectoryFileFilter.DIRECTORY);\n </pre>\n\n<h3>Example: Copy directories and txt files</h3>\n<pre>\n // Create a filter for \".txt\" files\n IOFileFilter txtSuffixFilter = FileFilterUtils.suffixFileFilter(\".txt\");\n IOFileFilter txtFiles = FileFilterUtils.andFileFilter(FileFileFilter.FILE, txtSuffixFilter);\n\n // Create a filter for either directories or \".txt\" files\n FileFilter filter = FileFilterUtils.orFileFilter(DirectoryFileFilter.DIRECTORY, txtFiles);\n\n // Copy using the filter\n FileUtils.copyDirectory(srcDir, destDir, filter);\n </pre>")
	@Generated(methodClass = FileUtils.class)
	public static void copyDirectory(@GloopParameter(name = "srcDir",
			value = "an existing directory to copy, must not be {@code null}") File srcDir,
			@GloopParameter(name = "destDir",
					value = "the new directory, must not be {@code null}") File destDir,
			@GloopParameter(name = "filter",
					value = "the filter to apply, null means copy all directories and files\n               should be the same as the original") FileFilter filter)
					throws IOException {
		FileUtils.copyDirectory(srcDir, destDir, filter);
	}

	@GloopComment("Copies bytes from the URL <code>source</code> to a file\n<code>destination</code>. The directories up to <code>destination</code>\nwill be created if they don't already exist. <code>destination</code>\nwill be overwritten if it already exists.\n<p>\nWarning: this method does not set a connection or read timeout and thus\nmight block forever. Use {@link #copyURLToFile(URL, File, int, int)}\nwith reasonable timeouts to prevent this.")
	@Generated(methodClass = FileUtils.class)
	public static void copyURLToFile(@GloopParameter(name = "source",
			value = "the <code>URL</code> to copy bytes from, must not be {@code null}") URL url,
			@GloopParameter(name = "destination",
					value = "the non-directory <code>File</code> to write bytes to\n                   (possibly overwriting), must not be {@code null}") File file)
					throws IOException {
		FileUtils.copyURLToFile(url, file);
	}

	@GloopComment("Copies bytes from the URL <code>source</code> to a file\n<code>destination</code>. The directories up to <code>destination</code>\nwill be created if they don't already exist. <code>destination</code>\nwill be overwritten if it already exists.")
	@Generated(methodClass = FileUtils.class)
	public static void copyURLToFile(@GloopParameter(name = "source",
			value = "the <code>URL</code> to copy bytes from, must not be {@code null}") URL url,
			@GloopParameter(name = "destination",
					value = "the non-directory <code>File</code> to write bytes to\n                         (possibly overwriting), must not be {@code null}") File file,
			@GloopParameter(name = "connectionTimeout",
					value = "the number of milliseconds until this method\n                         will timeout if no connection could be established to the <code>source</code>") int connectionTimeout,
			@GloopParameter(name = "readTimeout",
					value = "the number of milliseconds until this method will\n                         timeout if no data could be read from the <code>source</code>") int readTimeout)
					throws IOException {
		FileUtils.copyURLToFile(url, file, connectionTimeout, readTimeout);
	}

	@GloopComment("Copies bytes from an {@link InputStream} <code>source</code> to a file\n"
			+ "<code>destination</code>. The directories up to <code>destination</code>\n"
			+ "will be created if they don't already exist. <code>destination</code>\n"
			+ "will be overwritten if it already exists.\n"
			+ "The {@code source} stream is closed.\n" + "See {@link #copyToFile(InputStream, File)} "
			+ "for a method that does not close the input stream.")
	@Generated(methodClass = FileUtils.class)
	public static void copyInputStreamToFile(
			@GloopParameter(name = "source",
					value = "the <code>InputStream</code> to copy bytes from, must not be {@code null}, will be closed") InputStream stream,
			@GloopParameter(name = "destination",
					value = "the non-directory <code>File</code> to write bytes to\n                   (possibly overwriting), must not be {@code null}") File file)
					throws IOException {
		FileUtils.copyInputStreamToFile(stream, file);
	}

	/**
	 * Copies a filtered directory to a new location.
	 * <p>
	 * This method copies the contents of the specified source directory to
	 * within the specified destination directory.
	 * <p>
	 * The destination directory is created if it does not exist. If the
	 * destination directory did exist, then this method merges the source with
	 * the destination, with the source taking precedence.
	 * <p>
	 * <strong>Note:</strong> Setting <code>preserveFileDate</code> to
	 * {@code true} tries to preserve the files' last modified date/times using
	 * {@link File#setLastModified(long)}, however it is not guaranteed that
	 * those operations will succeed. If the modification operation fails, no
	 * indication is provided.
	 * </p>
	 * <h3>Example: Copy directories only</h3>
	 * 
	 * <pre>
	 *  // only copy the directory structure
	 *  FileUtils.copyDirectory(srcDir, destDir, DirectoryFileFilter.DIRECTORY, false);
	 * </pre>
	 *
	 * <h3>Example: Copy directories and txt files</h3>
	 * 
	 * <pre>
	 *  // Create a filter for &quot;.txt&quot; files
	 *  IOFileFilter txtSuffixFilter = FileFilterUtils.suffixFileFilter(&quot;.txt&quot;);
	 *  IOFileFilter txtFiles = FileFilterUtils.andFileFilter(FileFileFilter.FILE, txtSuffixFilter);
	 * 
	 *  // Create a filter for either directories or &quot;.txt&quot; files
	 *  FileFilter filter = FileFilterUtils.orFileFilter(DirectoryFileFilter.DIRECTORY, txtFiles);
	 * 
	 *  // Copy using the filter
	 *  FileUtils.copyDirectory(srcDir, destDir, filter, false);
	 * </pre>
	 */
	@GloopComment("Copies a filtered directory to a new location.\n<p>\nThis method copies the contents of the specified source directory\nto within the specified destination directory.\n<p>\nThe destination directory is created if it does not exist.\nIf the destination directory did exist, then this method merges\nthe source with the destination, with the source taking precedence.\n<p>\n<strong>Note:</strong> Setting <code>preserveFileDate</code> to\n{@code true} tries to preserve the files' last modified\ndate/times using {@link File#setLastModified(long)}, however it is\nnot guaranteed that those operations will succeed.\nIf the modification operation fails, no indication is provided.\n</p>\n<h3>Example: Copy directories only</h3>\n<pre>\n // only copy the directory structure\n FileUtils.copyDirectory(srcDir, destDir, DirectoryFileFilter.DIRECTORY, false);\n </pre>\n\n<h3>Example: Copy directories and txt files</h3>\n<pre>\n // Create a filter for \".txt\" files\n IOFileFilter txtSuffixFilter = FileFilterUtils.suffixFileFilter(\".txt\");\n IOFileFilter txtFiles = FileFilterUtils.andFileFilter(FileFileFilter.FILE, txtSuffixFilter);\n\n // Create a filter for either directories or \".txt\" files\n FileFilter filter = FileFilterUtils.orFileFilter(DirectoryFileFilter.DIRECTORY, txtFiles);\n\n // Copy using the filter\n FileUtils.copyDirectory(srcDir, destDir, filter, false);\n </pre>")
	@Generated(methodClass = FileUtils.class)
	public static void copyDirectory(@GloopParameter(name = "srcDir",
			value = "an existing directory to copy, must not be {@code null}") File srcDir,
			@GloopParameter(name = "destDir",
					value = "the new directory, must not be {@code null}") File destDir,
			@GloopParameter(name = "filter",
					value = "the filter to apply, null means copy all directories and files") FileFilter filter,
			@GloopParameter(name = "preserveFileDate",
					value = "true if the file date of the copy\n                        should be the same as the original") boolean preserveFileDate)
					throws IOException {
		FileUtils.copyDirectory(srcDir, destDir, filter, preserveFileDate);
	}

	@GloopComment("Copies bytes from an {@link InputStream} <code>source</code> to a file\n"
			+ "<code>destination</code>. The directories up to <code>destination</code>\n"
			+ "will be created if they don't already exist. <code>destination</code>\n"
			+ "will be overwritten if it already exists.\n"
			+ "The {@code source} stream is left open, e.g. for use with {@link java.util.zip.ZipInputStream ZipInputStream}.\n"
			+ "See {@link #copyInputStreamToFile(InputStream, File)} "
			+ "for a method that closes the input stream.")
	@Generated(methodClass = FileUtils.class)
	public static void copyToFile(
			@GloopParameter(name = "source",
					value = "the <code>InputStream</code> to copy bytes from, must not be {@code null}") InputStream stream,
			@GloopParameter(name = "destination",
					value = "the non-directory <code>File</code> to write bytes to\n                   (possibly overwriting), must not be {@code null}") File file)
					throws IOException {
		FileUtils.copyToFile(stream, file);
	}

	/**
	 * Deletes a directory recursively.
	 */
	@GloopComment("Deletes a directory recursively.")
	@Generated(methodClass = FileUtils.class)
	public static void deleteDirectory(@GloopParameter(name = "directory",
			value = "directory to delete") File directory) throws IOException {
		FileUtils.deleteDirectory(directory);
	}

	/**
	 * Deletes a file, never throwing an exception. If file is a directory,
	 * delete it and all sub-directories.
	 * <p>
	 * The difference between File.delete() and this method are:
	 * <ul>
	 * <li>A directory to be deleted does not have to be empty.</li>
	 * <li>No exceptions are thrown when a file or directory cannot be
	 * deleted.</li>
	 * </ul>
	 */
	@GloopParameter("{@code true} if the file or directory was deleted, otherwise\n{@code false}")
	@GloopComment("Deletes a file, never throwing an exception. If file is a directory, delete it and all sub-directories.\n<p>\nThe difference between File.delete() and this method are:\n<ul>\n<li>A directory to be deleted does not have to be empty.</li>\n<li>No exceptions are thrown when a file or directory cannot be deleted.</li>\n</ul>")
	@Generated(methodClass = FileUtils.class)
	public static boolean deleteQuietly(
			@GloopParameter(name = "file",
					value = "file or directory to delete, can be {@code null}") File file) {
		return FileUtils.deleteQuietly(file);
	}

	/**
	 * Determines whether the {@code parent} directory contains the {@code child}
	 * element (a file or directory).
	 * <p>
	 * Files are normalized before comparison.
	 * </p>
	 * 
	 * Edge cases:
	 * <ul>
	 * <li>A {@code directory} must not be null: if null, throw
	 * IllegalArgumentException</li>
	 * <li>A {@code directory} must be a directory: if not a directory, throw
	 * IllegalArgumentException</li>
	 * <li>A directory does not contain itself: return false</li>
	 * <li>A null child file is not contained in any parent: return false</li>
	 * </ul>
	 * 
	 * @param directory
	 *          the file to consider as the parent.
	 * @param child
	 *          the file to consider as the child.
	 * @return true is the candidate leaf is under by the specified composite.
	 *         False otherwise.
	 */
	@GloopParameter("true is the candidate leaf is under by the specified composite. False otherwise.")
	@GloopComment("Determines whether the {@code parent} directory contains the {@code child} element (a file or directory).\n<p>\n"
			+ "Files are normalized before comparison.\n</p>\n" + "\n"
			+ "Edge cases:\n<ul>\n"
			+ "<li>A {@code directory} must not be null: if null, throw IllegalArgumentException</li>\n"
			+ "<li>A {@code directory} must be a directory: if not a directory, throw IllegalArgumentException</li>\n"
			+ "<li>A directory does not contain itself: return false</li>\n"
			+ "<li>A null child file is not contained in any parent: return false</li>\n</ul>")
	@Generated(methodClass = FileUtils.class)
	public static boolean directoryContains(
			@GloopParameter(name = "directory",
					value = "the file to consider as the parent.") File directory,
			@GloopParameter(name = "child",
					value = "the file to consider as the child.") File child) throws IOException {
		return FileUtils.directoryContains(directory, child);
	}

	/**
	 * Cleans a directory without deleting it.
	 */
	@GloopComment("Cleans a directory without deleting it.")
	@Generated(methodClass = FileUtils.class)
	public static void cleanDirectory(@GloopParameter(name = "directory",
			value = "directory to clean") File directory) throws IOException {
		FileUtils.cleanDirectory(directory);
	}

	/**
	 * Waits for NFS to propagate a file creation, imposing a timeout.
	 * <p>
	 * This method repeatedly tests {@link File#exists()} until it returns true
	 * up to the maximum time specified in seconds.
	 *
	 * @param file
	 *          the file to check, must not be {@code null}
	 * @param seconds
	 *          the maximum time in seconds to wait
	 * @return true if file exists
	 */
	@GloopParameter("true if file exists")
	@GloopComment("Waits for NFS to propagate a file creation, imposing a timeout.\n<p>\n"
			+ "This method repeatedly tests {@link File#exists()} until it returns\ntrue up to the maximum time specified in seconds.")
	@Generated(methodClass = FileUtils.class)
	public static boolean waitFor(@GloopParameter(name = "file",
			value = "the file to check, must not be {@code null}") File file,
			@GloopParameter(name = "seconds",
					value = "the maximum time in seconds to wait") int seconds) {
		return FileUtils.waitFor(file, seconds);
	}

	/**
	 * Reads the contents of a file into a String. The file is always closed.
	 *
	 * @param file
	 *          the file to read, must not be {@code null}
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 * @return the file contents, never {@code null}
	 */
	@GloopParameter("the file contents, never {@code null}")
	@GloopComment("Reads the contents of a file into a String.\nThe file is always closed.")
	@Generated(methodClass = FileUtils.class)
	public static String readFileToString(@GloopParameter(name = "file",
			value = "the file to read, must not be {@code null}") File file,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") Charset encoding)
					throws IOException {
		return FileUtils.readFileToString(file, encoding);
	}

	/**
	 * Reads the contents of a file into a String. The file is always closed.
	 *
	 * @param file
	 *          the file to read, must not be {@code null}
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 * @return the file contents, never {@code null}
	 * @throws IOException
	 *           in case of an I/O error
	 */
	@GloopParameter("the file contents, never {@code null}")
	@GloopComment("Reads the contents of a file into a String. The file is always closed.")
	@Generated(methodClass = FileUtils.class)
	public static String readFileToString(
			@GloopParameter(name = "file",
					value = "the file to read, must not be {@code null}") File file,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") String encoding)
					throws IOException {
		return FileUtils.readFileToString(file, encoding);
	}

	/**
	 * Reads the contents of a file into a String using the default encoding for
	 * the VM. The file is always closed.
	 *
	 * @param file
	 *          the file to read, must not be {@code null}
	 * @return the file contents, never {@code null}
	 * @throws IOException
	 *           in case of an I/O error
	 */
	@GloopParameter("the file contents, never {@code null}")
	@GloopComment("Reads the contents of a file into a String using the default encoding for the VM.\nThe file is always closed.")
	@Generated(methodClass = FileUtils.class)
	public static String readFileToString(
			@GloopParameter(name = "file",
					value = "the file to read, must not be {@code null}") File file)
					throws IOException {
		return FileUtils.readFileToString(file);
	}

	/**
	 * Reads the contents of a file into a byte array. The file is always closed.
	 *
	 * @param file
	 *          the file to read, must not be {@code null}
	 * @return the file contents, never {@code null}
	 */
	@GloopParameter("the file contents, never {@code null}")
	@GloopComment("Reads the contents of a file into a byte array.\nThe file is always closed.")
	@Generated(methodClass = FileUtils.class)
	public static byte[] readFileToByteArray(
			@GloopParameter(name = "file",
					value = "the file to read, must not be {@code null}") File file)
					throws IOException {
		return FileUtils.readFileToByteArray(file);
	}

	/**
	 * Reads the contents of a file line by line to a List of Strings. The file
	 * is always closed.
	 *
	 * @param file
	 *          the file to read, must not be {@code null}
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 * @return the list of Strings representing each line in the file, never
	 *         {@code null}
	 */
	@GloopParameter("the list of Strings representing each line in the file, never {@code null}")
	@GloopComment("Reads the contents of a file line by line to a List of Strings.\nThe file is always closed.")
	@Generated(methodClass = FileUtils.class)
	public static List<String> readLines(
			@GloopParameter(name = "file",
					value = "the file to read, must not be {@code null}") File file,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") Charset encoding)
					throws IOException {
		return FileUtils.readLines(file, encoding);
	}

	/**
	 * Reads the contents of a file line by line to a List of Strings. The file
	 * is always closed.
	 *
	 * @param file
	 *          the file to read, must not be {@code null}
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 * @return the list of Strings representing each line in the file, never
	 *         {@code null}
	 */
	@GloopParameter("the list of Strings representing each line in the file, never {@code null}")
	@GloopComment("Reads the contents of a file line by line to a List of Strings. The file is always closed.")
	@Generated(methodClass = FileUtils.class)
	public static List<String> readLines(
			@GloopParameter(name = "file",
					value = "the file to read, must not be {@code null}") File file,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") String encoding)
					throws IOException {
		return FileUtils.readLines(file, encoding);
	}

	/**
	 * Reads the contents of a file line by line to a List of Strings using the
	 * default encoding for the VM. The file is always closed.
	 *
	 * @param file
	 *          the file to read, must not be {@code null}
	 * @return the list of Strings representing each line in the file, never
	 *         {@code null}
	 */
	@GloopParameter("the list of Strings representing each line in the file, never {@code null}")
	@GloopComment("Reads the contents of a file line by line to a List of Strings using the default encoding for the VM.\n"
			+ "The file is always closed.")
	@Generated(methodClass = FileUtils.class)
	public static List<String> readLines(
			@GloopParameter(name = "file",
					value = "the file to read, must not be {@code null}") File file)
					throws IOException {
		return FileUtils.readLines(file);
	}

	/**
	 * Returns an Iterator for the lines in a <code>File</code>.
	 * <p>
	 * This method opens an <code>InputStream</code> for the file. When you have
	 * finished with the iterator you should close the stream to free internal
	 * resources. This can be done by calling the
	 * {@link LineIterator#close()} or
	 * {@link LineIterator#closeQuietly(LineIterator)} method.
	 * <p>
	 * The recommended usage pattern is:
	 * 
	 * <pre>
	 * LineIterator it = FileUtils.lineIterator(file, "UTF-8");
	 * try {
	 * 	while (it.hasNext()) {
	 * 		String line = it.nextLine();
	 * 		/// do something with line
	 * 	}
	 * } finally {
	 * 	LineIterator.closeQuietly(iterator);
	 * }
	 * </pre>
	 * <p>
	 * If an exception occurs during the creation of the iterator, the underlying
	 * stream is closed.
	 *
	 * @param file
	 *          the file to open for input, must not be {@code null}
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 * @return an Iterator of the lines in the file, never {@code null}
	 */
	@GloopParameter("an Iterator of the lines in the file, never {@code null}")
	@GloopComment("Returns an Iterator for the lines in a <code>File</code>.\n<p>\n"
			+ "This method opens an <code>InputStream</code> for the file.\n"
			+ "When you have finished with the iterator you should close the stream\n"
			+ "to free internal resources. This can be done by calling the\n"
			+ "{@link LineIterator#close()} or\n"
			+ "{@link LineIterator#closeQuietly(LineIterator)} method.\n"
			+ "<p>\nThe recommended usage pattern is:\n<pre>\n"
			+ "LineIterator it = FileUtils.lineIterator(file, \"UTF-8\");\n" + "try {\n"
			+ "  while (it.hasNext()) {\n" + "    String line = it.nextLine();\n"
			+ "    /// do something with line\n  }\n} finally {\n"
			+ "  LineIterator.closeQuietly(iterator);\n}\n" + "</pre>\n"
			+ "<p>\nIf an exception occurs during the creation of the iterator, the\n"
			+ "underlying stream is closed.")
	@Generated(methodClass = FileUtils.class)
	public static LineIterator lineIterator(@GloopParameter(name = "file",
			value = "the file to open for input, must not be {@code null}") File file,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") String encoding)
					throws IOException {
		return FileUtils.lineIterator(file, encoding);
	}

	/**
	 * Returns an Iterator for the lines in a <code>File</code> using the default
	 * encoding for the VM.
	 *
	 * @param file
	 *          the file to open for input, must not be {@code null}
	 * @return an Iterator of the lines in the file, never {@code null}
	 */
	@GloopParameter("an Iterator of the lines in the file, never {@code null}")
	@GloopComment("Returns an Iterator for the lines in a <code>File</code> using the default encoding for the VM.")
	@Generated(methodClass = FileUtils.class)
	public static LineIterator lineIterator(
			@GloopParameter(name = "file",
					value = "the file to open for input, must not be {@code null}") File file)
					throws IOException {
		return FileUtils.lineIterator(file);
	}

	/**
	 * Writes a String to a file creating the file if it does not exist.
	 * <p>
	 * NOTE: As from v1.3, the parent directories of the file will be created if
	 * they do not exist.
	 *
	 * @param file
	 *          the file to write
	 * @param data
	 *          the content to write to the file
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 */
	@GloopComment("Writes a String to a file creating the file if it does not exist.\n<p>\n"
			+ "NOTE: As from v1.3, the parent directories of the file will be created\n"
			+ "if they do not exist.")
	@Generated(methodClass = FileUtils.class)
	public static void writeStringToFile(
			@GloopParameter(name = "file", value = "the file to write") File file,
			@GloopParameter(name = "data",
					value = "the content to write to the file") String data,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") Charset encoding)
					throws IOException {
		FileUtils.writeStringToFile(file, data, encoding);
	}

	/**
	 * Writes a String to a file creating the file if it does not exist.
	 * <p>
	 * NOTE: As from v1.3, the parent directories of the file will be created if
	 * they do not exist.
	 *
	 * @param file
	 *          the file to write
	 * @param data
	 *          the content to write to the file
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 */
	@GloopComment("Writes a String to a file creating the file if it does not exist.\n<p>\n"
			+ "NOTE: As from v1.3, the parent directories of the file will be created\n"
			+ "if they do not exist.")
	@Generated(methodClass = FileUtils.class)
	public static void writeStringToFile(
			@GloopParameter(name = "file", value = "the file to write") File file,
			@GloopParameter(name = "data",
					value = "the content to write to the file") String data,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") String encoding)
					throws IOException {
		FileUtils.writeStringToFile(file, data, encoding);
	}

	/**
	 * Writes a String to a file creating the file if it does not exist.
	 *
	 * @param file
	 *          the file to write
	 * @param data
	 *          the content to write to the file
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 * @param append
	 *          if {@code true}, then the String will be added to the end of the
	 *          file rather than overwriting
	 */
	@GloopComment("Writes a String to a file creating the file if it does not exist.")
	@Generated(methodClass = FileUtils.class)
	public static void writeStringToFile(
			@GloopParameter(name = "file", value = "the file to write") File file,
			@GloopParameter(name = "data",
					value = "the content to write to the file") String data,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") Charset encoding,
			@GloopParameter(name = "append",
					value = "if {@code true}, then the String will be added to the\n                end of the file rather than overwriting") boolean append)
					throws IOException {
		FileUtils.writeStringToFile(file, data, encoding, append);
	}

	/**
	 * Writes a String to a file creating the file if it does not exist.
	 *
	 * @param file
	 *          the file to write
	 * @param data
	 *          the content to write to the file
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 * @param append
	 *          if {@code true}, then the String will be added to the end of the
	 *          file rather than overwriting
	 */
	@GloopComment("Writes a String to a file creating the file if it does not exist.")
	@Generated(methodClass = FileUtils.class)
	public static void writeStringToFile(
			@GloopParameter(name = "file", value = "the file to write") File file,
			@GloopParameter(name = "data",
					value = "the content to write to the file") String data,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") String encoding,
			@GloopParameter(name = "append",
					value = "if {@code true}, then the String will be added to the\n                end of the file rather than overwriting") boolean append)
					throws IOException {
		FileUtils.writeStringToFile(file, data, encoding, append);
	}

	/**
	 * Writes a String to a file creating the file if it does not exist using the
	 * default encoding for the VM.
	 *
	 * @param file
	 *          the file to write
	 * @param data
	 *          the content to write to the file
	 */
	@GloopComment("Writes a String to a file creating the file if it does not exist using the default encoding for the VM.")
	@Generated(methodClass = FileUtils.class)
	public static void writeStringToFile(
			@GloopParameter(name = "file", value = "the file to write") File file,
			@GloopParameter(name = "data",
					value = "the content to write to the file") String data)
					throws IOException {
		FileUtils.writeStringToFile(file, data);
	}

	/**
	 * Writes a String to a file creating the file if it does not exist using the
	 * default encoding for the VM.
	 *
	 * @param file
	 *          the file to write
	 * @param data
	 *          the content to write to the file
	 * @param append
	 *          if {@code true}, then the String will be added to the end of the
	 *          file rather than overwriting
	 */
	@GloopComment("Writes a String to a file creating the file if it does not exist using the default encoding for the VM.")
	@Generated(methodClass = FileUtils.class)
	public static void writeStringToFile(
			@GloopParameter(name = "file", value = "the file to write") File file,
			@GloopParameter(name = "data",
					value = "the content to write to the file") String data,
			@GloopParameter(name = "append",
					value = "if {@code true}, then the String will be added to the\n              end of the file rather than overwriting") boolean append)
					throws IOException {
		FileUtils.writeStringToFile(file, data, append);
	}

	/**
	 * Writes a CharSequence to a file creating the file if it does not exist
	 * using the default encoding for the VM.
	 *
	 * @param file
	 *          the file to write
	 * @param data
	 *          the content to write to the file
	 */
	@GloopComment("Writes a CharSequence to a file creating the file if it does not exist using the default encoding for the VM.")
	@Generated(methodClass = FileUtils.class)
	public static void write(
			@GloopParameter(name = "file", value = "the file to write") File file,
			@GloopParameter(name = "data",
					value = "the content to write to the file") CharSequence data)
					throws IOException {
		FileUtils.write(file, data);
	}

	/**
	 * Writes a CharSequence to a file creating the file if it does not exist
	 * using the default encoding for the VM.
	 *
	 * @param file
	 *          the file to write
	 * @param data
	 *          the content to write to the file
	 * @param append
	 *          if {@code true}, then the data will be added to the end of the
	 *          file rather than overwriting
	 */
	@GloopComment("Writes a CharSequence to a file creating the file if it does not exist using the default encoding for the VM.")
	@Generated(methodClass = FileUtils.class)
	public static void write(
			@GloopParameter(name = "file", value = "the file to write") File file,
			@GloopParameter(name = "data",
					value = "the content to write to the file") CharSequence data,
			@GloopParameter(name = "append",
					value = "if {@code true}, then the data will be added to the\n              end of the file rather than overwriting") boolean append)
					throws IOException {
		FileUtils.write(file, data, append);
	}

	/**
	 * Writes a CharSequence to a file creating the file if it does not exist.
	 *
	 * @param file
	 *          the file to write
	 * @param data
	 *          the content to write to the file
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 */
	@GloopComment("Writes a CharSequence to a file creating the file if it does not exist.")
	@Generated(methodClass = FileUtils.class)
	public static void write(
			@GloopParameter(name = "file", value = "the file to write") File file,
			@GloopParameter(name = "data",
					value = "the content to write to the file") CharSequence data,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") Charset encoding)
					throws IOException {
		FileUtils.write(file, data, encoding);
	}

	/**
	 * Writes a CharSequence to a file creating the file if it does not exist.
	 *
	 * @param file
	 *          the file to write
	 * @param data
	 *          the content to write to the file
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 */
	@GloopComment("Writes a CharSequence to a file creating the file if it does not exist.")
	@Generated(methodClass = FileUtils.class)
	public static void write(
			@GloopParameter(name = "file", value = "the file to write") File file,
			@GloopParameter(name = "data",
					value = "the content to write to the file") CharSequence data,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") String encoding)
					throws IOException {
		FileUtils.write(file, data, encoding);
	}

	/**
	 * Writes a CharSequence to a file creating the file if it does not exist.
	 *
	 * @param file
	 *          the file to write
	 * @param data
	 *          the content to write to the file
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 * @param append
	 *          if {@code true}, then the data will be added to the end of the
	 *          file rather than overwriting
	 */
	@GloopComment("Writes a CharSequence to a file creating the file if it does not exist.")
	@Generated(methodClass = FileUtils.class)
	public static void write(
			@GloopParameter(name = "file", value = "the file to write") File file,
			@GloopParameter(name = "data",
					value = "the content to write to the file") CharSequence data,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") Charset encoding,
			@GloopParameter(name = "append",
					value = "if {@code true}, then the data will be added to the\n                end of the file rather than overwriting") boolean append)
					throws IOException {
		FileUtils.write(file, data, encoding, append);
	}

	/**
	 * Writes a CharSequence to a file creating the file if it does not exist.
	 *
	 * @param file
	 *          the file to write
	 * @param data
	 *          the content to write to the file
	 * @param encoding
	 *          the encoding to use, {@code null} means platform default
	 * @param append
	 *          if {@code true}, then the data will be added to the end of the
	 *          file rather than overwriting
	 */
	@GloopComment("Writes a CharSequence to a file creating the file if it does not exist.")
	@Generated(methodClass = FileUtils.class)
	public static void write(
			@GloopParameter(name = "file", value = "the file to write") File file,
			@GloopParameter(name = "data",
					value = "the content to write to the file") CharSequence data,
			@GloopParameter(name = "encoding",
					value = "the encoding to use, {@code null} means platform default") String encoding,
			@GloopParameter(name = "append",
					value = "if {@code true}, then the data will be added to the\n                end of the file rather than overwriting") boolean append)
					throws IOException {
		FileUtils.write(file, data, encoding, append);
	}

    @Generated(methodClass = FileUtils.class)
    @GloopComment("Writes a byte array to a file creating the file if it does not exist.\n" +
                  "<p>\n" +
                  "NOTE: As from v1.3, the parent directories of the file will be created\n" +
                  "if they do not exist.")
    public static void writeByteArrayToFile(@GloopParameter(name = "file",
            value = "the file to write to") File file,
                                            @GloopParameter(name = "data",
                                                    value = "the content to write to the file") byte[] data)
            throws
            IOException {
        FileUtils.writeByteArrayToFile(file, data);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Writes a byte array to a file creating the file if it does not exist.")
    public static void writeByteArrayToFile(@GloopParameter(name = "file",
            value = "the file to write to") File file,
                                            @GloopParameter(name = "data",
                                                    value = "the content to write to the file") byte[] data,
                                            @GloopParameter(name = "append",
                                                    value = "if {@code true}, then bytes will be added to the\n" +
                                                            "              end of the file rather than overwriting")
                                            boolean append) throws
                                                                                                                              IOException {
        FileUtils.writeByteArrayToFile(file, data, append);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Writes {@code len} bytes from the specified byte array starting\nat offset {@code off} to a file, creating the file if it does\nnot exist.")
    public static void writeByteArrayToFile(@GloopParameter(name = "file",
            value = "the file to write to") File file,
                                            @GloopParameter(name = "data",
                                                    value = "the content to write to the file") byte[] data,
                                            @GloopParameter(name = "off",
                                                    value = "the start offset in the data")
                                            int offset,
                                            @GloopParameter(name = "len",
                                                    value = "the number of bytes to write") int len)
            throws
            IOException {
        FileUtils.writeByteArrayToFile(file, data, offset, len);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Writes {@code len} bytes from the specified byte array starting\nat offset {@code off} to a file, creating the file if it does\nnot exist.")
    public static void writeByteArrayToFile(@GloopParameter(name = "file",
            value = "the file to write to") File file,
                                            @GloopParameter(name = "data",
                                                    value = "the content to write to the file") byte[] data,
                                            @GloopParameter(name = "off",
                                                    value = "the start offset in the data")
                                            int offset,
                                            @GloopParameter(name = "len",
                                                    value = "the number of bytes to write") int len,
                                            @GloopParameter(name = "append",
                                                    value = "if {@code true}, then bytes will be added to the\n" +
                                                            "              end of the file rather than overwriting")
                                            boolean append) throws
                                                                                                                              IOException {
        FileUtils.writeByteArrayToFile(file, data, offset, len, append);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Writes the <code>toString()</code> value of each item in a collection to\n" +
                  "the specified <code>File</code> line by line.\n" +
                  "The specified character encoding and the default line ending will be used.\n" +
                  "<p>\n" +
                  "NOTE: As from v1.3, the parent directories of the file will be created\n" +
                  "if they do not exist.")
    public static void writeLines(@GloopParameter(name = "file",
            value = "the file to write to") File file,
                                  @GloopParameter(name = "encoding",
                                          value = "the encoding to use, {@code null} means platform default")
                                  String encoding,
                                  @GloopParameter(name = "lines",
                                          value = "the lines to write, {@code null} entries produce blank lines")
                                  Collection<?> lines) throws
                                                                                                                                     IOException {
        FileUtils.writeLines(file, encoding, lines);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Writes the <code>toString()</code> value of each item in a collection to\n" +
                  "the specified <code>File</code> line by line, optionally appending.\n" +
                  "The specified character encoding and the default line ending will be used.")
    public static void writeLines(@GloopParameter(name = "file",
            value = "the file to write to") File file,
                                  @GloopParameter(name = "encoding",
                                          value = "the encoding to use, {@code null} means platform default")
                                  String encoding,
                                  @GloopParameter(name = "lines",
                                          value = "the lines to write, {@code null} entries produce blank lines")
                                  Collection<?> lines,
                                  @GloopParameter(name = "append",
                                          value = "if {@code true}, then the lines will be added to the\n" +
                                                  "                end of the file rather than overwriting")
                                  boolean append) throws
                                                                                                                                    IOException {
        FileUtils.writeLines(file, encoding, lines, append);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Writes the <code>toString()</code> value of each item in a collection to\n" +
                  "the specified <code>File</code> line by line.\n" +
                  "The default VM encoding and the default line ending will be used.")
    public static void writeLines(@GloopParameter(name = "file",
            value = "the file to write to") File file,
                                  @GloopParameter(name = "lines",
                                          value = "the lines to write, {@code null} entries produce blank lines")
                                  Collection<?> lines) throws
                                                                                                                                     IOException {
        FileUtils.writeLines(file, lines);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Writes the <code>toString()</code> value of each item in a collection to\n" +
                  "the specified <code>File</code> line by line.\n" +
                  "The default VM encoding and the default line ending will be used.")
    public static void writeLines(@GloopParameter(name = "file",
            value = "the file to write to") File file,
                                  @GloopParameter(name = "lines",
                                          value = "the lines to write, {@code null} entries produce blank lines")
                                  Collection<?> lines,
                                  @GloopParameter(name = "append",
                                          value = "if {@code true}, then the lines will be added to the\n" +
                                                  "              end of the file rather than overwriting")
                                  boolean append) throws
                                                                                                                                    IOException {
        FileUtils.writeLines(file, lines, append);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Writes the <code>toString()</code> value of each item in a collection to\n" +
                  "the specified <code>File</code> line by line.\n" +
                  "The specified character encoding and the line ending will be used.\n" +
                  "<p>\n" +
                  "NOTE: As from v1.3, the parent directories of the file will be created\n" +
                  "if they do not exist.")
    public static void writeLines(@GloopParameter(name = "file",
            value = "the file to write to") File file,
                                  @GloopParameter(name = "encoding",
                                          value = "the encoding to use, {@code null} means platform default")
                                  String encoding,
                                  @GloopParameter(name = "lines",
                                          value = "the lines to write, {@code null} entries produce blank lines")
                                  Collection<?> lines,
                                  @GloopParameter(name = "lineEnding",
                                          value = "the line separator to use, {@code null} is system default")
                                  String lineEnding) throws
                                                                                                                                    IOException {
        FileUtils.writeLines(file, encoding, lines, lineEnding);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Writes the <code>toString()</code> value of each item in a collection to\n" +
                  "the specified <code>File</code> line by line.\n" +
                  "The specified character encoding and the line ending will be used.")
    public static void writeLines(@GloopParameter(name = "file",
            value = "the file to write to") File file,
                                  @GloopParameter(name = "encoding",
                                          value = "the encoding to use, {@code null} means platform default")
                                  String encoding,
                                  @GloopParameter(name = "lines",
                                          value = "the lines to write, {@code null} entries produce blank lines")
                                  Collection<?> lines,
                                  @GloopParameter(name = "lineEnding",
                                          value = "the line separator to use, {@code null} is system default")
                                  String lineEnding,
                                  @GloopParameter(name = "append",
                                          value = "if {@code true}, then the lines will be added to the\n" +
                                                  "                  end of the file rather than overwriting")
                                  boolean append) throws
                                                                                                                                    IOException {
        FileUtils.writeLines(file, encoding, lines, lineEnding, append);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Writes the <code>toString()</code> value of each item in a collection to\n" +
                  "the specified <code>File</code> line by line.\n" +
                  "The default VM encoding and the specified line ending will be used.")
    public static void writeLines(@GloopParameter(name = "file",
            value = "the file to write to") File file,
                                  @GloopParameter(name = "lines",
                                          value = "the lines to write, {@code null} entries produce blank lines")
                                  Collection<?> lines,
                                  @GloopParameter(name = "lineEnding",
                                          value = "the line separator to use, {@code null} is system default")
                                  String lineEnding) throws
                                                                                                                                     IOException {
        FileUtils.writeLines(file, lines, lineEnding);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Writes the <code>toString()</code> value of each item in a collection to\n" +
                  "the specified <code>File</code> line by line.\n" +
                  "The default VM encoding and the specified line ending will be used.")
    public static void writeLines(@GloopParameter(name = "file",
            value = "the file to write to") File file,
                                  @GloopParameter(name = "lines",
                                          value = "the lines to write, {@code null} entries produce blank lines")
                                  Collection<?> lines,
                                  @GloopParameter(name = "lineEnding",
                                          value = "the line separator to use, {@code null} is system default")
                                  String lineEnding,
                                  @GloopParameter(name = "append",
                                          value = "if {@code true}, then the lines will be added to the\n" +
                                                  "                  end of the file rather than overwriting")
                                  boolean append) throws
                                                                                                                                    IOException {
        FileUtils.writeLines(file, lines, lineEnding, append);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Deletes a file. If file is a directory, delete it and all sub-directories.\n" +
                  "<p>\n" +
                  "The difference between File.delete() and this method are:\n" +
                  "<ul>\n" +
                  "<li>A directory to be deleted does not have to be empty.</li>\n" +
                  "<li>You get exceptions when a file or directory cannot be deleted.\n" +
                  "(java.io.File methods returns a boolean)</li>\n" +
                  "</ul>")
    public static void forceDelete(@GloopParameter(name = "file",
            value = "file or directory to delete, must not be {@code null}") File file)
            throws
            IOException {
        FileUtils.forceDelete(file);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Schedules a file to be deleted when JVM exits.\n" +
                  "If file is directory delete it and all sub-directories.")
    public static void forceDeleteOnExit(@GloopParameter(name = "file",
            value = "file or directory to delete, must not be {@code null}") File file)
            throws
            IOException {
        FileUtils.forceDeleteOnExit(file);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Makes a directory, including any necessary but nonexistent parent\n" +
                  "directories. If a file already exists with specified name but it is\n" +
                  "not a directory then an IOException is thrown.\n" +
                  "If the directory cannot be created (or does not already exist)\n" +
                  "then an IOException is thrown.")
    public static void forceMkdir(@GloopParameter(name = "directory",
            value = "directory to create, must not be {@code null}") File directory)
            throws
            IOException {
        FileUtils.forceMkdir(directory);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Makes any necessary but nonexistent parent directories for a given File. If the parent directory cannot be\n" +
                  "created then an IOException is thrown.")
    public static void forceMkdirParent(@GloopParameter(name = "file",
            value = "file with parent to create, must not be {@code null}") File file)
            throws
            IOException {
        FileUtils.forceMkdirParent(file);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("the length of the file, or recursive size of the directory,\nprovided (in bytes).")
    @GloopComment("Returns the size of the specified file or directory. If the provided\n" +
                  "{@link File} is a regular file, then the file's length is returned.\n" +
                  "If the argument is a directory, then the size of the directory is\n" +
                  "calculated recursively. If a directory or subdirectory is security\n" +
                  "restricted, its size will not be included.\n" +
                  "<p>\n" +
                  "Note that overflow is not detected, and the return value may be negative if\n" +
                  "overflow occurs. See {@link #sizeOfAsBigInteger(File)} for an alternative\n" +
                  "method that does not overflow.")
    public static long sizeOf(@GloopParameter(name = "file",
            value = "the regular file or directory to return the size\n" +
                    "            of (must not be {@code null}).") File file) {
        return FileUtils.sizeOf(file);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("the length of the file, or recursive size of the directory,\nprovided (in bytes).")
    @GloopComment("Returns the size of the specified file or directory. If the provided\n" +
                  "{@link File} is a regular file, then the file's length is returned.\n" +
                  "If the argument is a directory, then the size of the directory is\n" +
                  "calculated recursively. If a directory or subdirectory is security\n" +
                  "restricted, its size will not be included.")
    public static BigInteger sizeOfAsBigInteger(@GloopParameter(name = "file",
            value = "the regular file or directory to return the size\n" +
                    "            of (must not be {@code null}).") File file) {
        return FileUtils.sizeOfAsBigInteger(file);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("size of directory in bytes, 0 if directory is security restricted, a negative number when the real total\nis greater than {@link Long#MAX_VALUE}.")
    @GloopComment("Counts the size of a directory recursively (sum of the length of all files).\n" +
                  "<p>\n" +
                  "Note that overflow is not detected, and the return value may be negative if\n" +
                  "overflow occurs. See {@link #sizeOfDirectoryAsBigInteger(File)} for an alternative\n" +
                  "method that does not overflow.")
    public static long sizeOfDirectory(@GloopParameter(name = "directory",
            value = "directory to inspect, must not be {@code null}") File directory) {
        return FileUtils.sizeOfDirectory(directory);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("size of directory in bytes, 0 if directory is security restricted.")
    @GloopComment("Counts the size of a directory recursively (sum of the length of all files).")
    public static BigInteger sizeOfDirectoryAsBigInteger(@GloopParameter(name = "directory",
            value = "directory to inspect, must not be {@code null}") File directory) {
        return FileUtils.sizeOfDirectoryAsBigInteger(directory);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("true if the <code>File</code> exists and has been modified more\nrecently than the reference <code>File</code>")
    @GloopComment("Tests if the specified <code>File</code> is newer than the reference\n" +
                  "<code>File</code>.")
    public static boolean isFileNewer(@GloopParameter(name = "file",
            value = "the <code>File</code> of which the modification date must\n" +
                    "                 be compared, must not be {@code null}") File file,
                                      @GloopParameter(name = "reference",
                                              value = "the <code>File</code> of which the modification date\n" +
                                                      "                 is used, must not be {@code null}")
                                      File reference) {
        return FileUtils.isFileNewer(file, reference);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("true if the <code>File</code> exists and has been modified\nafter the given <code>Date</code>.")
    @GloopComment("Tests if the specified <code>File</code> is newer than the specified\n" +
                  "<code>Date</code>.")
    public static boolean isFileNewer(@GloopParameter(name = "file",
            value = "the <code>File</code> of which the modification date\n" +
                    "            must be compared, must not be {@code null}") File file,
                                      @GloopParameter(name = "date",
                                              value = "the date reference, must not be {@code null}") Date date) {
        return FileUtils.isFileNewer(file, date);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("true if the <code>File</code> exists and has been modified after\nthe given time reference.")
    @GloopComment("Tests if the specified <code>File</code> is newer than the specified\n" +
                  "time reference.")
    public static boolean isFileNewer(@GloopParameter(name = "file",
            value = "the <code>File</code> of which the modification date must\n" +
                    "                  be compared, must not be {@code null}") File file,
                                      @GloopParameter(name = "timeMillis",
                                              value = "the time reference measured in milliseconds since the\n" +
                                                      "                  epoch (00:00:00 GMT, January 1, 1970)")
                                      long timeMillis) {
        return FileUtils.isFileNewer(file, timeMillis);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("true if the <code>File</code> exists and has been modified before\nthe reference <code>File</code>")
    @GloopComment("Tests if the specified <code>File</code> is older than the reference\n" +
                  "<code>File</code>.")
    public static boolean isFileOlder(@GloopParameter(name = "file",
            value = "the <code>File</code> of which the modification date must\n" +
                    "                 be compared, must not be {@code null}") File file,
                                      @GloopParameter(name = "reference",
                                              value = "the <code>File</code> of which the modification date\n" +
                                                      "                 is used, must not be {@code null}")
                                      File reference) throws FileNotFoundException {
        return FileUtils.isFileOlder(file, reference);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("true if the <code>File</code> exists and has been modified\nbefore the given <code>Date</code>.")
    @GloopComment("Tests if the specified <code>File</code> is older than the specified\n" +
                  "<code>Date</code>.")
    public static boolean isFileOlder(@GloopParameter(name = "file",
            value = "the <code>File</code> of which the modification date\n" +
                    "            must be compared, must not be {@code null}") File file,
                                      @GloopParameter(name = "date",
                                              value = "the date reference, must not be {@code null}") Date date) {
        return FileUtils.isFileOlder(file, date);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("true if the <code>File</code> exists and has been modified before\nthe given time reference.")
    @GloopComment("Tests if the specified <code>File</code> is older than the specified\n" +
                  "time reference.")
    public static boolean isFileOlder(@GloopParameter(name = "file",
            value = "the <code>File</code> of which the modification date must\n" +
                    "                  be compared, must not be {@code null}") File file,
                                      @GloopParameter(name = "timeMillis",
                                              value = "the time reference measured in milliseconds since the\n" +
                                                      "                  epoch (00:00:00 GMT, January 1, 1970)")
                                      long timeMillis) {
        return FileUtils.isFileOlder(file, timeMillis);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("the checksum value")
    @GloopComment("Computes the checksum of a file using the CRC32 checksum routine.\n" +
                  "The value of the checksum is returned.")
    public static long checksumCRC32(@GloopParameter(name = "file",
            value = "the file to checksum, must not be {@code null}") File file) throws
                                                                                                                IOException {
        return FileUtils.checksumCRC32(file);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("the checksum specified, updated with the content of the file")
    @GloopComment("Computes the checksum of a file using the specified checksum object.\n" +
                  "Multiple files may be checked using one <code>Checksum</code> instance\n" +
                  "if desired simply by reusing the same checksum object.\n" +
                  "For example:\n" +
                  "<pre>\n" +
                  "  long csum = FileUtils.checksum(file, new CRC32()).getValue();\n" +
                  "</pre>")
    public static Checksum checksum(@GloopParameter(name = "file",
            value = "the file to checksum, must not be {@code null}") File file,
                                    @GloopParameter(name = "checksum",
                                            value = "the checksum object to be used, must not be {@code null}")
                                    Checksum checksum) throws
                                                                                                                                  IOException {
        return FileUtils.checksum(file, checksum);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Moves a directory.\n" +
                  "<p>\n" +
                  "When the destination directory is on another file system, do a \"copy and delete\".")
    public static void moveDirectory(@GloopParameter(name = "srcDir",
            value = "the directory to be moved") File srcDir,
                                     @GloopParameter(name = "destDir",
                                             value = "the destination directory") File destDir)
            throws
            IOException {
        FileUtils.moveDirectory(srcDir, destDir);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Moves a directory to another directory.")
    public static void moveDirectoryToDirectory(@GloopParameter(name = "src",
            value = "the file to be moved") File src,
                                                @GloopParameter(name = "destDir",
                                                        value = "the destination file") File destDir,
                                                @GloopParameter(name = "createDestDir",
                                                        value = "If {@code true} create the destination directory,\n" +
                                                                "                     otherwise if {@code false} throw an IOException")
                                                boolean createDestDir)
            throws
            IOException {
        FileUtils.moveDirectoryToDirectory(src, destDir, createDestDir);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Moves a file.\n" +
                  "<p>\n" +
                  "When the destination file is on another file system, do a \"copy and delete\".")
    public static void moveFile(@GloopParameter(name = "srcFile",
            value = "the file to be moved") File srcFile,
                                @GloopParameter(name = "destFile",
                                        value = "the destination file") File destFile)
            throws
            IOException {
        FileUtils.moveFile(srcFile, destFile);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Moves a file to a directory.")
    public static void moveFileToDirectory(@GloopParameter(name = "srcFile",
            value = "the file to be moved") File srcFile,
                                           @GloopParameter(name = "destDir",
                                                   value = "the destination file") File destDir,
                                           @GloopParameter(name = "createDestDir",
                                                   value = "If {@code true} create the destination directory,\n" +
                                                           "                     otherwise if {@code false} throw an IOException")
                                           boolean createDestDir) throws
                                                                                                                                         IOException {
        FileUtils.moveFileToDirectory(srcFile, destDir, createDestDir);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopComment("Moves a file or directory to the destination directory.\n" +
                  "<p>\n" +
                  "When the destination is on another file system, do a \"copy and delete\".")
    public static void moveToDirectory(@GloopParameter(name = "src",
            value = "the file or directory to be moved") File src,
                                       @GloopParameter(name = "destDir",
                                               value = "the destination directory") File destDir,
                                       @GloopParameter(name = "createDestDir",
                                               value = "If {@code true} create the destination directory,\n" +
                                                       "                     otherwise if {@code false} throw an IOException")
                                       boolean createDestDir)
            throws
            IOException {
        FileUtils.moveToDirectory(src, destDir, createDestDir);
    }
    
    @Generated(methodClass = FileUtils.class)
    @GloopParameter("true if the file is a Symbolic Link")
    @GloopComment("Determines whether the specified file is a Symbolic Link rather than an actual file.\n" +
                  "<p>\n" +
                  "Will not return true if there is a Symbolic Link anywhere in the path,\n" +
                  "only if the specific file is.\n" +
                  "<p>\n" +
                  "When using jdk1.7, this method delegates to {@code boolean java.nio.file.Files.isSymbolicLink(Path path)}\n" +
                  "\n" +
                  "<b>Note:</b> the current implementation always returns {@code false} if running on\n" +
                  "jkd1.6 and the system is detected as Windows using {@link FilenameUtils#isSystemWindows()}\n" +
                  "<p>\n" +
                  "For code that runs on Java 1.7 or later, use the following method instead:\n" +
                  "<br>\n" +
                  "{@code boolean java.nio.file.Files.isSymbolicLink(Path path)}")
    public static boolean isSymlink(@GloopParameter(name = "file",
            value = "the file to check") File file) throws
                                                                                                                IOException {
        return FileUtils.isSymlink(file);
    }
}
