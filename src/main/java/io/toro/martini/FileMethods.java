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
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.charset.Charset;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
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
	static private OpenOption[] toOpenOption (String[] stream) {
		if(stream == null || stream.length == 0) return new OpenOption[0];
		
		return Arrays.stream(stream)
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
		final GloopModel output = (GloopModel) GloopObject.fromGloopDoc("output{\n  output{\n    linesInputCursor[]\n  }\n}");
		final GloopModel innerOutput = (GloopModel) output.get("output");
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
		final GloopModel model = (GloopModel) GloopObject.fromGloopDoc(MULTIPART_FILE_MODEL);
		GloopModel gloopModel = (GloopModel) model.get("multipartFile");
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
			final Path packagesDir = Paths.get(ApplicationUtils.getHome()).resolve("packages").toAbsolutePath().normalize();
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
		return Files.fileTreeTraverser();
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
		final InputStream stream = java.nio.file.Files.newInputStream(resource(resource, packageName)); 
		return stream; 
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
		
		final OutputStream outputStream = java.nio.file.Files.newOutputStream(path, openOption);
		return outputStream;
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
}
