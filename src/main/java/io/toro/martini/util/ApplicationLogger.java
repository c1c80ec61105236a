/*
 * Wraps an SLF4J Logger so that one object can go wherever a Logger is expected while it also
 * offers two helpers that check the level first. Every Logger method is passed unchanged to the
 * delegate with the same arguments. Levels, markers, the logger name and the output therefore all
 * come from the delegate and its backend's configuration. The wrapper keeps no state besides the
 * delegate.
 */
package io.toro.martini.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;

/**
 * An SLF4J logger that hands every call to a delegate, with {@code debugIfEnabled} and
 * {@code errorIfEnabled} forms that check the level before they log.
 */
public class ApplicationLogger implements Logger {

    /**
     * The only state. Every call, including each level check, is answered by this logger.
     */
    private final Logger delegate;

    /**
     * Names the logger after the class's fully qualified name, so the backend applies whatever
     * level is configured for that name.
     */
    public ApplicationLogger(Class<?> clazz) {
        this(LoggerFactory.getLogger(clazz));
    }

    /**
     * Accepts any existing Logger, for example one created under a custom name. It must not be
     * null, because every method dereferences it without a check.
     */
    public ApplicationLogger(Logger delegate) {
        this.delegate = delegate;
    }

    /**
     * The caller's arguments are already packed into an array before this check runs, so the check
     * saves only the delegate's formatting work. The call always reaches the delegate's varargs
     * overload, even for one or two arguments.
     */
    public void debugIfEnabled(String format, Object... arguments) {
        if (delegate.isDebugEnabled())
            delegate.debug(format, arguments);
    }

    /**
     * Uses the same check-then-forward pattern at error level and reaches the delegate's varargs
     * error overload.
     */
    public void errorIfEnabled(String format, Object... arguments) {
        if (delegate.isErrorEnabled())
            delegate.error(format, arguments);
    }

    /**
     * Reports the delegate's name, so the wrapper cannot be told apart by name from the logger it
     * wraps.
     */
    @Override public String getName() { return delegate.getName(); }

    /**
     * Each trace overload, plain or with a Marker, calls the delegate overload with the identical
     * signature. SLF4J's filling of {} placeholders and its handling of a Throwable therefore stay
     * with the delegate.
     */
    @Override public boolean isTraceEnabled() { return delegate.isTraceEnabled(); }
    @Override public void trace(String msg) { delegate.trace(msg); }
    @Override public void trace(String format, Object arg) { delegate.trace(format, arg); }
    @Override public void trace(String format, Object arg1, Object arg2) { delegate.trace(format, arg1, arg2); }
    @Override public void trace(String format, Object... arguments) { delegate.trace(format, arguments); }
    @Override public void trace(String msg, Throwable t) { delegate.trace(msg, t); }
    @Override public boolean isTraceEnabled(Marker marker) { return delegate.isTraceEnabled(marker); }
    @Override public void trace(Marker marker, String msg) { delegate.trace(marker, msg); }
    @Override public void trace(Marker marker, String format, Object arg) { delegate.trace(marker, format, arg); }
    @Override public void trace(Marker marker, String format, Object arg1, Object arg2) { delegate.trace(marker, format, arg1, arg2); }
    @Override public void trace(Marker marker, String format, Object... argArray) { delegate.trace(marker, format, argArray); }
    @Override public void trace(Marker marker, String msg, Throwable t) { delegate.trace(marker, msg, t); }

    /**
     * The debug overloads forward one-to-one. The plain debug(format, arguments) leaves any level
     * check to the delegate, unlike debugIfEnabled above.
     */
    @Override public boolean isDebugEnabled() { return delegate.isDebugEnabled(); }
    @Override public void debug(String msg) { delegate.debug(msg); }
    @Override public void debug(String format, Object arg) { delegate.debug(format, arg); }
    @Override public void debug(String format, Object arg1, Object arg2) { delegate.debug(format, arg1, arg2); }
    @Override public void debug(String format, Object... arguments) { delegate.debug(format, arguments); }
    @Override public void debug(String msg, Throwable t) { delegate.debug(msg, t); }
    @Override public boolean isDebugEnabled(Marker marker) { return delegate.isDebugEnabled(marker); }
    @Override public void debug(Marker marker, String msg) { delegate.debug(marker, msg); }
    @Override public void debug(Marker marker, String format, Object arg) { delegate.debug(marker, format, arg); }
    @Override public void debug(Marker marker, String format, Object arg1, Object arg2) { delegate.debug(marker, format, arg1, arg2); }
    @Override public void debug(Marker marker, String format, Object... arguments) { delegate.debug(marker, format, arguments); }
    @Override public void debug(Marker marker, String msg, Throwable t) { delegate.debug(marker, msg, t); }

