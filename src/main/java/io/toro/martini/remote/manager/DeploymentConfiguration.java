/*
 * Holds an immutable set of deployment options: an access-token credential and three switches for
 * starting the package on the remote server, deleting an existing package, and uploading package
 * properties. Values are set on the nested Builder and copied into final fields by build, so a
 * built configuration does not change.
 */
package io.toro.martini.remote.manager;

import io.toro.martini.ipackage.deployment.AccessTokenCredential;

public final class DeploymentConfiguration {

    private final AccessTokenCredential credential;
    private final boolean startPackageOnRemoteServer;
    private final boolean deleteExistingPackage;
    private final boolean includePackagePropertiesOnUpload;

    private DeploymentConfiguration(Builder builder) {
        this.credential = builder.credential;
        this.startPackageOnRemoteServer = builder.startPackageOnRemoteServer;
        this.deleteExistingPackage = builder.deleteExistingPackage;
        this.includePackagePropertiesOnUpload = builder.includePackagePropertiesOnUpload;
    }

    public AccessTokenCredential getCredential() {
        return credential;
    }

    public boolean isStartPackageOnRemoteServer() {
        return startPackageOnRemoteServer;
    }

    public boolean isDeleteExistingPackage() {
        return deleteExistingPackage;
    }

    public boolean isIncludePackagePropertiesOnUpload() {
        return includePackagePropertiesOnUpload;
    }

    /**
     * The credential is fixed when the builder is created, and each flag left unset stays false.
     * Setters return the builder for chaining, and each build call makes a new configuration from
     * the builder's current values.
     */
    public static final class Builder {

        private final AccessTokenCredential credential;
        private boolean startPackageOnRemoteServer;
        private boolean deleteExistingPackage;
        private boolean includePackagePropertiesOnUpload;

        public Builder(AccessTokenCredential credential) {
            this.credential = credential;
        }

        public Builder startPackageOnRemoteServer(boolean value) {
            startPackageOnRemoteServer = value;
            return this;
        }

        public Builder deleteExistingPackage(boolean value) {
            deleteExistingPackage = value;
            return this;
        }

        public Builder includePackagePropertiesOnUpload(boolean value) {
            includePackagePropertiesOnUpload = value;
            return this;
        }

        public DeploymentConfiguration build() {
            return new DeploymentConfiguration(this);
        }
    }
}
