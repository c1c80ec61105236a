/*
 * Keeps named remote servers as properties under one prefix, so each name maps to exactly one URI
 * and saving the same name again overwrites it. Listing scans the keys with that prefix and strips
 * the prefix to get the names back.
 */
package io.toro.martini.remote.manager;

import io.toro.martini.deployment.RemoteServer;
import io.toro.properties.ToroProperties;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

/**
 * The remote servers are the application properties {@code remote.server.<name>=<uri>}.
 */
public class PropertiesRemoteServerRepository implements RemoteServerRepository {

    private static final String PREFIX = "remote.server.";

    private final ToroProperties properties;

    public PropertiesRemoteServerRepository(ToroProperties properties) {
        this.properties = properties;
    }

    @Override
    public void saveServer(RemoteServer server) {
        properties.setProperty(PREFIX + server.name(), server.uri().toString());
    }

    @Override
    public boolean deleteServerByName(String serverName) {
        // Presence is read before clearing so the caller learns whether a server was removed.
        boolean found = properties.containsKey(PREFIX + serverName);
        properties.clearProperty(PREFIX + serverName);
        return found;
    }

    @Override
    public Collection<RemoteServer> findAllServer() {
        List<RemoteServer> servers = new ArrayList<>();
        // A stored value that is not a valid URI makes URI.create throw IllegalArgumentException,
        // which ends the whole listing.
        properties.getKeys(PREFIX).forEachRemaining(key -> servers.add(new RemoteServer(key.substring(PREFIX.length()), URI.create(properties.getString(key)))));
        return servers;
    }

    @Override
    public Optional<RemoteServer> findServerByName(String serverName) {
        // An unknown name gives an empty Optional.
        return Optional.ofNullable(properties.getString(PREFIX + serverName)).map(uri -> new RemoteServer(serverName, URI.create(uri)));
    }
}
