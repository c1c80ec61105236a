/*
 * Identifies a service as a group plus a service name, written group/name. from requires a ':' and
 * a '/' and no trailing '/', splits at the first '/', and parses the left part with
 * ServiceGroupMeta.from. toPackageService wraps the result together with a package name.
 */
package io.toro.martini.service;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.Objects;

public final class ServiceMeta implements ServiceDescriptor {

    static final String SEPARATOR = "/";

    private final ServiceGroupMeta serviceGroup;
    private final String serviceName;

    public ServiceMeta(ServiceGroupMeta serviceGroup, String serviceName) {
        Preconditions.checkNotNull(serviceGroup, "Service group must not be null");
        Preconditions.checkArgument(!Strings.isNullOrEmpty(serviceName), "serviceName must not be empty");
        this.serviceGroup = serviceGroup;
        this.serviceName = serviceName;
    }

    public ServiceGroupMeta getServiceGroup() {
        return serviceGroup;
    }

    public String getServiceName() {
        return serviceName;
    }

    public static ServiceMeta from(String str) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(str), "Service name must not be empty");
        // A trailing '/' would leave an empty service name, and a missing ':' means there is no
        // group type, so both are rejected before any split.
        if (str.contains(ServiceGroupMeta.SEPARATOR) && str.contains(SEPARATOR) && !str.endsWith(SEPARATOR)) {
            // Later slashes stay in the name, e.g. "t:g/a/b" gives group "t:g" and service "a/b";
            // if the only ':' lies after the first '/', as in "g/a:b", ServiceGroupMeta.from
            // rejects "g".
            final String[] serviceArr = str.split(SEPARATOR, 2);
            final ServiceGroupMeta serviceGroup = ServiceGroupMeta.from(serviceArr[0]);
            return new ServiceMeta(serviceGroup, serviceArr[1]);
        }
        throw new IllegalArgumentException("Invalid Service name format: " + str);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.serviceGroup, this.serviceName);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (!(ServiceMeta.class.isAssignableFrom(obj.getClass()))) {
            return false;
        }

        ServiceMeta meta = (ServiceMeta) obj;
        // Both fields are non-null by construction, so these direct equals calls can't hit null.
        return meta.serviceName.equals(this.serviceName) && meta.serviceGroup.equals(this.serviceGroup);
    }

    @Override
    public String toString() {
        return serviceGroup.toString() + SEPARATOR + serviceName;
    }

    @Override
    public String getServiceString() {
        return toString();
    }

    public PackageServiceMeta toPackageService(String packageName) {
        return new PackageServiceMeta(this, packageName);
    }

}
