/*
 * Contract for adding a Spring context file to a package from a stream and removing it by name.
 */
package io.toro.martini.spring;

import java.io.InputStream;

public interface PackageSpringContextConfigurer {

    void addContextFile(String packageName, InputStream contextToAdd, String contextFileName, boolean overwrite);

    void removeContextFile(String packageName, String fileName, boolean removeFile);
}
