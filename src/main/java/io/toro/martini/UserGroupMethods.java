/*
 * Gives Gloop callers access to users, groups and access tokens through one access control service
 * that Spring injects through the constructor into a static field. Lookups build an output model
 * from a small Gloop document and set the found object on its child property, leaving it unset
 * when nothing is found. Listing calls ask the service for a single page of Integer.MAX_VALUE
 * size, so every match arrives at once. findUsers then filters that full list in memory with a
 * caller-supplied Groovy closure. The remaining methods pass their arguments straight to the
 * service.
 */
package io.toro.martini;

import groovy.lang.Closure;

import io.toro.common.data.Page;
import io.toro.common.data.Pageable;
import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.object.property.GloopModel;
import io.toro.gloop.object.property.GloopObject;
import io.toro.martini.access.AccessToken;
import io.toro.martini.access.Group;
import io.toro.martini.access.GroupSearchParam;
import io.toro.martini.access.User;
import io.toro.martini.access.UserSearchParam;
import io.toro.martini.exception.ToroException;
import io.toro.martini.permissions.AccessControlService;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Static-only entry points. The autowired constructor only exists to publish the injected service
 * to the static field.
 */
public final class UserGroupMethods {

    /**
     * Not final and null until Spring constructs the class, so every method here depends on that
     * having happened first.
     */
    private static AccessControlService ACCESS_CONTROL_SERVICE;

    /**
     * The child name "user" is read back by findUser and findUserByEmail, so renaming it here
     * breaks those lookups.
     */
    private static final String USER
            = "user{\n"
            + "  user#io.toro.martini.user.User{\n"
            + "  }\n"
            + "}";

    /**
     * The child name "users" is read back by findUsers.
     */
    private static final String USERS
            = "users{\n"
            + "  users#io.toro.martini.user.User[]{\n"
            + "  }\n"
            + "}";

    /**
     * The child name "token" is read back by both token methods.
     */
    private static final String TOKEN =
            "token{\n"
                    + "  token#io.toro.martini.user.AccessToken{\n"
                    + "  }\n"
                    + "}";

    @Autowired
    UserGroupMethods(final AccessControlService accessControlService) {
        ACCESS_CONTROL_SERVICE = accessControlService;
    }

    @GloopObjectParameter(USER)
    public static GloopModel findUser(
        @GloopParameter(allowNull = false)
        final String username) {

        // An unknown username leaves the user child unset instead of failing.
        final GloopModel outputModel = GloopObject.fromGloopDoc(USER);
        final GloopModel userModel = outputModel.get("user");

        ACCESS_CONTROL_SERVICE.getUserByUsername(username)
                .ifPresent(userModel::setValue);

        return outputModel;
    }

    @GloopObjectParameter(USER)
    public static GloopModel findUser(
        @GloopParameter(allowNull = false)
        final String username,
        @GloopParameter(allowNull = false)
        final String password) {

        final GloopModel outputModel = GloopObject.fromGloopDoc(USER);
        final GloopModel userModel = outputModel.get("user");

        // Unlike the one-argument overload, there is no presence check here: whatever loadUser
        // returns for these credentials is set directly.
        userModel.setValue(ACCESS_CONTROL_SERVICE.loadUser(username, password));

        return outputModel;
    }

    @GloopObjectParameter(USER)
    public static GloopModel findUserByEmail(
            @GloopParameter(allowNull = false)
                    final String emailAddress) {

        final GloopModel outputModel = GloopObject.fromGloopDoc(USER);
        final GloopModel userModel = outputModel.get("user");
        final UserSearchParam param =
                UserSearchParam.builder()
                        .emailAddress(emailAddress)
                        .build();
        // Only page index 0 with size 1 is requested, because just one match is wanted. If several
        // users share the address, the first in the service's order is returned.
        final Pageable first = Pageable.create(0, 1);
        final Page<User> results = ACCESS_CONTROL_SERVICE.getUsers(param, first);

        if (results.getTotalElements() >= 1) {
            userModel.setValue(results.getContent().get(0));
        }

        return outputModel;
    }

    public static boolean groupExists(
        @GloopParameter(allowNull = false)
        final String name) {
        return ACCESS_CONTROL_SERVICE.getGroupByName(name)
            .isPresent();
    }

    @GloopComment("Returns a list of group names that were found")
    public static List<String> groupsExist(
        @GloopParameter(allowNull = false)
        final List<String> groupNames) {

        // Names that match no group are simply absent from the result. Comparing it with the input
        // therefore shows which groups are missing, and an input of ["a", "b"] where only "a"
        // exists returns ["a"].
        final Pageable all = Pageable.create(0, Integer.MAX_VALUE);
        final Page<Group> results =
            ACCESS_CONTROL_SERVICE.getGroupsByNames(groupNames, all);

        return results.getContent().stream()
            .map(Group::name)
            .collect(Collectors.toList());
    }

