/*
 * Represents a per-group or per-user authority whose role string is the RoleType prefix joined to
 * a raw value, returned identically as authority and as config attribute. The constructor passes
 * that same string to SecurityConfig, while equality and hashing use the raw value and role type.
 */
package io.toro.martini.security;

import java.util.Objects;

import org.springframework.security.access.SecurityConfig;
import org.springframework.security.core.GrantedAuthority;

public class ESBGrantedAuthority extends SecurityConfig implements GrantedAuthority {

    private final String value;
    private final RoleType roleType;

    public enum RoleType {
        ESB_GROUP("ROLE_ESBGROUP_"), ESB_USER("ROLE_ESBUSER_");

        private String prefix;

        RoleType(String prefix) {
            this.prefix = prefix;
        }

        public String getPrefix() {
            return prefix;
        }

        /**
         * Joins the prefix to str, e.g. ESB_USER.prefix("ops") gives ROLE_ESBUSER_ops.
         */
        public String prefix(String str) {
            return prefix.concat(str);
        }

    }

    public ESBGrantedAuthority(String value, RoleType roleType) {
        super(toStringRole(value, roleType));
        this.value = value;
        this.roleType = roleType;
    }


    @Override
    public String getAuthority() {
        return toStringRole(value, roleType);
    }

    public RoleType getRoleType() {
        return roleType;
    }

    @Override
    public String getAttribute() {
        return getAuthority();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ESBGrantedAuthority) {
            ESBGrantedAuthority auth = (ESBGrantedAuthority) obj;
            // Compares the raw value and role type, the same fields hashCode uses, not the
            // prefixed string.
            return value.equals(auth.value) && roleType == auth.roleType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, roleType);
    }

    public static String toStringRole(String value, RoleType type) {
        // A null value stays null instead of gaining a prefix; otherwise "ops" with ESB_GROUP
        // gives ROLE_ESBGROUP_ops.
        if (value == null) {
            return value;
        }
        return type.getPrefix().concat(value);
    }
}
