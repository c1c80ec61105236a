package io.toro.martini.remote.manager;

import java.net.URI;

public interface RemoteDeploymentService {

    /**
     * Deploys the package at packagePath to the server named serverName. Failures are surfaced as
     * PackageDeploymentException.
     */
    void deploy(
            String serverName,
            URI packagePath,
            DeploymentConfiguration configuration
    ) throws PackageDeploymentException;
}
