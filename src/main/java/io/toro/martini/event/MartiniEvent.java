package io.toro.martini.event;

/**
 * An event of the runtime, published through MartiniEventPublisher.
 */
public interface MartiniEvent {
}
