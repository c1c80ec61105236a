/*
 * Declares the operations for managing users, groups, group membership and per-user access tokens,
 * with list lookups returned as pages driven by a Pageable. It extends Spring Security's
 * UserDetailsService, so any implementation must also supply loadUserByUsername for
 * authentication. Single-item lookups return Optional, so a missing user, group or token comes
 * back as an empty Optional instead of null.
 */
package io.toro.martini.permissions;

import io.toro.common.data.Page;
import io.toro.common.data.Pageable;
import io.toro.martini.access.AccessToken;
import io.toro.martini.access.Group;
import io.toro.martini.access.GroupSearchParam;
import io.toro.martini.access.PasswordChangePayload;
import io.toro.martini.access.User;
import io.toro.martini.access.UserSearchParam;

import java.util.Collection;
import java.util.Optional;

import org.springframework.security.core.userdetails.UserDetailsService;

public interface AccessControlService extends UserDetailsService {

    Page<User> getUsers(UserSearchParam parameters, Pageable pageable);

    User saveUser(User.Payload userDetails);

    Optional<User> getUserByUsername(String username);

    User loadUser(String username, String password);

    void changePassword(String username, PasswordChangePayload payload);

    void deleteByUsername(String username);

    long countUsers();

    Page<Group> getGroups(GroupSearchParam parameters, Pageable pageable);

    Page<Group> getGroupsByNames(Collection<String> groupNames, Pageable pageable);

    Optional<Group> getGroupByName(String groupName);

    Group saveGroup(Group groupDetails);

    void deleteGroupByName(String groupName);

    /**
     * Membership is addressed by name on both sides; the user and the group are identified by
     * username and group name, not by entity objects.
     */
    void addUserToGroup(String username, String groupName);

    void removeUserFromGroup(String username, String groupName);

    AccessToken generateTokenByUsername(String username);

    Optional<AccessToken> findTokenByUsername(String username);

    void revokeTokenByUsername(String username);
}