    /**
     * The info overloads forward one-to-one and add no behaviour.
     */
    @Override public boolean isInfoEnabled() { return delegate.isInfoEnabled(); }
    @Override public void info(String msg) { delegate.info(msg); }
    @Override public void info(String format, Object arg) { delegate.info(format, arg); }
    @Override public void info(String format, Object arg1, Object arg2) { delegate.info(format, arg1, arg2); }
    @Override public void info(String format, Object... arguments) { delegate.info(format, arguments); }
    @Override public void info(String msg, Throwable t) { delegate.info(msg, t); }
    @Override public boolean isInfoEnabled(Marker marker) { return delegate.isInfoEnabled(marker); }
    @Override public void info(Marker marker, String msg) { delegate.info(marker, msg); }
    @Override public void info(Marker marker, String format, Object arg) { delegate.info(marker, format, arg); }
    @Override public void info(Marker marker, String format, Object arg1, Object arg2) { delegate.info(marker, format, arg1, arg2); }
    @Override public void info(Marker marker, String format, Object... arguments) { delegate.info(marker, format, arguments); }
    @Override public void info(Marker marker, String msg, Throwable t) { delegate.info(marker, msg, t); }

    /**
     * The warn overloads forward one-to-one. The varargs form is listed before the two-argument
     * form; this changes nothing, because Java chooses an overload by its signature and not by its
     * position.
     */
    @Override public boolean isWarnEnabled() { return delegate.isWarnEnabled(); }
    @Override public void warn(String msg) { delegate.warn(msg); }
    @Override public void warn(String format, Object arg) { delegate.warn(format, arg); }
    @Override public void warn(String format, Object... arguments) { delegate.warn(format, arguments); }
    @Override public void warn(String format, Object arg1, Object arg2) { delegate.warn(format, arg1, arg2); }
    @Override public void warn(String msg, Throwable t) { delegate.warn(msg, t); }
    @Override public boolean isWarnEnabled(Marker marker) { return delegate.isWarnEnabled(marker); }
    @Override public void warn(Marker marker, String msg) { delegate.warn(marker, msg); }
    @Override public void warn(Marker marker, String format, Object arg) { delegate.warn(marker, format, arg); }
    @Override public void warn(Marker marker, String format, Object arg1, Object arg2) { delegate.warn(marker, format, arg1, arg2); }
    @Override public void warn(Marker marker, String format, Object... arguments) { delegate.warn(marker, format, arguments); }
    @Override public void warn(Marker marker, String msg, Throwable t) { delegate.warn(marker, msg, t); }

    /**
     * The error overloads forward one-to-one. Only errorIfEnabled above checks the level itself
     * before it logs.
     */
    @Override public boolean isErrorEnabled() { return delegate.isErrorEnabled(); }
    @Override public void error(String msg) { delegate.error(msg); }
    @Override public void error(String format, Object arg) { delegate.error(format, arg); }
    @Override public void error(String format, Object arg1, Object arg2) { delegate.error(format, arg1, arg2); }
    @Override public void error(String format, Object... arguments) { delegate.error(format, arguments); }
    @Override public void error(String msg, Throwable t) { delegate.error(msg, t); }
    @Override public boolean isErrorEnabled(Marker marker) { return delegate.isErrorEnabled(marker); }
    @Override public void error(Marker marker, String msg) { delegate.error(marker, msg); }
    @Override public void error(Marker marker, String format, Object arg) { delegate.error(marker, format, arg); }
    @Override public void error(Marker marker, String format, Object arg1, Object arg2) { delegate.error(marker, format, arg1, arg2); }
    @Override public void error(Marker marker, String format, Object... arguments) { delegate.error(marker, format, arguments); }
    @Override public void error(Marker marker, String msg, Throwable t) { delegate.error(marker, msg, t); }
}
