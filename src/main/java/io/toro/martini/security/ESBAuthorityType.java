/*
 * Enumerates fixed authorities that act both as Spring Security granted authorities and as config
 * attributes, each returning its role string from toString, getAuthority and getAttribute.
 */
package io.toro.martini.security;

import org.springframework.security.access.ConfigAttribute;
import org.springframework.security.core.GrantedAuthority;

public enum ESBAuthorityType implements GrantedAuthority, ConfigAttribute {

    ECC("ROLE_ECC"), ESB("ROLE_ESB"),
    /**
     * Joins the ESB_GROUP prefix to the admin group name, giving ROLE_ESBGROUP_ESBAPIAdminGroup.
     */
    ADMIN_REST(ESBGrantedAuthority.RoleType.ESB_GROUP.getPrefix() + ESBAuthorityType.ESB_GROUP_ADMIN_NAME);

    public static final String ESB_GROUP_ADMIN_NAME = "ESBAPIAdminGroup";
    private final String authorityType;

    ESBAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    @Override
    public String toString() {
        return authorityType;
    }

    @Override
    public String getAuthority() {
        return this.authorityType;
    }

    @Override
    public String getAttribute() {
        return this.authorityType;
    }
}
