package io.toro.martini.service;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;

import java.util.Objects;

public final class PackageServiceMeta implements ServiceDescriptor {

    static final String SEPARATOR = "://";

    private final ServiceMeta service;
    private final String packageName;


    public PackageServiceMeta(ServiceMeta service, String packageName) {
        Preconditions.checkNotNull(service, "Service must not be null");
        Preconditions.checkArgument(!Strings.isNullOrEmpty(packageName), "packageName must not be empty");
        this.service = service;
        this.packageName = packageName;
    }

    public ServiceMeta getService() {
        return service;
    }

    public String getPackageName() {
        return packageName;
    }

    public static PackageServiceMeta from(String str) {
        Preconditions.checkArgument(!Strings.isNullOrEmpty(str), "Package service string  must not be empty");
        String tempStr = str;
        int packageSeparatorIndex = tempStr.indexOf(SEPARATOR);
        if (packageSeparatorIndex == -1) {
            throw new IllegalArgumentException("Invalid Package Service name format. Package Separator '" + SEPARATOR + "' not found");
        }
        // Cutting tempStr past each separator makes later searches look only after it; otherwise
        // the ':' check would always match inside "://" itself.
        tempStr = tempStr.substring(tempStr.indexOf(SEPARATOR) + SEPARATOR.length());
        int serviceGroupSeparatorIndex = tempStr.indexOf(ServiceGroupMeta.SEPARATOR);
        if (serviceGroupSeparatorIndex == -1) {
            throw new IllegalArgumentException("Invalid Package Service name format. Service Group Separator '" + ServiceGroupMeta.SEPARATOR + "' not found");
        }
        tempStr = tempStr.substring(tempStr.indexOf(ServiceGroupMeta.SEPARATOR) + ServiceGroupMeta.SEPARATOR.length());
        int serviceSeparatorIndex = tempStr.indexOf(ServiceMeta.SEPARATOR);
        if (serviceSeparatorIndex == -1) {
            throw new IllegalArgumentException("Invalid Package Service name format. Service Separator '" + ServiceMeta.SEPARATOR + "' not found");
        }

        // The split happens at the first :// only, so the package name is whatever precedes it; a
        // string starting with :// leaves an empty name, which the constructor rejects.
        String[] packageServiceArr = str.split(SEPARATOR, 2);
        ServiceMeta serviceMeta = ServiceMeta.from(packageServiceArr[1]);
        return new PackageServiceMeta(serviceMeta, packageServiceArr[0]);
    }

    @Override
    public int hashCode() {
        return Objects.hash(service, packageName);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        // The class is final, so only PackageServiceMeta instances pass this check.
        if (!(PackageServiceMeta.class.isAssignableFrom(obj.getClass()))) {
            return false;
        }
        PackageServiceMeta meta = (PackageServiceMeta) obj;
        return meta.service.equals(service) && meta.packageName.equals(packageName);
    }

    @Override
    public String toString() {
        return String.format("%s%s%s", packageName, SEPARATOR, service.getServiceString());
    }

    @Override
    public String getServiceString() {
        return toString();
    }
}
