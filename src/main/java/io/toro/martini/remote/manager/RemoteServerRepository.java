/*
 * Stores remote server entries: save, delete by name, list all, and look up by name.
 */
package io.toro.martini.remote.manager;

import io.toro.martini.deployment.RemoteServer;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public interface RemoteServerRepository {

    void saveServer(RemoteServer server);
    boolean deleteServerByName(String serverName);
    Collection<RemoteServer> findAllServer();
    /**
     * Filters in memory after loading every server, returning a new list of those the predicate
     * accepts.
     */
    default Collection<RemoteServer> findAllServer(final Predicate<RemoteServer> filter) {
        return findAllServer().stream().filter(filter).collect(Collectors.toList());
    }
    Optional<RemoteServer> findServerByName(String serverName);
}
