/*
 * Single-method contract for publishing a MartiniEvent.
 */
package io.toro.martini.event;

public interface MartiniEventPublisher {

    void publish(MartiniEvent martiniEvent);
}
