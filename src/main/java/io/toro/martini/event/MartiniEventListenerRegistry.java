/*
 * Contract for adding and removing MartiniEventListener instances.
 */
package io.toro.martini.event;

public interface MartiniEventListenerRegistry {

    void subscribe(MartiniEventListener listener);

    void unsubscribe(MartiniEventListener listener);
}
