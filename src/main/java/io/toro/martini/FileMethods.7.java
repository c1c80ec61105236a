package io.toro.martini;
import com.google.common.io.Files;

import io.toro.ast.docs.annotation.AutoDocs;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.LineIterator;

/**
 * Static wrappers that delegate to Apache Commons IO file utilities for
 * copying, deleting, checking, reading and writing files, each carrying its
 * Gloop documentation.
 */
@AutoDocs(classes = { IOUtils.class, FileUtils.class, Files.class })
public final class FileMethods {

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
}
