package io.toro.martini.remote.manager;

import java.net.URI;

public interface RemoteDeploymentService {

    /**
     * Deploys the package named packageName to the server at serverUri. Failures are surfaced as
     * PackageDeploymentException.
     */
    void deploy(
            String packageName,
            URI serverUri,
            DeploymentConfiguration configuration
    ) throws PackageDeploymentException;
}
