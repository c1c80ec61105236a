/*
 * Unchecked exception that carries a plain message and an optional SpringMessage, exposing codes,
 * arguments and default text to Spring's MessageSource via MessageSourceResolvable. The
 * constructors fix the plain message. The SpringMessage field is filled by its own constructor,
 * swapped whole by setSpringMessage, or rebuilt by the deprecated chaining setters, each of which
 * returns this. Reading text prefers the plain message in getMessage and the SpringMessage default
 * in getDefaultMessage.
 */
package io.toro.martini.exception;

import io.toro.martini.StringMethods;
import io.toro.martini.util.SpringMessage;

import org.springframework.context.MessageSourceResolvable;

public class ToroRuntimeException extends RuntimeException implements MessageSourceResolvable {

    private SpringMessage springMessage;

    public ToroRuntimeException() {
    }

    public ToroRuntimeException(String message) {
        super(message);
    }

    /**
     * E.g. ("Bad port %d", 80) gives "Bad port 80"; passing only a Throwable after the format
     * selects the (String, Throwable) constructor, which does not format.
     */
    public ToroRuntimeException(String format, Object... args) {
        super(String.format(format, args));
    }

    public ToroRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public ToroRuntimeException(String format, Throwable cause, Object... args) {
        super(String.format(format, args), cause);
    }

    public ToroRuntimeException(Throwable cause) {
        super(cause);
    }

    /**
     * Copies the SpringMessage default text into the plain message; a null argument fails with
     * NullPointerException.
     */
    public ToroRuntimeException(SpringMessage springMessage) {
        super(springMessage.getDefaultMessage());
        this.springMessage = springMessage;
    }

    @Override
    public String getMessage() {
        // An empty plain message (per StringMethods.isEmpty) falls back to the SpringMessage
        // default, and from there back to super.getMessage.
        String message = super.getMessage();
        if (StringMethods.isEmpty(message))
            message = getDefaultMessage();
        return message;
    }

    /**
     * @deprecated start using {@link io.toro.martini.util.SpringMessage}
     */
    @Deprecated
    public ToroRuntimeException setMessageResolverArguments(String messageCode[], Object[] messageArgs, String defaultMessage) {
        // Replaces any existing SpringMessage outright instead of merging with it.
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
    public ToroRuntimeException setMessageArgs(Object... messageArgs) {
        springMessage = springMessage != null
            ? SpringMessage.of(springMessage.getCodes(), messageArgs).orElse(springMessage.getDefaultMessage()) : SpringMessage.of(new String[]{}, messageArgs);
        return this;
    }

    /**
     * @deprecated start using {@link io.toro.martini.util.SpringMessage}
     */
    @Deprecated
    public ToroRuntimeException setMessageCode(String... messageCode) {
        // Keeps the current arguments and default text; without a SpringMessage the result has
        // codes only.
        springMessage = springMessage != null
            ? SpringMessage.of(messageCode, springMessage.getArguments()).orElse(springMessage.getDefaultMessage()) : SpringMessage.of(messageCode);
        return this;
    }

    /**
     * Null rather than an empty array when no SpringMessage was ever set.
     */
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
        // Empty default text in the SpringMessage is skipped in favour of the constructor's
        // message.
        if (springMessage != null && !StringMethods.isEmpty(springMessage.getDefaultMessage()))
            return springMessage.getDefaultMessage();
        return super.getMessage();
    }

    /**
     * @deprecated start using {@link io.toro.martini.util.SpringMessage}
     */
    @Deprecated
    public ToroRuntimeException setDefaultMessage(String defaultMessage) {
        // Rebuilds from the current codes and arguments, or from empty codes when none exist, so
        // only the default text changes.
        springMessage = springMessage != null
            ? SpringMessage.of(springMessage.getCodes(), springMessage.getArguments()).orElse(defaultMessage) : SpringMessage.of(new String[]{}).orElse(defaultMessage);
        return this;
    }
}
