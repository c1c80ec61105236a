package io.toro.martini;
import com.google.common.io.Files;

import io.toro.ast.docs.annotation.AutoDocs;
import io.toro.ast.docs.annotation.Generated;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

@AutoDocs(classes = {IOUtils.class, FileUtils.class, Files.class})
public final class FileMethods {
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
}
