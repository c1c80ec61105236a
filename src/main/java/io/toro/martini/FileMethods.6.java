package io.toro.martini;
import com.google.common.io.Files;

import io.toro.ast.docs.annotation.AutoDocs;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.IOFileFilter;

// Static wrapper methods that forward file, directory, stream and URL operations to Apache Commons IO.
@AutoDocs(
  classes = {
    IOUtils.class, FileUtils.class, Files.class
  }
)
public final class FileMethods {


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

}
