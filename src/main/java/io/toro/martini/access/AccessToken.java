package io.toro.martini.access;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * A user's access token (the Gloop model io.toro.martini.user.AccessToken).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public record AccessToken(String username, String token) {
}
