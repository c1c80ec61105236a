/*
 * Checked exception that pairs a plain message with an optional SpringMessage, so a Spring
 * MessageSource can resolve it through the MessageSourceResolvable getters. The plain message is
 * fixed at construction. The SpringMessage can be given to the constructor, replaced by
 * setSpringMessage or rebuilt one part at a time by the deprecated fluent setters. getMessage and
 * getDefaultMessage each fall back to the other's source, so text comes from whichever side has
 * it.
 */
package io.toro.martini.exception;

import io.toro.martini.StringMethods;
import io.toro.martini.util.SpringMessage;

import org.springframework.context.MessageSourceResolvable;

public class ToroException extends Exception implements MessageSourceResolvable {

    /**
     * Null unless set by the SpringMessage constructor or a setter, which is why every resolvable
     * getter checks for null first.
     */
    private SpringMessage springMessage;

    public ToroException() {
    }

    public ToroException(String message) {
        super(message);
    }

    /**
     * Formats at once, e.g. ("Missing %s", "id") gives "Missing id". A lone Throwable as second
     * argument binds to the (String, Throwable) overload instead and leaves the format unfilled.
     */
    public ToroException(String format, Object... args) {
        super(String.format(format, args));
    }

    public ToroException(String message, Throwable cause) {
        super(message, cause);
    }

    public ToroException(String format, Throwable cause, Object... args) {
        super(String.format(format, args), cause);
    }

    public ToroException(Throwable cause) {
        super(cause);
    }

    /**
     * The SpringMessage default text also becomes the plain message; a null springMessage throws
     * NullPointerException here.
     */
    public ToroException(SpringMessage springMessage) {
        super(springMessage.getDefaultMessage());
        this.springMessage = springMessage;
    }

    @Override
    public String getMessage() {

        // getDefaultMessage reads super.getMessage, not this method, so the two fallbacks cannot
        // recurse into each other.
        String message = super.getMessage();
        if (StringMethods.isEmpty(message))
            message = getDefaultMessage();
        return message;
    }

    /**
     * @deprecated start using {@link io.toro.martini.util.SpringMessage}
     */
    @Deprecated
    public ToroException setMessageResolverArguments(String messageCode[], Object[] messageArgs, String defaultMessage) {
        springMessage = SpringMessage.of(messageCode, messageArgs).orElse(defaultMessage);
        return this;
    }


    public void setSpringMessage(SpringMessage springMessage) {
        this.springMessage = springMessage;
    }

    /**
     * @deprecated start using {@link io.toro.martini.util.SpringMessage}
     */
    @Deprecated
    public ToroException setMessageArgs(Object... messageArgs) {
        // Keeps the existing codes and default text when present; with no SpringMessage yet it
        // starts from empty codes and sets no default text.
        springMessage = springMessage != null
            ? SpringMessage.of(springMessage.getCodes(), messageArgs).orElse(springMessage.getDefaultMessage()) : SpringMessage.of(new String[]{}, messageArgs);
        return this;
    }

    /**
     * @deprecated start using {@link io.toro.martini.util.SpringMessage}
     */
    @Deprecated
    public ToroException setMessageCode(String... messageCode) {
        springMessage = springMessage != null
            ? SpringMessage.of(messageCode, springMessage.getArguments()).orElse(springMessage.getDefaultMessage()) : SpringMessage.of(messageCode);
        return this;
    }

    @Override
    public String[] getCodes() {
        return springMessage != null ? springMessage.getCodes() : null;
    }

    @Override
    public Object[] getArguments() {
        return springMessage != null ? springMessage.getArguments() : null;
    }

    @Override
    public String getDefaultMessage() {
        if (springMessage != null && !StringMethods.isEmpty(springMessage.getDefaultMessage()))
            return springMessage.getDefaultMessage();
        return super.getMessage();
    }

    /**
     * @deprecated start using {@link io.toro.martini.util.SpringMessage}
     */
    @Deprecated
    public ToroException setDefaultMessage(String defaultMessage) {
        springMessage = springMessage != null
            ? SpringMessage.of(springMessage.getCodes(), springMessage.getArguments()).orElse(defaultMessage) : SpringMessage.of(new String[]{}).orElse(defaultMessage);
        return this;
    }
}
