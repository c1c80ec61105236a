/*
 * A credential that sends a given OAuth 2 access token as a Bearer token.
 */
package io.toro.martini.ipackage.deployment;

public record OAuth2Credential(String accessToken) implements AccessTokenCredential {

    public static OAuth2Credential create(String accessToken) {
        return new OAuth2Credential(accessToken);
    }

    @Override
    public String authorization() {
        // The token is appended as given, with no encoding.
        return "Bearer " + accessToken;
    }
}
