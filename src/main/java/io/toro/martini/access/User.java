/*
 * Holds a user's name, email address, enabled flag and group names, which Jackson maps directly
 * from the fields. The password can arrive only through deserialization, because the public
 * constructor never sets it. toPayload carries the password into a Payload together with the other
 * saved fields.
 */
package io.toro.martini.access;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSetter;
import com.fasterxml.jackson.annotation.Nulls;

import java.util.List;

/**
 * A user of the runtime (the Gloop model io.toro.martini.user.User), enabled unless it says otherwise. The password
 * is only read in, never written out: a user read from the store has none.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public final class User {

    private String username;
    private String emailAddress;
    @JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
    private String password;
    /**
     * Nulls.SKIP makes Jackson ignore a JSON null, so the flag keeps its default of true.
     */
    @JsonSetter(nulls = Nulls.SKIP)
    private boolean enabled = true;
    /**
     * Starts as an empty list, so a user read without groups has no null list; the constructor
     * stores the caller's list as given.
     */
    private List<String> groups = List.of();

    /**
     * No-argument constructor for Jackson, which then fills the fields directly.
     */
    private User() {
    }

    public User(String username, String emailAddress, boolean enabled, List<String> groups) {
        this.username = username;
        this.emailAddress = emailAddress;
        this.enabled = enabled;
        this.groups = groups;
    }

    public String getUsername() {
        return username;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public List<String> getGroups() {
        return groups;
    }

    public Payload toPayload() {
        return new Payload(username, password, emailAddress, enabled);
    }

    /**
     * What is saved of a user; a null password keeps the saved one.
     */
    public record Payload(String username, String password, String emailAddress, boolean enabled) {
    }
}
