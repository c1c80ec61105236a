package io.toro.martini;
import com.google.common.io.Files;

import io.toro.ast.docs.annotation.AutoDocs;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.util.Collection;
import java.util.Date;
import java.util.zip.Checksum;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

@AutoDocs(classes = {
        IOUtils.class,
        FileUtils.class,
        Files.class
})
public final class FileMethods {
    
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
                                      File reference) {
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
