/*
 * Checks that UtilMethods.format applies a DecimalFormat pattern to doubles, longs and BigDecimal
 * values, and that a malformed pattern or a null number throws IllegalArgumentException.
 */
package io.toro.martini;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class UtilMethodsTest {

    @Test
    void formatsNumbersWithDecimalFormatPatterns() {
        // Pins the locale so the comma and point in the expected strings hold on any machine; it
        // is not restored afterwards.
        Locale.setDefault(Locale.US);
        assertEquals("1.22", UtilMethods.format(1.222222d, "0.00"));
        assertEquals("0.12", UtilMethods.format(0.125d, "0.00"), "HALF_EVEN rounding");
        assertEquals("1,234,567,890.00", UtilMethods.format(1234567890L, "0,000,000.00"));
        // The value has 19 significant digits, more than a double can hold, so the result shows
        // the BigDecimal is formatted without passing through double.
        assertEquals("12345678901234567.89", UtilMethods.format(new BigDecimal("12345678901234567.89"), "0.00"));
    }

    @Test
    void rejectsBadPatternAndNull() {
        assertThrows(IllegalArgumentException.class, () -> UtilMethods.format(1d, "0.0.0"));
        assertThrows(IllegalArgumentException.class, () -> UtilMethods.format((Number) null, "0"));
    }
}
