/*
 * Stores users, groups, memberships and one access token per user in four tables, which the
 * constructor creates if they are missing. Every lookup runs fresh queries through one
 * JdbcTemplate. The user and group row mappers turn rows into User and Group, and each runs a
 * second query for the memberships. Lists go through page, which appends LIMIT and OFFSET and
 * counts the same select. Saves check whether the row exists and then update or insert. Deleting a
 * user or group removes its memberships and token through ON DELETE CASCADE.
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
import io.toro.martini.security.ESBGrantedAuthority;

import java.security.SecureRandom;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HexFormat;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;

/**
 * Users, groups and access tokens in the system database; passwords are kept as BCrypt hashes.
 */
public final class JdbcAccessControlService implements AccessControlService {

    /**
     * The column order matters: page sorts by the first column, so user pages are ordered by
     * USERNAME and group pages by NAME.
     */
    private static final String USERS = "SELECT USERNAME, EMAIL_ADDRESS, ENABLED FROM MARTINI_USER";
    private static final String GROUPS = "SELECT NAME, DESCRIPTION FROM MARTINI_GROUP";

    private final JdbcTemplate jdbc;
    /**
     * The one encoder both hashes passwords on save and checks them in loadUser; BCrypt salts each
     * hash, so equal passwords are stored as different hashes.
     */
    private final PasswordEncoder encoder = new BCryptPasswordEncoder();
    /**
     * Supplies the random bytes of access tokens.
     */
    private final SecureRandom random = new SecureRandom();

    public JdbcAccessControlService(DataSource dataSource) {
        jdbc = new JdbcTemplate(dataSource);
        // The tables are created with users and groups first because the member and token tables
        // reference them. PASSWORD may be null for a user saved without one.
        jdbc.execute("CREATE TABLE IF NOT EXISTS MARTINI_USER (USERNAME VARCHAR(255) PRIMARY KEY, PASSWORD VARCHAR(255),"
                + " EMAIL_ADDRESS VARCHAR(255), ENABLED BOOLEAN NOT NULL)");
        jdbc.execute("CREATE TABLE IF NOT EXISTS MARTINI_GROUP (NAME VARCHAR(255) PRIMARY KEY, DESCRIPTION VARCHAR(255))");
        // The composite key keeps a membership unique, and addUserToGroup also checks for it
        // before inserting; the cascades let one DELETE of a user or group drop its memberships.
        jdbc.execute("CREATE TABLE IF NOT EXISTS MARTINI_GROUP_MEMBER (GROUP_NAME VARCHAR(255) REFERENCES MARTINI_GROUP ON DELETE CASCADE,"
                + " USERNAME VARCHAR(255) REFERENCES MARTINI_USER ON DELETE CASCADE, PRIMARY KEY (GROUP_NAME, USERNAME))");
        // USERNAME is the key, so a user has at most one token; generateTokenByUsername therefore
        // deletes the old row before inserting.
        jdbc.execute("CREATE TABLE IF NOT EXISTS MARTINI_TOKEN (USERNAME VARCHAR(255) PRIMARY KEY REFERENCES MARTINI_USER ON DELETE CASCADE,"
                + " TOKEN VARCHAR(64) NOT NULL)");
    }

    @Override
    public Page<User> getUsers(UserSearchParam parameters, Pageable pageable) {
        // Only the email filter is used; a null email lists all users. The email is bound as a
        // parameter to both the page query and its count.
        return parameters.emailAddress() == null ? page(USERS, this::user, pageable)
                : page(USERS + " WHERE EMAIL_ADDRESS = ?", this::user, pageable, parameters.emailAddress());
    }

    @Override
    public User saveUser(User.Payload userDetails) {
        // Null and empty names are refused before anything is written.
        if (userDetails.username() == null || userDetails.username().isEmpty()) {
            throw new AccessControlException("A user needs a username");
        }
        // A null password stays null, and the UPDATE's COALESCE then keeps the stored hash, so
        // saving a user without a password never clears it.
        String password = userDetails.password() == null ? null : encoder.encode(userDetails.password());
        if (getUserByUsername(userDetails.username()).isPresent()) {
            // Email and enabled are always overwritten, even by a null email.
            jdbc.update("UPDATE MARTINI_USER SET PASSWORD = COALESCE(?, PASSWORD), EMAIL_ADDRESS = ?, ENABLED = ? WHERE USERNAME = ?",
                    password, userDetails.emailAddress(), userDetails.enabled(), userDetails.username());
        } else {
            jdbc.update("INSERT INTO MARTINI_USER (USERNAME, PASSWORD, EMAIL_ADDRESS, ENABLED) VALUES (?, ?, ?, ?)",
                    userDetails.username(), password, userDetails.emailAddress(), userDetails.enabled());
        }
        // Returns the stored row with its memberships rather than the payload; the row was written
        // just above.
        return getUserByUsername(userDetails.username()).get();
    }

