/*
 * Exposes a few Apache Commons Lang string helpers as public static methods. Each one carries
 * GloopComment and GloopParameter text that describes it and its parameters. Every method passes
 * its arguments straight to the StringUtils method of the same name and returns that result
 * unchanged, so null handling and matching follow StringUtils. The methods keep no state and can
 * be called in any order.
 */
package io.toro.martini;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;

import org.apache.commons.lang3.StringUtils;

public final class StringMethods {

    /**
     * Package-private constructor, so code outside this package cannot create instances; every
     * method is static.
     */
    StringMethods() {
    }

    @GloopParameter("<code>true</code> if the string is empty or null")
    @GloopComment("Checks if a string is empty (\"\") or null.")
    public static boolean isEmpty(
        @GloopParameter(name = "str", value = "The string to check, may be null") final String str
    ) {
        // StringUtils.isEmpty is true for null and for a zero-length string, but false for
        // whitespace such as " ".
        return StringUtils.isEmpty(str);
    }

    @GloopParameter("The string with every occurrence of the substring removed")
    @GloopComment("Removes all occurrences of a substring from within the source string.")
    public static String remove(
        @GloopParameter(name = "str", value = "The source string, may be null") final String str,
        @GloopParameter(name = "remove", value = "The string to search for and remove") final String remove
    ) {
        // Every match is removed, not just the first: remove("queued", "ue") gives "qd".
        return StringUtils.remove(str, remove);
    }

    @GloopParameter("The text with the first occurrence replaced")
    @GloopComment("Replaces a string with another string inside a larger string, once.")
    public static String replaceOnce(
        @GloopParameter(name = "text", value = "The text to search and replace in") final String text,
        @GloopParameter(name = "searchString", value = "The string to search for") final String searchString,
        @GloopParameter(name = "replacement", value = "The string to replace it with") final String replacement
    ) {
        // Only the first match is replaced: replaceOnce("aba", "a", "z") gives "zba".
        return StringUtils.replaceOnce(text, searchString, replacement);
    }

    @GloopParameter("The substring after the first occurrence of the separator")
    @GloopComment("Gets the substring after the first occurrence of a separator; the separator is not returned.")
    public static String substringAfter(
        @GloopParameter(name = "str", value = "The string to get a substring from") final String str,
        @GloopParameter(name = "separator", value = "The string to search for") final String separator
    ) {
        // For example substringAfter("abc", "b") gives "c"; StringUtils returns an empty string
        // when the separator is not found.
        return StringUtils.substringAfter(str, separator);
    }

    @GloopParameter("The upper cased string")
    @GloopComment("Converts a string to upper case.")
    public static String upperCase(
        @GloopParameter(name = "str", value = "The string to upper case, may be null") final String str
    ) {
        return StringUtils.upperCase(str);
    }
}
