/*
 * Lets services manage Spring context files and look up beans in a Martini package's Spring
 * context. Two collaborators are injected once through the constructor into static fields, and
 * every static method uses them. When a package name is null, each method falls back to the
 * package of the invoking code, which GroovyMethods supplies. Context file changes go to the
 * PackageSpringContextConfigurer. Bean lookups go to the package's SpringFeature.
 */
package io.toro.martini;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.MartiniPackageProvider;
import io.toro.martini.spring.PackageSpringContextConfigurer;
import io.toro.martini.spring.SpringFeature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.springframework.beans.factory.annotation.Autowired;

public final class SpringMethods {

    /**
     * Shared by every static method; it stays null until the Spring-managed constructor has run,
     * and calls made before that fail with a NullPointerException.
     */
    private static PackageSpringContextConfigurer contextConfigurer;
    private static MartiniPackageProvider packageProvider;

    /**
     * Spring calls this when it creates the bean, and the constructor stores both collaborators
     * statically. A second instance would overwrite both fields for all callers.
     */
    @Autowired
    public SpringMethods(PackageSpringContextConfigurer contextConfigurer, MartiniPackageProvider packageProvider) {
        SpringMethods.contextConfigurer = contextConfigurer;
        SpringMethods.packageProvider = packageProvider;
    }

    /**
     * Name of the invoking code's package, which the context-file methods use when no package name
     * is given.
     */
    private static String getMartiniPackageName() {
        return SpringMethods.getMartiniPackage().getName();
    }

    /**
     * Only a null name uses the invoking package directly. A non-null name that the provider
     * cannot find also falls back to the invoking package, without an error; for example,
     * "missing" resolves to the caller's own package.
     */
    private static MartiniPackage getMartiniPackage(String packageName) {
        if (packageName == null) {
            return SpringMethods.getMartiniPackage();
        } else {
            return SpringMethods.packageProvider.getPackage(packageName)
                    .orElseGet(SpringMethods::getMartiniPackage);
        }
    }

    /**
     * GroovyMethods.getPackage supplies the package tied to the current invocation; when it is
     * null, every path that needs a default package fails here with a RuntimeException.
     */
    private static MartiniPackage getMartiniPackage() {
        MartiniPackage martiniPackage = GroovyMethods.getPackage();
        if (martiniPackage == null) {
            throw new RuntimeException("No package has been set");
        }
        return martiniPackage;
    }


    @GloopComment("Creates a Spring context file with the provided {@link String contents}. Registers the context file to a package.")
    public static void addContextFile(@GloopParameter(name = "fileName",
                                                      value = "the name of to-be-created Spring context file",
                                                      defaultValue = "spring-context.xml")
                                      String fileName,
                                      @GloopParameter(name = "contents",
                                                      value = "the {@link String} contents of the context file",
                                                      allowNull = false)
                                              String contents,
                                      @GloopParameter(name = "packageName",
                                                      value = "the name of the package where the Spring context will be added\n" +
                                                              "       if empty, this will assume the name of the package where the service is invoked")
                                              String packageName,
                                      @GloopParameter(name = "replaceExisting",
                                                      value = "the flag to indicate whether to replace the existing file",
                                                      defaultValue = "false")
                                              boolean replaceExisting) {
        // String.getBytes with no argument encodes the contents with the platform default charset
        // before they go to the stream overload.
        SpringMethods.addContextFile(fileName,
                                     new ByteArrayInputStream(contents.getBytes()),
                                     packageName,
                                     replaceExisting);
    }

    @GloopComment("Creates a Spring context file from an {@link InputStream}. Registers the context file to a package.")
    public static void addContextFile(@GloopParameter(name = "fileName",
                                                      value = "the name of to-be-created Spring context file",
                                                      defaultValue = "spring-context.xml")
                                              String fileName,
                                      @GloopParameter(name = "contents",
                                                      value = "the {@link InputStream} containing the contents of the context file",
                                                      allowNull = false)
                                              InputStream contents,
                                      @GloopParameter(name = "packageName",
                                                      value = "the name of the package where the Spring context will be added\n" +
                                                              "       if empty, this will assume the name of the package where the service is invoked")
                                              String packageName,
                                      @GloopParameter(name = "replaceExisting",
                                                      value = "the flag to indicate whether to replace the existing file",
                                                      defaultValue = "false")
                                              boolean replaceExisting) {
        // Only null is replaced with the invoking package name; any other string, including an
        // empty one, is passed to the configurer as given.
        if (packageName == null) {
            packageName = SpringMethods.getMartiniPackageName();
        }
        // The configurer takes the package name first and the file name third, which is a
        // different order from this method's parameters.
        SpringMethods.contextConfigurer.addContextFile(packageName, contents, fileName, replaceExisting);
    }

    @GloopComment("Removes an existing Spring context file a package.")
    public static void removeContextFile(@GloopParameter(name = "fileName",
                                                         value = "the name of the existing Spring context file",
                                                         defaultValue = "spring-context.xml")
                                              String fileName,
                                         @GloopParameter(name = "packageName",
                                                         value = "the name of the package where the Spring context will be added\n" +
                                                                 "       if empty, this will assume the name of the package where the service is invoked")
                                                 String packageName,
                                         @GloopParameter(name = "removeFiles",
                                                         value = "the flag to indicate whether to delete the context files",
                                                         defaultValue = "false")
                                                 boolean removeFiles) {
        // The same defaulting as addContextFile: only a null name falls back to the invoking
        // package.
        if (packageName == null) {
            packageName = SpringMethods.getMartiniPackageName();
        }
        SpringMethods.contextConfigurer.removeContextFile(packageName, fileName, removeFiles);
    }

    @GloopComment("Retrieves a bean object from the Spring context.")
    public static Object getBean(@GloopParameter(name = "beanName",
                                                 value = "the name of the bean to retrieve",
                                                 allowNull = false)
                                      String beanName,
                                 @GloopParameter(name = "packageName",
                                                 value = "the name of the package where the Spring context resides\n" +
                                                         "       if empty, this will assume the name of the package where the service is invoked")
                                         String packageName) {
        // A package name that cannot be found resolves to the invoking package, so the bean is
        // looked up there instead.
        MartiniPackage martiniPackage = SpringMethods.getMartiniPackage(packageName);
        SpringFeature springFeature = martiniPackage.getFeature(SpringFeature.class);
        // A missing bean raises a RuntimeException. The message names the package that was
        // actually searched, which after a fallback can differ from the packageName argument.
        return springFeature.bean(beanName).orElseThrow(() -> {
            String message = String.format("Bean '%s' not found in package '%s'", beanName, martiniPackage.getName());
            return new RuntimeException(message);
        });
    }

}
