package io.toro.martini.deployment;

import java.net.URI;

/**
 * A remote Martini instance packages can be deployed to, by name.
 */
public record RemoteServer(String name, URI uri) {
}
