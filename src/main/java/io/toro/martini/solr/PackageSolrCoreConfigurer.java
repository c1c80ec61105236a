/*
 * Contract for adding a named Solr core, with its configuration directory, to a package and
 * removing it.
 */
package io.toro.martini.solr;

import java.io.IOException;
import java.nio.file.Path;

public interface PackageSolrCoreConfigurer {

    void addToPackage(String coreName, String packageName, Path configDirectory, String resourceDirectory) throws IOException;

    void removeFromPackage(String coreName, String packageName, boolean reloadCore);
}