    public static void saveUser(@GloopParameter(allowNull = false)
                                @GloopObjectParameter("user#io.toro.martini.user.User{\n"
                                                          + "}") final GloopModel user) {
        // The model is first turned into a User, then into its payload form, which is what the
        // service's saveUser takes.
        final User value = user.getValue(User.class);
        ACCESS_CONTROL_SERVICE.saveUser(value.toPayload());
    }

    @GloopObjectParameter(USERS)
    @GloopComment(
                      "The closure needs to be a groovy expression that starts with { and ends with }. It will have one"
                              + " argument called 'it' that is a io.toro.martini.permissions.model.User object. The closure"
                              + " should return a boolean telling the method whether to include the user in the result or not"
                  )
    public static GloopModel findUsers(final Closure predicateClosure) throws ToroException {
        // Adapts the closure to a Predicate. A Boolean result is used as the answer, while any
        // other type or null throws a RuntimeException that stops the whole search. For that
        // reason a failing closure yields no partial list.
        final Predicate<User> userPredicate =
            user -> {
                final Object o = predicateClosure.call(user);
                if (o instanceof Boolean) {
                    return (boolean) o;
                } else if (o != null) {
                    throw new RuntimeException("User predicate closure must return a boolean. This invocation "
                                                   + "returned a class of type "
                                                   + o.getClass()
                                                       .getName()
                                                   + " with a toString() value of "
                                                   + o.toString());
                } else {
                    throw new RuntimeException("User predicate closure must return a boolean. This invocation "
                                                   + "returned null");
                }
            };

        // All users are loaded in one page and then filtered in memory, so the closure runs once
        // per user, in the service's order.
        final UserSearchParam param = UserSearchParam.none();
        final Pageable all = Pageable.create(0, Integer.MAX_VALUE);
        final Page<User> results = ACCESS_CONTROL_SERVICE.getUsers(param, all);
        final GloopModel outputModel = GloopObject.fromGloopDoc(USERS);
        final GloopModel userModel = outputModel.get("users");

        final List<User> users = results.getContent().stream()
            .filter(userPredicate)
            .collect(Collectors.toList());

        userModel.setValue(users);

        return outputModel;
    }

    public static List<String> findGroups() {
        // Returns only group names, for every group, in one page.
        final Pageable all = Pageable.create(0, Integer.MAX_VALUE);
        final GroupSearchParam param = GroupSearchParam.none();
        final Page<Group> results = ACCESS_CONTROL_SERVICE.getGroups(param, all);

        return results.getContent().stream()
            .map(Group::name)
            .collect(Collectors.toList());
    }

    public static void saveGroup(@GloopParameter(allowNull = false) final String groupName) {
        // The same name is used for both of the first two fields, and the group starts with an
        // empty list.
        final Group group =
            Group.create(groupName, groupName, Collections.emptyList());
        ACCESS_CONTROL_SERVICE.saveGroup(group);
    }

    public static void addUserToGroup(
        @GloopParameter(allowNull = false)
        final String username,
        @GloopParameter(allowNull = false)
        final String groupname) {
        ACCESS_CONTROL_SERVICE.addUserToGroup(username, groupname);
    }

    public static void removeUserFromGroup(
        @GloopParameter(allowNull = false)
        final String username,
        @GloopParameter(allowNull = false)
        final String groupname)
        throws ToroException {
        ACCESS_CONTROL_SERVICE.removeUserFromGroup(username, groupname);
    }

    public static void deleteUser(
        @GloopParameter(allowNull = false)
        final String id) {
        // The parameter is passed to the service as a username, not as a separate id.
        ACCESS_CONTROL_SERVICE.deleteByUsername(id);
    }

    public static void deleteGroup(
        @GloopParameter(allowNull = false)
        final String id) {
        // The parameter is used as the group name.
        ACCESS_CONTROL_SERVICE.deleteGroupByName(id);
    }

    @GloopObjectParameter(TOKEN)
    public static GloopModel findAccessTokenByUserId(final String userName) {
        // A user without a token leaves the token child unset.
        final GloopModel outputModel = GloopObject.fromGloopDoc(TOKEN);
        final GloopModel token = outputModel.get("token");

        ACCESS_CONTROL_SERVICE.findTokenByUsername(userName)
            .ifPresent(token::setValue);

        return outputModel;
    }

    @GloopObjectParameter(TOKEN)
    public static GloopModel generateToken(final String userName)
        throws ToroException {
        final GloopModel outputModel = GloopObject.fromGloopDoc(TOKEN);
        final GloopModel token = outputModel.get("token");

        // The generated token is set without a presence check, and any ToroException from the
        // service propagates to the caller.
        final AccessToken accessToken = ACCESS_CONTROL_SERVICE.generateTokenByUsername(userName);
        token.setValue(accessToken);

        return outputModel;
    }
}
