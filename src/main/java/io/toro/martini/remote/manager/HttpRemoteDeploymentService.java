/*
 * Deploys a package to a remote instance in one blocking call. The package is exported to an
 * in-memory zip and sent as the body of a single POST. A status outside 2xx, or an I/O failure,
 * becomes a PackageDeploymentException. The deployment configuration decides whether the package's
 * properties file is sent, whether the remote starts the package, and whether it replaces an
 * existing one.
 */
package io.toro.martini.remote.manager;

import io.toro.martini.io.CompressionConfig;
import io.toro.martini.io.FilePatternExclusion;
import io.toro.martini.ipackage.MartiniPackageImportExportService;
import io.toro.martini.util.ApplicationUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Uploads the package's zip to {@code POST <server>/api/packages?start=..&replace=..} of the remote instance,
 * with the credential as the Authorization header.
 */
public class HttpRemoteDeploymentService implements RemoteDeploymentService {

    private final MartiniPackageImportExportService packages;
    /**
     * One HttpClient is shared by every deployment made through this instance.
     */
    private final HttpClient client = HttpClient.newHttpClient();

    public HttpRemoteDeploymentService(MartiniPackageImportExportService packages) {
        this.packages = packages;
    }

    @Override
    public void deploy(String packageName, URI serverUri, DeploymentConfiguration configuration) throws PackageDeploymentException {
        try {
            // The whole zip is held in memory before it is sent.
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            // Without properties upload, the export excludes the full path <package
            // home>/<package>/conf/package.properties; otherwise the default compression config is
            // used.
            packages.exportPackage(zip, configuration.isIncludePackagePropertiesOnUpload() ? CompressionConfig.DEFAULT_COMPRESSION_CONFIG
                    : new CompressionConfig.Builder().filePatternExclusion(new FilePatternExclusion(
                            ApplicationUtils.getPackageHomePath().resolve(packageName).resolve("conf/package.properties").toString())).build(), packageName);
            // Trailing slashes are stripped, so a server URI ending in "/" still gives
            // "/api/packages" rather than "//api"; both flags are appended as true or false.
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(serverUri.toString().replaceAll("/+$", "")
                            + "/api/packages?start=" + configuration.isStartPackageOnRemoteServer()
                            + "&replace=" + configuration.isDeleteExistingPackage()))
                    .header("Content-Type", "application/zip")
                    .POST(HttpRequest.BodyPublishers.ofByteArray(zip.toByteArray()));
            // With no credential, the request is sent without an Authorization header.
            if (configuration.getCredential() != null) {
                request.header("Authorization", configuration.getCredential().authorization());
            }
            HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
            // Integer division keeps only 200 to 299, so 204 passes while 302 and 401 fail; the
            // response body goes into the message.
            if (response.statusCode() / 100 != 2) {
                throw new PackageDeploymentException("Deploying package " + packageName + " to " + serverUri + " failed: "
                        + response.statusCode() + " " + response.body());
            }
        } catch (IOException | InterruptedException e) {
            // Transport failures and interruption both become PackageDeploymentException, carrying
            // the cause.
            throw new PackageDeploymentException("Deploying package " + packageName + " to " + serverUri + " failed: " + e.getMessage(), e);
        }
    }
}