    @Override
    public Optional<User> getUserByUsername(String username) {
        return jdbc.query(USERS + " WHERE USERNAME = ?", this::user, username).stream().findFirst();
    }

    /**
     * @throws AccessControlException if there is no enabled user with that name and password
     */
    @Override
    public User loadUser(String username, String password) {
        // Only enabled users match, so a disabled user fails here in the same way as a wrong
        // password.
        List<String> hashes = jdbc.queryForList("SELECT PASSWORD FROM MARTINI_USER WHERE USERNAME = ? AND ENABLED", String.class, username);
        // Every failure gives the same message: an unknown or disabled user, no stored hash, a
        // null password, or a hash that does not match.
        if (hashes.isEmpty() || hashes.get(0) == null || password == null || !encoder.matches(password, hashes.get(0))) {
            throw new AccessControlException("Invalid username or password");
        }
        return getUserByUsername(username).get();
    }

    @Override
    public void changePassword(String username, PasswordChangePayload payload) {
        // The old password is checked first; loadUser throws on a mismatch, so the UPDATE runs
        // only for a valid, enabled user.
        loadUser(username, payload.oldPassword());
        jdbc.update("UPDATE MARTINI_USER SET PASSWORD = ? WHERE USERNAME = ?", encoder.encode(payload.newPassword()), username);
    }

    @Override
    public void deleteByUsername(String username) {
        // Memberships and the token go with the user through the cascading keys; an unknown name
        // deletes nothing and is not an error.
        jdbc.update("DELETE FROM MARTINI_USER WHERE USERNAME = ?", username);
    }

    @Override
    public long countUsers() {
        return jdbc.queryForObject("SELECT COUNT(*) FROM MARTINI_USER", Long.class);
    }

    @Override
    public Page<Group> getGroups(GroupSearchParam parameters, Pageable pageable) {
        return page(GROUPS, this::group, pageable);
    }

    @Override
    public Page<Group> getGroupsByNames(Collection<String> groupNames, Pageable pageable) {
        // An empty collection returns an empty page without querying, because IN () is not valid
        // SQL.
        if (groupNames.isEmpty()) {
            return new Page<>(List.of(), 0);
        }
        // Builds one placeholder per name, so three names give "?, ?, ?"; the names are bound as
        // parameters, not concatenated into the SQL.
        String marks = String.join(", ", Collections.nCopies(groupNames.size(), "?"));
        return page(GROUPS + " WHERE NAME IN (" + marks + ")", this::group, pageable, groupNames.toArray());
    }

    @Override
    public Optional<Group> getGroupByName(String groupName) {
        return jdbc.query(GROUPS + " WHERE NAME = ?", this::group, groupName).stream().findFirst();
    }

    /**
     * Creates the group or updates its description; the members it names are added to it.
     */
    @Override
    public Group saveGroup(Group groupDetails) {
        // The description is replaced, but existing members missing from groupDetails are kept,
        // not removed.
        if (getGroupByName(groupDetails.name()).isPresent()) {
            jdbc.update("UPDATE MARTINI_GROUP SET DESCRIPTION = ? WHERE NAME = ?", groupDetails.description(), groupDetails.name());
        } else {
            jdbc.update("INSERT INTO MARTINI_GROUP (NAME, DESCRIPTION) VALUES (?, ?)", groupDetails.name(), groupDetails.description());
        }
        // Each member goes through addUserToGroup, so an unknown user throws
        // AccessControlException after the group row is already written.
        groupDetails.members().forEach(username -> addUserToGroup(username, groupDetails.name()));
        return getGroupByName(groupDetails.name()).get();
    }

    @Override
    public void deleteGroupByName(String groupName) {
        jdbc.update("DELETE FROM MARTINI_GROUP WHERE NAME = ?", groupName);
    }

    @Override
    public void addUserToGroup(String username, String groupName) {
        // Both names are checked first, so a bad name raises AccessControlException rather than a
        // foreign-key error from the database.
        existingUser(username);
        if (getGroupByName(groupName).isEmpty()) {
            throw new AccessControlException("No group named " + groupName + " exists");
        }
        // Adding an existing membership does nothing instead of violating the primary key.
        if (jdbc.queryForObject("SELECT COUNT(*) FROM MARTINI_GROUP_MEMBER WHERE USERNAME = ? AND GROUP_NAME = ?", Long.class, username, groupName) == 0) {
            jdbc.update("INSERT INTO MARTINI_GROUP_MEMBER (GROUP_NAME, USERNAME) VALUES (?, ?)", groupName, username);
        }
    }

