/*
 * Holds a named group with its description and member names; create builds one from the same three
 * values the record constructor takes.
 */
package io.toro.martini.access;

import java.util.List;

/**
 * A group of users, by name.
 */
public record Group(String name, String description, List<String> members) {

    public static Group create(String name, String description, List<String> members) {
        return new Group(name, description, members);
    }
}
