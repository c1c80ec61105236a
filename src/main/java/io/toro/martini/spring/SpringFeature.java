/*
 * Builds a package's Spring context from the XML files in its context folder, with the runtime
 * context as parent. rebuild swaps in a new context each time a file is added or removed. The
 * leftOut set, filled by rebuild and read by build, names files to skip. The volatile field lets
 * readers get the newest context without the lock that serialises rebuilds. The constructor builds
 * at once, so a feature never exists without a context.
 */
package io.toro.martini.spring;

import io.toro.martini.ipackage.exception.PackageRuntimeException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericXmlApplicationContext;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;

/**
 * The Spring feature of a package: its own context, a child of the runtime's root context, built
 * from the package's Spring context files (the XML files of its {@code conf/} folder other than
 * {@code package.xml}, in name order).
 */
public final class SpringFeature {

    private final String packageName;
    private final Path contextFolder;
    private final ApplicationContext parent;
    /**
     * File names, not paths; build compares them with each listed file's last name element.
     */
    private final Set<String> leftOut = new HashSet<>();
    private volatile GenericXmlApplicationContext springContext;

    public SpringFeature(String packageName, Path contextFolder, ApplicationContext parent) {
        this.packageName = packageName;
        this.contextFolder = contextFolder;
        this.parent = parent;
        this.springContext = build();
    }

    public ApplicationContext getSpringContext() {
        return springContext;
    }

    /**
     * @return the bean by that name from the package's context or the root context, if any
     */
    public Optional<Object> bean(String name) {
        // Checking first turns an unknown name into empty instead of the exception getBean would
        // throw.
        return springContext.containsBean(name) ? Optional.of(springContext.getBean(name)) : Optional.empty();
    }

    /**
     * Builds the context again from the context files as they are now, with the named one loaded or,
     * until the package is loaded again, left out, then closes the old one; if the files do not
     * build, the old context stays.
     */
    public synchronized void rebuild(String fileName, boolean load) {
        // leftOut is changed before building and stays changed even if the build below throws.
        if (load) {
            leftOut.remove(fileName);
        } else {
            leftOut.add(fileName);
        }
        // The new context is published before the old one closes, so getSpringContext never
        // returns an already closed context.
        GenericXmlApplicationContext old = springContext;
        springContext = build();
        old.close();
    }

    private GenericXmlApplicationContext build() {
        GenericXmlApplicationContext context = new GenericXmlApplicationContext();
        context.setParent(parent);
        context.setDisplayName("package " + packageName);
        try (Stream<Path> files = Files.list(contextFolder)) {
            // Example: a.xml, b.xml, package.xml and notes.txt load as a.xml then b.xml.
            // Path.endsWith matches whole name elements, so a name like mypackage.xml is still
            // loaded.
            context.load(files.filter(f -> f.toString().endsWith(".xml") && !f.endsWith("package.xml")
                    && !leftOut.contains(f.getFileName().toString()))
                    .sorted().map(FileSystemResource::new).toArray(Resource[]::new));
        } catch (IOException e) {
            throw new PackageRuntimeException("Cannot list the Spring context files of package '" + packageName + "'", e);
        }
        // refresh creates the beans; if it throws, the caller's field keeps the previous context.
        context.refresh();
        return context;
    }
}
