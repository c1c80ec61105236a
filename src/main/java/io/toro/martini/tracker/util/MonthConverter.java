package io.toro.martini.tracker.util;

import com.google.common.base.Converter;
import com.google.common.collect.ImmutableList;

import java.time.Month;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class MonthConverter extends Converter<String, Month> {

    /**
     * A fixed US locale means parsing does not depend on the JVM's default locale.
     */
    private static final Locale LOCALE = Locale.US;

    private static final TextStyle DEFAULT_STYLE = TextStyle.SHORT;

    private static final List<TextStyle> OTHER_STYLES = ImmutableList.of(TextStyle.FULL);

    /**
     * Matching ignores case and accepts short or full names, so "jan" and "JANUARY" both give
     * JANUARY; unmatched input throws IllegalArgumentException, as Converter may give no null result.
     */
    @Override
    protected Month doForward(String string) {
        return Arrays.stream(Month.values())
                .filter(m -> supports(string, m, DEFAULT_STYLE) || OTHER_STYLES.stream().anyMatch(s -> supports(string, m, s)))
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("No month named " + string));
    }

    /**
     * This always yields the short name, so "January" converts back as "Jan".
     */
    @Override
    protected String doBackward(Month month) {
        return month.getDisplayName(DEFAULT_STYLE, LOCALE);
    }

    private boolean supports(String value, Month month, TextStyle textStyle) {
        return month.getDisplayName(textStyle, LOCALE).equalsIgnoreCase(value);
    }
}
