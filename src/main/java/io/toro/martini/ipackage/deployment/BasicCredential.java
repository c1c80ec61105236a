/*
 * A credential for HTTP Basic authentication, built from a username and a password.
 */
package io.toro.martini.ipackage.deployment;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public record BasicCredential(String username, String password) implements AccessTokenCredential {

    public static BasicCredential create(String username, String password) {
        return new BasicCredential(username, password);
    }

    @Override
    public String authorization() {
        // Joins username and password with a colon, encodes the result as UTF-8 and then as
        // Base64, and prefixes the scheme name.
        return "Basic " + Base64.getEncoder().encodeToString((username + ":" + password).getBytes(StandardCharsets.UTF_8));
    }
}
