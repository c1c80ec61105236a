/*
 * Holds a username and password read from a Gloop model. The HTTP context factory turns them into
 * credentials for one call's target host.
 */
package io.toro.martini.gloop.http;

import io.toro.gloop.object.property.GloopModel;

/**
 * The credentials of an {@code io.toro.martini.http.Auth} model.
 */
public final class Auth {

    private final String username;
    private final String password;

    private Auth(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /** Null for no model. */
    public static Auth fromModel(GloopModel model) {
        // Both values are read once, here, so later changes to the model are not seen.
        return model == null ? null : new Auth(model.get("username"), model.get("password"));
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
