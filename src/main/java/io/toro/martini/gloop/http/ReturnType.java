/*
 * Names the forms a Gloop HTTP response body can take, with a label matched exactly for the four
 * forms that callers can name.
 */
package io.toro.martini.gloop.http;

import java.util.Arrays;
import java.util.Optional;

/**
 * What a Gloop HTTP call gives as the response body. The two XML and JSON forms have no label: they come from
 * "GloopObject" with a response type.
 */
public enum ReturnType {

    INPUT_STREAM("InputStream"), STRING("String"), BYTES("byte[]"), GLOOP_OBJECT("GloopObject"), XML_GLOOP_OBJECT(null), JSON_GLOOP_OBJECT(null);

    private final String label;

    ReturnType(String label) {
        this.label = label;
    }

    public static Optional<ReturnType> fromString(String label) {
        // The match is exact and case-sensitive, so "string" or null gives empty, and the
        // unlabeled XML and JSON forms are never found.
        return Arrays.stream(values()).filter(type -> type.label != null && type.label.equals(label)).findFirst();
    }
}
