/*
 * Retries a failing predicate, pausing 100 ms between tries, until it passes or a time window runs
 * out.
 */
package io.toro.martini.util;

import java.util.function.Predicate;

/**
 * Predicate helpers.
 */
public final class Predicates2 {

    private static final long RETRY_PAUSE_MILLIS = 100;

    private Predicates2() {
    }

    /**
     * Wraps a predicate so that a test which fails is tried again until it succeeds or the given
     * window in milliseconds has passed.
     */
    public static <T> Predicate<T> retry(Predicate<T> predicate, long windowMillis) {
        return input -> {
            // The window starts anew on each test call, so every input gets its own full window.
            long deadline = System.currentTimeMillis() + windowMillis;
            while (true) {
                if (predicate.test(input))
                    return true;
                // Stops when another pause would overrun the window. With a 250 ms window, tests
                // run near 0, 100 and 200 ms, and then it returns false.
                if (System.currentTimeMillis() + RETRY_PAUSE_MILLIS > deadline)
                    return false;
                try {
                    Thread.sleep(RETRY_PAUSE_MILLIS);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and gives up at once instead of continuing to
                    // retry.
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        };
    }
}
