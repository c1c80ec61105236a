package io.toro.martini.remote.manager;

import io.toro.martini.io.CompressionConfig;
import io.toro.martini.ipackage.MartiniPackageImportExportService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Uploads the package's zip to {@code POST <server>/api/packages?start=..&replace=..} of the remote instance,
 * with the credential as the Authorization header.
 */
public class HttpRemoteDeploymentService implements RemoteDeploymentService {

    private final MartiniPackageImportExportService packages;
    private final HttpClient client = HttpClient.newHttpClient();

    public HttpRemoteDeploymentService(MartiniPackageImportExportService packages) {
        this.packages = packages;
    }

    @Override
    public void deploy(String packageName, URI serverUri, DeploymentConfiguration configuration) throws PackageDeploymentException {
        try {
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            packages.exportPackage(zip, CompressionConfig.DEFAULT_COMPRESSION_CONFIG, packageName);
            byte[] body = configuration.isIncludePackagePropertiesOnUpload() ? zip.toByteArray()
                    : without(zip.toByteArray(), packageName + "/conf/package.properties");
            HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(serverUri.toString().replaceAll("/+$", "")
                            + "/api/packages?start=" + configuration.isStartPackageOnRemoteServer()
                            + "&replace=" + configuration.isDeleteExistingPackage()))
                    .header("Content-Type", "application/zip")
                    .POST(HttpRequest.BodyPublishers.ofByteArray(body));
            if (configuration.getCredential() != null) {
                request.header("Authorization", configuration.getCredential().authorization());
            }
            HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
            if (response.statusCode() / 100 != 2) {
                throw new PackageDeploymentException("Deploying package " + packageName + " to " + serverUri + " failed: "
                        + response.statusCode() + " " + response.body());
            }
        } catch (IOException | InterruptedException e) {
            throw new PackageDeploymentException("Deploying package " + packageName + " to " + serverUri + " failed: " + e.getMessage(), e);
        }
    }

    private static byte[] without(byte[] zip, String entryName) throws IOException {
        ByteArrayOutputStream copy = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip)); ZipOutputStream out = new ZipOutputStream(copy)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.getName().equals(entryName)) {
                    out.putNextEntry(new ZipEntry(entry.getName()));
                    in.transferTo(out);
                }
            }
        }
        return copy.toByteArray();
    }
}
