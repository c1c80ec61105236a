/*
 * Carries no criteria of its own; none always returns one shared instance, and the private
 * constructor prevents any other from being made.
 */
package io.toro.martini.access;

/**
 * Criteria for a group search; none() matches every group.
 */
public final class GroupSearchParam {

    private static final GroupSearchParam NONE = new GroupSearchParam();

    private GroupSearchParam() {
    }

    public static GroupSearchParam none() {
        return NONE;
    }
}
