/*
 * Runtime exception offering the four usual RuntimeException constructors, each passing its
 * arguments straight to the parent. Its name ties it to failed package conversions.
 */
package io.toro.martini.ipackage;

public class MartiniPackageConversionException
    extends RuntimeException {

    public MartiniPackageConversionException(String message) {
        super(message);
    }

    public MartiniPackageConversionException(String message,
                                             Throwable cause) {
        super(message, cause);
    }

    public MartiniPackageConversionException(Throwable cause) {
        super(cause);
    }

    /**
     * Lets callers turn off suppression and stack trace capture, exposing RuntimeException's
     * protected constructor.
     */
    public MartiniPackageConversionException(String message,
                                             Throwable cause,
                                             boolean enableSuppression,
                                             boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
