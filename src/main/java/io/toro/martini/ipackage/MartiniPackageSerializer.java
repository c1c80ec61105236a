/*
 * Converts package configs to and from text. Implementations supply parsing and the string form;
 * the default methods copy that string to an OutputStream in chunks of 4096 bytes unless another
 * size is given.
 */
package io.toro.martini.ipackage;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface MartiniPackageSerializer {
    int DEFAULT_BUFFER_SIZE = 4096;

    PackageConfig from(String marketplaceId, String content);

    PackageConfig from(String marketplaceId, InputStream martiniPackageInputStream);

    String to(PackageConfig config);

    default void to(PackageConfig config, OutputStream os) {
        to(config, os, DEFAULT_BUFFER_SIZE);
    }

    default void to(PackageConfig config, OutputStream os, int bufferSize) {
        String serializedPackage = to(config);

        // Encodes with the platform default charset. Only the byte source is closed, so the caller
        // keeps ownership of os.
        try (InputStream bais = new ByteArrayInputStream(serializedPackage.getBytes())) {
            int bytesRead;
            byte[] buffer = new byte[bufferSize];
            while (-1 != (bytesRead = bais.read(buffer))) {
                os.write(buffer, 0, bytesRead);
            }
        } catch (IOException ex) {
            // I/O failures become an unchecked RuntimeException with the cause attached.
            throw new RuntimeException("There was a problem in writing the Package PackageConfig into the outputstream", ex);
        }

    }
}
