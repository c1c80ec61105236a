/*
 * Listener contract where supports accepts every event unless a listener overrides it.
 */
package io.toro.martini.event;

public interface MartiniEventListener {

    default boolean supports(MartiniEvent martiniEvent) {
        return true;
    }

    void handle(MartiniEvent martiniEvent);
}
