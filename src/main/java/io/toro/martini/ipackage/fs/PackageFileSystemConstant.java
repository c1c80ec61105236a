/*
 * Holds a shared folder-name constant, and the private constructor keeps this holder from being
 * instantiated.
 */
package io.toro.martini.ipackage.fs;

public final class PackageFileSystemConstant {

    /** Folder of a package (and of the home directory) holding its properties files. */
    public static final String PACKAGE_PROPERTIES_FOLDER = "conf";

    private PackageFileSystemConstant() {
    }
}
