/*
 * Checked IOException subtype for import failures. Its four usual constructors pass straight to
 * IOException, and MartiniPackageImportException builds on it.
 */
package io.toro.martini.ipackage;

import java.io.IOException;

public class PackageImportException
    extends IOException {

    public PackageImportException() {
        super();
    }

    public PackageImportException(String message) {
        super(message);
    }

    public PackageImportException(String message, Throwable cause) {
        super(message, cause);
    }

    public PackageImportException(Throwable cause) {
        super(cause);
    }
}
