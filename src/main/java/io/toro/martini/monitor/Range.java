/*
 * Pair of nullable Long bounds, read by SearchParam.Builder.responseTime.
 */
package io.toro.martini.monitor;

/**
 * Bounds of a value, each inclusive and optional (null).
 */
public class Range {

    final Long from;
    final Long to;

    public Range(Long from, Long to) {
        this.from = from;
        this.to = to;
    }
}
