/*
 * Implemented by the Basic and OAuth2 credentials, each building its own header value.
 */
package io.toro.martini.ipackage.deployment;

/**
 * How a deployment identifies itself to a remote server: the value of the HTTP Authorization header.
 */
public interface AccessTokenCredential {

    String authorization();
}
