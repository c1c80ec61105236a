package io.toro.martini;
import com.google.common.io.Files;

import io.toro.ast.docs.annotation.AutoDocs;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

@AutoDocs(classes = { IOUtils.class, FileUtils.class, Files.class })
public final class FileMethods {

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

}
