/*
 * Formats numbers as strings with a DecimalFormat pattern supplied by the caller. A double, long
 * or Number overload is chosen at compile time, and each call builds a new DecimalFormat in the
 * default locale.
 */
package io.toro.martini;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;

import java.text.DecimalFormat;

public final class UtilMethods {

    /**
     * Package-private and empty, so only code in this package can create an instance.
     */
    UtilMethods() {
    }

    @GloopParameter("The formatted string")
    @GloopComment(
                      "<p>Used to format a double to a string.</p>\n"
                      + "<p><b>Example:</b></p>\n"
                      + "<pre>\n"
                      + "    double d = 1.222222\n"
                      + "    println d.format('0.00')\n"
                      + "</pre>"
                  )
    public static String format(
        @GloopParameter(
            name = "d",
            value = "The number to format"
        ) final double d,
        @GloopParameter(
            name = "format",
            value = "The format"
        ) final String format
    ) {
        // An invalid pattern makes the DecimalFormat constructor throw IllegalArgumentException.
        // With the default half-even rounding, 1.222222 formatted with "0.00" gives "1.22".
        return new DecimalFormat(format).format(d);
    }

    @GloopParameter("The formatted string")
    @GloopComment(
                      "<p>Used to format a long to a string.</p>\n"
                      + "<p><b>Example Usage:</b></p>\n"
                      + "<pre>\n"
                      + "    long d = 1234567890L\n"
                      + "    println d.format('0,000,000.00')\n"
                      + "</pre>"
                  )
    public static String format(
        @GloopParameter(
            name = "d",
            value = "The number to format"
        ) final long d,
        @GloopParameter(
            name = "format",
            value = "The format"
        ) final String format
    ) {
        // Grouping size comes from the pattern, so 1234567890 with "0,000,000.00" gives
        // "1,234,567,890.00". The separators used follow the default locale.
        return new DecimalFormat(format).format(d);
    }

    @GloopParameter("The formatted string")
    @GloopComment(
                      "<p>Used to format a number to a string.</p>\n"
                      + "<p><b>Example Usage:</b></p>\n"
                      + "<pre>\n"
                      + "    Number d = new Long(1234567890L)\n"
                      + "    println d.format('0,000,000.00')\n"
                      + "</pre>"
                  )
    public static String format(
        @GloopParameter(
            name = "d",
            value = "The number to format"
        ) final Number d,
        @GloopParameter(
            name = "format",
            value = "The format"
        ) final String format
    ) {
        // Goes through DecimalFormat's Object overload, which rejects anything that is not a
        // Number, null included, with IllegalArgumentException.
        return new DecimalFormat(format).format(d);
    }
}
