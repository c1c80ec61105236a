/*
 * Offers logging helpers that write a message to standard output or to SLF4J loggers. Every method
 * that takes a message returns that message unchanged, so a call can sit inside an expression. Two
 * families run side by side. Methods taking a loggerName look up that category through
 * LoggerFactory on every call, while single-message methods share one static logger for category
 * Martini. Most levels have a plain method that logs without a check of its own and an IfEnabled
 * twin that first asks the logger whether the level is on. The logger and logTo methods instead
 * wrap a logger in an ApplicationLogger.
 */
package io.toro.martini;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.martini.util.ApplicationLogger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoggerMethods {

  /**
   * Created once when the class loads and shared by every single-message method; its category is
   * fixed as Martini.
   */
  private static final Logger logger = LoggerFactory.getLogger("Martini");

  /**
   * Package-private, so instances can only be made inside io.toro.martini; the one instance
   * method, logger(), needs such an instance.
   */
  LoggerMethods() {}

  /**
   * Writes with no trailing line separator, unlike println. A null message prints the text null
   * and null is returned.
   */
  @GloopComment("Print a string to System.out")
  public static String print(String message) {
    System.out.print(message);
    return message;
  }

  @GloopComment("Println a string to System.out")
  public static String println(@GloopParameter("Message to print to System.out") String message) {
    System.out.println(message);
    return message;
  }

  /**
   * LoggerFactory.getLogger runs on every call; nothing is cached in this class for named
   * categories.
   */
  @GloopComment("Send a trace message to the underlying log engine with category `<loggerName>`")
  public static String trace(
      @GloopParameter(
              value = "Logger name",
              allowNull = false)
          String loggerName,
      @GloopParameter("Message to print to log trace") String message) {
    LoggerFactory.getLogger(loggerName).trace(message);
    return message;
  }

  @GloopComment(
      "Send a trace message to the underlying log engine with category `<loggerName>`, if trace messages are enabled for the category")
  public static String traceIfEnabled(
      @GloopParameter(
              value = "Logger name",
              allowNull = false)
          String loggerName,
      @GloopParameter("Message to print to log trace") String message) {
    // The level is checked before logging, so a disabled level skips the trace call. The message
    // is returned either way.
    final Logger namedLogger = LoggerFactory.getLogger(loggerName);
    if (namedLogger.isTraceEnabled()) {
      namedLogger.trace(message);
    }
    return message;
  }

  @GloopComment("Send a debug message to the underlying log engine with category `<loggerName>`")
  public static String debug(
      @GloopParameter(
              value = "Logger name",
              allowNull = false)
          String loggerName,
      @GloopParameter("Message to print to log debug") String message) {
    // Logs at debug with no check of its own; filtering is left to the SLF4J logger.
    LoggerFactory.getLogger(loggerName).debug(message);
    return message;
  }

  @GloopComment(
      "Send a debug message to the underlying log engine with category `<loggerName>`, if debug messages are enabled for the category")
  public static String debugIfEnabled(
      @GloopParameter(
              value = "Logger name",
              allowNull = false)
          String loggerName,
      @GloopParameter("Message to print to log debug") String message) {
    // Same guard pattern as traceIfEnabled, applied at debug level to the named category.
    final Logger namedLogger = LoggerFactory.getLogger(loggerName);
    if (namedLogger.isDebugEnabled()) {
      namedLogger.debug(message);
    }
    return message;
  }

  @GloopComment("Send an info message to the underlying log engine with category `<loggerName>`")
  public static String info(
      @GloopParameter(
              value = "Logger name",
              allowNull = false)
          String loggerName,
      @GloopParameter("Message to print to log info") String message) {
    // No level check happens here, unlike infoIfEnabled; the named logger decides whether the
    // message is written.
    LoggerFactory.getLogger(loggerName).info(message);
    return message;
  }

  @GloopComment(
      "Send an info message to the underlying log engine with category `<loggerName>`, if info messages are enabled for the category")
  public static String infoIfEnabled(
      @GloopParameter(
              value = "Logger name",
              allowNull = false)
          String loggerName,
      @GloopParameter("Message to print to log info") String message) {
    // Guards on isInfoEnabled for the named category before logging.
    final Logger namedLogger = LoggerFactory.getLogger(loggerName);
    if (namedLogger.isInfoEnabled()) {
      namedLogger.info(message);
    }
    return message;
  }

  @GloopComment("Send a warn message to the underlying log engine with category `<loggerName>`")
  public static String warn(
      @GloopParameter(
              value = "Logger name",
              allowNull = false)
          String loggerName,
      @GloopParameter("Message to print to log warn") String message) {
    LoggerFactory.getLogger(loggerName).warn(message);
    return message;
  }

  @GloopComment(
      "Send a warn message to the underlying log engine, if warn messages are enabled for loggerName")
  public static String warnIfEnabled(
      @GloopParameter(
              value = "Logger name",
              allowNull = false)
          String loggerName,
      @GloopParameter("Message to print to log warn") String message) {
    // Guards on isWarnEnabled for the named category before logging.
    final Logger namedLogger = LoggerFactory.getLogger(loggerName);
    if (namedLogger.isWarnEnabled()) {
      namedLogger.warn(message);
    }
    return message;
  }

  @GloopComment("Send an error message to the underlying log engine with category `<loggerName>`")
  public static String error(
      @GloopParameter(
              value = "Logger name",
              allowNull = false)
          String loggerName,
      @GloopParameter("Message to print to log error") String message) {
    // Logs at error for the named category with no check of its own.
    LoggerFactory.getLogger(loggerName).error(message);
    return message;
  }

  @GloopComment(
      "Send an error message and exception to the underlying log engine, if error messages are enabled for loggerName")
  public static String error(
      @GloopParameter(
              value = "Logger name",
              allowNull = false)
          String loggerName,
      @GloopParameter("Message to print to log error") String message,
      @GloopParameter("The exception (throwable) to log") Throwable throwable) {

    // Passes the throwable as SLF4J's second argument, so its stack trace goes out with the
    // message. This overload calls error directly, without an isErrorEnabled check.
    LoggerFactory.getLogger(loggerName).error(message, throwable);
    return message;
  }

  @GloopComment(
      "Send an error message to the underlying log engine with category `<loggerName>`, if error messages are enabled for the category")
  public static String errorIfEnabled(
      @GloopParameter(
              value = "Logger name",
              allowNull = false)
          String loggerName,
      @GloopParameter("Message to print to log error") String message) {
    // Guards on isErrorEnabled for the named category; the message alone is logged.
    final Logger namedLogger = LoggerFactory.getLogger(loggerName);
    if (namedLogger.isErrorEnabled()) {
      namedLogger.error(message);
    }
    return message;
  }

  @GloopComment(
      "Send an error message and exception to the underlying log engine, if error messages are enabled for loggerName")
  public static String errorIfEnabled(
      @GloopParameter(
              value = "Logger name",
              allowNull = false)
          String loggerName,
      @GloopParameter("Message to print to log error") String message,
      @GloopParameter("The exception (throwable) to log") Throwable throwable) {
    // Same guard as above, but the throwable is passed along so its stack trace is logged with the
    // message.
    final Logger namedLogger = LoggerFactory.getLogger(loggerName);
    if (namedLogger.isErrorEnabled()) {
      namedLogger.error(message, throwable);
    }
    return message;
  }

  @GloopComment(
      "<p>Gets a logger which allows groovy scripts to log to the underlying Martini Runtime logger</p>\n"
          + "<p><b>Example usage:</b></p>\n"
          + "<pre>\n"
          + "     def logger = 'scriptName'.logger()\n"
          + "     logger.info( \"This is an example info log\" );\n"
          + "</pre>")
  @GloopParameter(value = "The {@link ApplicationLogger} object")
  public static ApplicationLogger logger(
      @GloopParameter(name = "scriptName", value = "The name to give to the logger") String scriptName) {
    // A new ApplicationLogger wraps the named SLF4J logger on each call. Nothing is cached, so
    // repeated calls with one name give separate wrappers.
    return new ApplicationLogger(LoggerFactory.getLogger(scriptName));
  }

  @GloopComment(
      "<p>Gets a logger which allows groovy scripts to log to the underlying Martini Runtime logger</p>\n"
          + "<p><b>Example usage:</b></p>\n"
          + "<pre>\n"
          + "     def logger = getClass().logger()\n"
          + "     logger.info( \"This is an example info log\" );\n"
          + "</pre>")
  @GloopParameter(value = "The {@link ApplicationLogger} object")
  public static ApplicationLogger logger(
      @GloopParameter(name = "clazz", value = "The class to attach the logger to") Class clazz) {
    // Passes the Class straight to the ApplicationLogger constructor instead of resolving an SLF4J
    // logger here, as the String overload does.
    return new ApplicationLogger(clazz);
  }

  @GloopComment(
      "<p>Gets a logger named <code>groovy</code>"
          + "which allows groovy scripts to log to the underlying Martini Runtime\n"
          + "logger</p> <p><b>Example usage:</b></p>\n"
          + "<pre>\n"
          + "     def logger = logger()\n"
          + "     logger.info( \"This is an example info log\" );\n"
          + "</pre>")
  @GloopParameter(value = "The {@link ApplicationLogger} object")
  public ApplicationLogger logger() {
    // Unlike its siblings this is an instance method. It delegates to the String overload with the
    // fixed name groovy, so each call builds a fresh wrapper.
    return logger("groovy");
  }

  @GloopComment(
      "<p>Gets a logger which allows groovy scripts to log to the underlying Martini Runtime logger</p>\n"
          + "<p><b>Example usage:</b></p>\n"
          + "<pre>\n"
          + "   'log message goes here'.logTo( 'my groovy logger' );\n"
          + "</pre>")
  @GloopParameter(value = "The message")
  public static String logTo(
      @GloopParameter(name = "message", value = "The message to log") String message,
      @GloopParameter(name = "scriptName", value = "The name of the logger") String scriptName) {
    // Builds a throwaway ApplicationLogger for scriptName and logs through its info method. The
    // argument order is message first, name second, the reverse of info(loggerName, message).
    logger(scriptName).info(message);
    return message;
  }

  @GloopComment("Send a trace message to the underlying log engine with category `Martini`")
  @GloopParameter(value = "the trace message")
  public static String trace(
      @GloopParameter(name = "message", value = "Message to print to log trace") String message) {
    // The single-message methods use the shared Martini logger instead of a lookup per call.
    logger.trace(message);
    return message;
  }

  @GloopComment(
      "Send a trace message to the underlying log engine with category `Martini`, if trace messages are enabled for the category")
  @GloopParameter(value = "the trace message")
  public static String traceIfEnabled(
      @GloopParameter(name = "message", value = "Message to print to log trace") String message) {
    // Checks the level on the shared logger first; when trace is off, only the return happens.
    if (logger.isTraceEnabled()) {
      logger.trace(message);
    }
    return message;
  }

  @GloopComment("Gets a logger named `Martini` and then sends a debug message to it")
  @GloopParameter(value = "the debug message")
  public static String debug(
      @GloopParameter(name = "message", value = "Message to print to log debug") String message) {
    logger.debug(message);
    return message;
  }

  @GloopComment(
      "Send a debug message to the underlying log engine with category `Martini`, if debug messages are enabled for the category")
  @GloopParameter(value = "the debug message")
  public static String debugIfEnabled(
      @GloopParameter(name = "message", value = "Message to print to log debug") String message) {
    if (logger.isDebugEnabled()) {
      logger.debug(message);
    }
    return message;
  }

  @GloopComment(
      "Send an info message to the underlying log engine with category `Martini`, if info messages are enabled for the category")
  @GloopParameter(value = "the info message")
  public static String info(
      @GloopParameter(name = "message", value = "Message to print to log info") String message) {
    // Logs unconditionally through the shared logger, unlike infoIfEnabled below, and leaves
    // filtering to the logger itself.
    logger.info(message);
    return message;
  }

  @GloopComment(
      "Send an info message to the underlying log engine with category `Martini`, if info messages are enabled for the category")
  @GloopParameter(value = "the info message")
  public static String infoIfEnabled(
      @GloopParameter(name = "message", value = "Message to print to log info") String message) {
    if (logger.isInfoEnabled()) {
      logger.info(message);
    }
    return message;
  }

  @GloopComment("Send a warn message to the underlying log engine with category `Martini`")
  @GloopParameter(value = "the warn message")
  public static String warn(
      @GloopParameter(name = "message", value = "Message to print to log warn") String message) {
    // Logs at warn on the shared Martini logger with no check of its own.
    logger.warn(message);
    return message;
  }

  @GloopComment(
      "Send a warn message to the underlying log engine with category `Martini`, if warn messages are enabled for the category")
  @GloopParameter(value = "the warn message")
  public static String warnIfEnabled(
      @GloopParameter(name = "message", value = "Message to print to log warn") String message) {
    // Guards on isWarnEnabled for the Martini category before logging.
    if (logger.isWarnEnabled()) {
      logger.warn(message);
    }
    return message;
  }

  @GloopComment("Send an error message to the underlying log engine with category `Martini`")
  @GloopParameter(value = "the error message")
  public static String error(
      @GloopParameter(name = "message", value = "Message to print to log error") String message) {
    // Logs at error on the shared logger without an enabled check.
    logger.error(message);
    return message;
  }

  @GloopComment("Send an error message and exception to the underlying log engine")
  @GloopParameter(value = "the error message")
  public static String error(
      @GloopParameter(name = "message", value = "Message to print to log error") String message,
      @GloopParameter(name = "throwable", value = "The exception (throwable) to log") Throwable throwable) {
    // The throwable's stack trace is logged along with the message on the Martini category, with
    // no level check here.
    logger.error(message, throwable);
    return message;
  }

  @GloopComment(
      "Send an error message to the underlying log engine with category `Martini`, if error messages are enabled for the category")
  @GloopParameter(value = "the error message")
  public static String errorIfEnabled(
      @GloopParameter(name = "message", value = "Message to print to log error") String message) {
    // Guards on isErrorEnabled for the Martini category; no throwable is involved.
    if (logger.isErrorEnabled()) {
      logger.error(message);
    }
    return message;
  }

  @GloopComment(
      "Send an error message and exception to the underlying log engine, if error messages are enabled for category `Martini`")
  @GloopParameter(value = "the error message")
  public static String errorIfEnabled(
      @GloopParameter(name = "message", value = "Message to print to log error") String message,
      @GloopParameter(name = "throwable", value = "The exception (throwable) to log") Throwable throwable) {
    // Checks isErrorEnabled first, then logs message and throwable together; the message is
    // returned whether or not anything was written.
    if (logger.isErrorEnabled()) {
      logger.error(message, throwable);
    }
    return message;
  }
}
