/*
 * Looks up beans by name, by type, or both, returning them typed.
 */
package io.toro.martini.manager;

public interface ToroBeanManager {

	public <T> T getBean(String name);

	public <T> T getBean(Class<T> type);

	public <T> T getBean(String name, Class<T> type);

}