    @Override
    public void removeUserFromGroup(String username, String groupName) {
        // Removing a membership that does not exist deletes nothing and does not throw.
        jdbc.update("DELETE FROM MARTINI_GROUP_MEMBER WHERE USERNAME = ? AND GROUP_NAME = ?", username, groupName);
    }

    /**
     * Replaces the user's token with a new random one.
     */
    @Override
    public AccessToken generateTokenByUsername(String username) {
        existingUser(username);
        // 24 random bytes become 48 hex characters, which fits the 64 that the TOKEN column
        // allows.
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        // The old row must be removed before the insert because USERNAME is the token table's
        // primary key.
        revokeTokenByUsername(username);
        jdbc.update("INSERT INTO MARTINI_TOKEN (USERNAME, TOKEN) VALUES (?, ?)", username, HexFormat.of().formatHex(bytes));
        return findTokenByUsername(username).get();
    }

    @Override
    public Optional<AccessToken> findTokenByUsername(String username) {
        return jdbc.query("SELECT USERNAME, TOKEN FROM MARTINI_TOKEN WHERE USERNAME = ?",
                (row, i) -> new AccessToken(row.getString(1), row.getString(2)), username).stream().findFirst();
    }

    @Override
    public void revokeTokenByUsername(String username) {
        jdbc.update("DELETE FROM MARTINI_TOKEN WHERE USERNAME = ?", username);
    }

    /**
     * For Spring Security: the user's groups become ROLE_ESBGROUP_ authorities.
     */
    @Override
    public UserDetails loadUserByUsername(String username) {
        // A missing user raises UsernameNotFoundException, the type Spring Security's user lookup
        // declares, not AccessControlException.
        User user = getUserByUsername(username).orElseThrow(() -> new UsernameNotFoundException("No user named " + username + " exists"));
        // The hash is read separately because User carries no password; a user without one gets an
        // empty string, since the builder does not take null.
        String password = jdbc.queryForObject("SELECT PASSWORD FROM MARTINI_USER WHERE USERNAME = ?", String.class, username);
        // A disabled user is still returned, but flagged as disabled, so rejecting it is left to
        // Spring Security.
        return org.springframework.security.core.userdetails.User.withUsername(username).password(password == null ? "" : password)
                .disabled(!user.isEnabled())
                .authorities(user.getGroups().stream().map(group -> new ESBGrantedAuthority(group, ESBGrantedAuthority.RoleType.ESB_GROUP))
                        .collect(Collectors.toList()))
                .build();
    }

    private void existingUser(String username) {
        if (getUserByUsername(username).isEmpty()) {
            throw new AccessControlException("No user named " + username + " exists");
        }
    }

    /**
     * The caller's parameters are bound first, then the size and offset for the appended LIMIT and
     * OFFSET, so the select must not carry its own ORDER BY. For example, filtering by one email
     * with size 10 and offset 20 binds [email, 10, 20].
     */
    private <T> Page<T> page(String select, RowMapper<T> mapper, Pageable pageable, Object... parameters) {
        List<Object> arguments = new ArrayList<>(List.of(parameters));
        arguments.add(pageable.getSize());
        // The long offset is capped at Integer.MAX_VALUE before it is bound.
        arguments.add(Math.min(pageable.getOffset(), Integer.MAX_VALUE));
        // ORDER BY 1 sorts on the first selected column, which keeps LIMIT and OFFSET consistent
        // from page to page.
        List<T> content = jdbc.query(select + " ORDER BY 1 LIMIT ? OFFSET ?", mapper, arguments.toArray());
        // The total counts the unpaged select as a subquery, bound with only the caller's
        // parameters.
        long total = jdbc.queryForObject("SELECT COUNT(*) FROM (" + select + ")", Long.class, parameters);
        return new Page<>(content, total);
    }

    /**
     * Runs one membership query per user row, so mapping n users costs n further queries; the
     * group names come back sorted.
     */
    private User user(ResultSet row, int index) throws SQLException {
        String username = row.getString("USERNAME");
        return new User(username, row.getString("EMAIL_ADDRESS"), row.getBoolean("ENABLED"), jdbc.queryForList(
                "SELECT GROUP_NAME FROM MARTINI_GROUP_MEMBER WHERE USERNAME = ? ORDER BY GROUP_NAME", String.class, username));
    }

    /**
     * Runs one membership query per group row, with the usernames sorted.
     */
    private Group group(ResultSet row, int index) throws SQLException {
        String name = row.getString("NAME");
        return new Group(name, row.getString("DESCRIPTION"), jdbc.queryForList(
                "SELECT USERNAME FROM MARTINI_GROUP_MEMBER WHERE GROUP_NAME = ? ORDER BY USERNAME", String.class, name));
    }
}
