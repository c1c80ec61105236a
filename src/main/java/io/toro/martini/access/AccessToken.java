package io.toro.martini.access;

/**
 * A user's access token (the Gloop model io.toro.martini.user.AccessToken).
 */
public record AccessToken(String username, String token) {
}
