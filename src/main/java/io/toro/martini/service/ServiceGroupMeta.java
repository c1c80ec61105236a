/*
 * Identifies a service group as a type plus a name, written type:name. from parses that form,
 * resolving the type through ServiceGroup.Type.of and rejecting names that contain '/'. toString
 * writes the form from serviceGroupType.getType(), and toService builds a ServiceMeta under this
 * group.
 */
package io.toro.martini.service;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import io.toro.martini.invocation.ServiceGroup;

import java.util.Objects;

public final class ServiceGroupMeta implements ServiceDescriptor {

    static final String SEPARATOR = ":";
    private final String name;
    private final ServiceGroup.Type serviceGroupType;

    public ServiceGroupMeta(ServiceGroup.Type serviceGroupType, String name) {
        Preconditions.checkNotNull(serviceGroupType, "Service group type must not be null");
        Preconditions.checkArgument(!Strings.isNullOrEmpty(name), "Service group name must not be empty");
        this.name = name;
        this.serviceGroupType = serviceGroupType;
    }

    public String getName() {
        return name;
    }

    public ServiceGroup.Type getServiceGroupType() {
        return serviceGroupType;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // The class is final, so only ServiceGroupMeta instances pass this check.
        if (!(ServiceGroupMeta.class.isAssignableFrom(obj.getClass()))) {
            return false;
        }

        ServiceGroupMeta that = (ServiceGroupMeta) obj;
        return Objects.equals(this.name, that.name)
            && Objects.equals(this.serviceGroupType, that.serviceGroupType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.name, this.serviceGroupType);
    }

    @Override
    public String toString() {
        return String.format("%s%s%s", serviceGroupType.getType(), SEPARATOR, this.name);
    }

    public static ServiceGroupMeta from(String str) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(str), "Service group string must not be empty");
        if (!str.contains(SEPARATOR)) {
            throw new IllegalArgumentException("Invalid Service group string");
        }

        // Splits at the first ':' only, so "x:a:b" yields type "x" and name "a:b"; a name that is
        // empty or contains the service separator '/' is rejected, so a full service string can't
        // pass as a group.
        final String[] serviceGroupArr = str.split(SEPARATOR, 2);
        if (Strings.isNullOrEmpty(serviceGroupArr[1]) || serviceGroupArr[1].contains(ServiceMeta.SEPARATOR)) {
            throw new IllegalArgumentException("Invalid service group string");
        }
        // An unrecognised type prefix becomes an IllegalArgumentException naming it, like the
        // other format errors.
        final ServiceGroup.Type type = ServiceGroup.Type.of(serviceGroupArr[0])
            .orElseThrow(() -> new IllegalArgumentException("Service Group type '" + serviceGroupArr[0] + "' not supported"));


        Preconditions.checkArgument(!Strings.isNullOrEmpty(serviceGroupArr[1]), "Service group name must not be empty");
        return new ServiceGroupMeta(type, serviceGroupArr[1]);
    }

    /**
     * Places serviceName under this group; the resulting string is this group's string, then '/',
     * then serviceName, and an empty name is rejected by the ServiceMeta constructor.
     */
    public ServiceMeta toService(String serviceName) {
        return new ServiceMeta(this, serviceName);
    }

    @Override
    public String getServiceString() {
        return toString();
    }
}
