/*
 * Holds message codes, arguments and an optional default text for Spring's MessageSource, which
 * tries the codes in order and falls back to the default message. The factories build a message
 * without a default, and orElse returns a new instance that carries one.
 */
package io.toro.martini.util;

import java.io.Serializable;
import java.util.Arrays;

import org.springframework.context.MessageSourceResolvable;

/**
 * Message codes, arguments and a default message, resolvable through a Spring MessageSource.
 */
public final class SpringMessage implements MessageSourceResolvable, Serializable {

    private final String[] codes;
    private final Object[] arguments;
    private final String defaultMessage;

    /**
     * The arrays are stored as given and not copied, and the getters return them as they are, so a
     * caller who later changes an array changes this message.
     */
    private SpringMessage(String[] codes, Object[] arguments, String defaultMessage) {
        this.codes = codes;
        this.arguments = arguments;
        this.defaultMessage = defaultMessage;
    }

    public static SpringMessage of(String... codes) {
        // The arguments stay null, so toString prints arguments=null.
        return new SpringMessage(codes, null, null);
    }

    public static SpringMessage of(String[] codes, Object[] arguments) {
        return new SpringMessage(codes, arguments, null);
    }

    /**
     * Returns a copy of this message with the given default message.
     */
    public SpringMessage orElse(String defaultMessage) {
        // Shares the same arrays with this message; only the default text differs.
        return new SpringMessage(codes, arguments, defaultMessage);
    }

    @Override
    public String[] getCodes() {
        return codes;
    }

    @Override
    public Object[] getArguments() {
        return arguments;
    }

    @Override
    public String getDefaultMessage() {
        return defaultMessage;
    }

    @Override
    public String toString() {
        return "SpringMessage{codes=" + Arrays.toString(codes) + ", arguments=" + Arrays.toString(arguments)
                + ", defaultMessage='" + defaultMessage + "'}";
    }
}
