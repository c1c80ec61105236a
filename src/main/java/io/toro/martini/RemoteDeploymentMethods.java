/*
 * Deploys a named package to a remote server, which is given either directly as a URI or by a name
 * looked up in the server repository. Both public overloads convert a credentials model into a
 * credential object, combine it with three boolean flags into a deployment configuration, and pass
 * the result to the deployment service. The repository and service sit in static fields that the
 * constructor fills in. The static methods therefore depend on an instance having been constructed
 * with its dependencies first; until then both fields are null.
 */
package io.toro.martini;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopObjectParameter;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.gloop.object.property.GloopModel;
import io.toro.martini.deployment.RemoteServer;
import io.toro.martini.ipackage.deployment.AccessTokenCredential;
import io.toro.martini.ipackage.deployment.BasicCredential;
import io.toro.martini.ipackage.deployment.OAuth2Credential;
import io.toro.martini.remote.manager.DeploymentConfiguration;
import io.toro.martini.remote.manager.PackageDeploymentException;
import io.toro.martini.remote.manager.RemoteDeploymentService;
import io.toro.martini.remote.manager.RemoteServerRepository;

import java.net.URI;

import org.springframework.beans.factory.annotation.Autowired;

public final class RemoteDeploymentMethods {

    /**
     * Static fields are shared by every instance, and each construction overwrites them, so the
     * most recently constructed instance's dependencies are the ones used.
     */
    private static RemoteServerRepository remoteServerRepository;
    private static RemoteDeploymentService remoteDeploymentService;

    @Autowired
    public RemoteDeploymentMethods(final RemoteServerRepository remoteServerRepository,
                                   final RemoteDeploymentService remoteDeploymentService) {
        // Copying the injected beans into static fields is what lets the static, Gloop-exposed
        // methods reach them without an instance.
        RemoteDeploymentMethods.remoteServerRepository = remoteServerRepository;
        RemoteDeploymentMethods.remoteDeploymentService = remoteDeploymentService;
    }

    /**
     * Reads the "type" entry and then the nested model under the key of the same name. For
     * example, type "oauth2" reads credentials.oauth2.accessToken, while type "basic" reads
     * username and password from credentials.basic.
     */
    private static AccessTokenCredential getCredentials(final GloopModel credentials) throws PackageDeploymentException {
        if (credentials == null) {
            // A null model fails here with a checked exception, before any server is contacted.
            throw new PackageDeploymentException("Credentials not set");
        }
        switch ((String) credentials.get("type")) {
            case "basic":
                final GloopModel basicCredentials = credentials.get("basic");
                return BasicCredential.create((String) basicCredentials.get("username"), (String) basicCredentials.get("password"));
            case "oauth2":
                final GloopModel oauth2Credentials = credentials.get("oauth2");
                return OAuth2Credential.create((String) oauth2Credentials.get("accessToken"));
        }
        // Any type other than "basic" or "oauth2" yields null, and that null is passed unchanged
        // to the configuration builder.
        return null;
    }

    /**
     * Turns an empty repository result into a PackageDeploymentException that includes the
     * requested name, so callers never receive a null server.
     */
    private static RemoteServer getRemoteServerInternal(final String serverName) throws PackageDeploymentException {
        return remoteServerRepository.findServerByName(serverName).orElseThrow(() ->
                new PackageDeploymentException("No Remote server found with name " + serverName));
    }

    private static void deployInternal(final URI serverUrl, final String packageName, final AccessTokenCredential credential,
                                       final boolean startPackageOnRemoteServer, final boolean includePackageProperties,
                                       final boolean deleteExistingPackage) throws Throwable {
        // The credential goes to the builder's constructor, and each flag maps one-to-one onto a
        // builder setter.
        final DeploymentConfiguration config = new DeploymentConfiguration.Builder(credential)
                .startPackageOnRemoteServer(startPackageOnRemoteServer)
                .includePackagePropertiesOnUpload(includePackageProperties)
                .deleteExistingPackage(deleteExistingPackage)
                .build();
        // Only this call talks to the remote server. Everything before it is local preparation.
        remoteDeploymentService.deploy(packageName, serverUrl, config);
    }

    /**
     * Overload for callers who already know the target URI; it skips the repository lookup
     * entirely.
     */
    @GloopComment("Deploys package to specified {@link URI Martini instance}")
    public static void deployPackage(
            @GloopParameter(name = "serverUrl", value = "target URI of remote server", allowNull = false) final URI serverUrl,
            @GloopParameter(name = "packageName", value = "name of package to be deployed", allowNull = false) final String packageName,
            @GloopParameter(name = "credentials", value = "login details of remote server", allowNull = false)
            @GloopObjectParameter("credentials#io.toro.martini.user.Credentials{\n}") final GloopModel credentials,
            @GloopParameter(name = "startPackageOnRemoteServer", allowNull = false, value = "start package on remote server after deploying",
                    defaultValue = "true") final boolean startPackageOnRemoteServer,
            @GloopParameter(name = "includePackageProperties", allowNull = false, value = "include package properties",
                    defaultValue = "true") final boolean includePackageProperties,
            @GloopParameter(name = "deleteExistingPackage", allowNull = false, value = "delete package on remote server if existing",
                    defaultValue = "false") final boolean deleteExistingPackage) throws Throwable {
        // The credentials are converted while the arguments are evaluated, so a null model fails
        // before deployInternal runs.
        deployInternal(serverUrl, packageName, getCredentials(credentials), startPackageOnRemoteServer, includePackageProperties, deleteExistingPackage);
    }

    /**
     * Overload that resolves the target by its registered name, using the URI stored for that
     * server.
     */
    @GloopComment("Deploys package to specified Martini instance name")
    public static void deployPackage(
            @GloopParameter(name = "serverName", value = "target remote server name", allowNull = false) final String serverName,
            @GloopParameter(name = "packageName", value = "name of package to be deployed", allowNull = false) final String packageName,
            @GloopParameter(name = "credentials", value = "login details of remote server", allowNull = false)
            @GloopObjectParameter("credentials#io.toro.martini.user.Credentials{\n}") final GloopModel credentials,
            @GloopParameter(name = "startPackageOnRemoteServer", allowNull = false, value = "start package on remote server after deploying",
                    defaultValue = "true") final boolean startPackageOnRemoteServer,
            @GloopParameter(name = "includePackageProperties", allowNull = false, value = "include package properties",
                    defaultValue = "true") final boolean includePackageProperties,
            @GloopParameter(name = "deleteExistingPackage", allowNull = false, value = "delete package on remote server if existing",
                    defaultValue = "false") final boolean deleteExistingPackage) throws Throwable {
        // Java evaluates arguments left to right, so an unknown server name is reported before the
        // credentials are checked, even if the credentials are also null.
        deployInternal(getRemoteServerInternal(serverName).uri(), packageName, getCredentials(credentials), startPackageOnRemoteServer, includePackageProperties, deleteExistingPackage);
    }
}
