/*
 * Compiles and runs one package's Groovy services through a class loader of their own, which reads
 * sources from the code folder. container turns a group string into a loaded class and returns a
 * lookup from service name to that class's public, non-synthetic methods of the name. Each Service
 * built from these methods picks an overload and converts the arguments on every call. execute
 * binds the package to the thread and swaps the context class loader, restoring both when it
 * finishes.
 */
package io.toro.martini.service.impl.groovy;

import groovy.lang.GroovyClassLoader;

import io.toro.martini.GroovyMethods;
import io.toro.martini.invocation.ServiceGroup;
import io.toro.martini.invoker.Service;
import io.toro.martini.invoker.ServiceContainerRegistry;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.monitor.MonitorService;
import io.toro.martini.service.ServiceGroupMeta;
import io.toro.martini.service.impl.groovy.compiler.ESBCompilerCustomizer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;
import org.codehaus.groovy.control.CompilerConfiguration;
import org.codehaus.groovy.runtime.StringGroovyMethods;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;

/**
 * The Groovy services of one package: group {@code groovy:a.B} is the class {@code a.B}, compiled
 * from {@code code/a/B.groovy}, and each of its public methods is a service. A service's
 * parameters are filled from the map by name; text is converted to the parameter's type. Each run is recorded in
 * the monitor.
 */
public final class GroovyServiceContainerRegistry implements ServiceContainerRegistry, AutoCloseable {

    private final MartiniPackage martiniPackage;
    private final GroovyClassLoader classLoader;
    private final Path codeFolder;
    private final MonitorService monitor;

    public GroovyServiceContainerRegistry(MartiniPackage martiniPackage, Path codeFolder, MonitorService monitor) {
        this.martiniPackage = martiniPackage;
        this.codeFolder = codeFolder;
        this.monitor = monitor;
        CompilerConfiguration configuration = new CompilerConfiguration();
        // Parameter names are kept in the compiled classes; matching arguments by name in execute
        // and parameterNames needs them, since otherwise the names would be arg0, arg1 and no map
        // key would match.
        configuration.setParameters(true);
        configuration.addCompilationCustomizers(new ESBCompilerCustomizer());
        // The parent is this class's loader, so services can see the runtime's classes.
        this.classLoader = new GroovyClassLoader(GroovyServiceContainerRegistry.class.getClassLoader(), configuration);
        // Sources under the code folder are found and compiled when a class is first loaded.
        this.classLoader.addClasspath(codeFolder.toString());
    }

    @Override
    public Optional<ServiceGroup> container(String serviceGroupString) {
        ServiceGroupMeta meta = ServiceGroupMeta.from(serviceGroupString);
        Class<?> type;
        try {
            type = classLoader.loadClass(meta.getName());
        } catch (ClassNotFoundException e) {
            // Only ClassNotFoundException is turned into an absent group.
            return Optional.empty();
        }
        return Optional.of(serviceName -> {
            // getDeclaredMethods leaves out inherited methods, so only methods declared in the
            // class itself are services; every overload of the name is kept for execute to choose
            // from.
            List<Method> methods = Arrays.stream(type.getDeclaredMethods())
                    .filter(m -> m.getName().equals(serviceName) && Modifier.isPublic(m.getModifiers()) && !m.isSynthetic())
                    .collect(Collectors.toList());
            return methods.isEmpty() ? Optional.empty() : Optional.of(new Service() {
                @Override
                public Object execute(Map<String, Object> parameters) {
                    return GroovyServiceContainerRegistry.this.execute(type, methods, parameters);
                }

                @Override
                public List<String> parameterNames(int count) {
                    // The first overload with that many parameters supplies the names; if there is
                    // none, the list is empty.
                    return methods.stream().filter(m -> m.getParameterCount() == count).findFirst()
                            .map(m -> Arrays.stream(m.getParameters()).map(Parameter::getName).collect(Collectors.toList()))
                            .orElse(List.of());
                }
            });
        });
    }

    /**
     * Every class of the code folder ({@code a.B} of {@code code/a/B.groovy}), compiled by this package's class loader.
     */
    public List<Class<?>> classes() throws IOException, ClassNotFoundException {
        List<Class<?>> classes = new ArrayList<>();
        // A missing code folder gives an empty list.
        if (Files.isDirectory(codeFolder)) {
            try (Stream<Path> files = Files.walk(codeFolder)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".groovy"))::iterator) {
                    String name = StringUtils.removeEnd(codeFolder.relativize(file).toString(), ".groovy");
                    // The relative path, with separators turned into dots, is the class name, so
                    // a/B.groovy loads a.B.
                    classes.add(classLoader.loadClass(name.replace(File.separatorChar, '.')));
                }
            }
        }
        return classes;
    }

    /**
     * Picks the overload that takes most of the given names (then the one with fewest
     * parameters) and runs it with the package bound to the thread and its class loader as the
     * thread's context class loader; a caller in another package gets its own binding back after.
     */
    private Object execute(Class<?> type, List<Method> methods, Map<String, Object> parameters) {
        // A null map is treated as empty, so no parameter name is found in it.
        Map<String, Object> given = parameters == null ? Map.of() : parameters;
        // For keys a and b, (a, b, c) matches 2 names and (a) matches 1, so (a, b, c) wins;
        // between (a, b) and (a, b, c), which both match 2, (a, b) wins because its negated count
        // is larger. get never fails, because container builds a Service only for a non-empty
        // list.
        Method method = methods.stream().max(Comparator
                .comparingLong((Method m) -> Arrays.stream(m.getParameters()).filter(p -> given.containsKey(p.getName())).count())
                .thenComparing(m -> -m.getParameterCount())).get();
        Parameter[] declared = method.getParameters();
        Object[] args = new Object[declared.length];
        for (int i = 0; i < declared.length; i++) {
            // A name missing from the map is passed as null.
            Object value = given.get(declared[i].getName());
            Class<?> parameterType = declared[i].getType();
            // Only strings are converted: "42" for an int parameter becomes Integer 42 through
            // Groovy's asType on the wrapper type. Other values go straight to castToType.
            if (value instanceof String && !parameterType.isInstance(value)) {
                Class<?> wrapper = ClassUtils.primitiveToWrapper(parameterType);
                // Boolean.valueOf makes any text other than "true", in any case, false.
                value = wrapper == Boolean.class ? Boolean.valueOf((String) value) : StringGroovyMethods.asType((String) value, wrapper);
            }
            args[i] = DefaultTypeTransformation.castToType(value, parameterType);
        }
        // The caller's binding is read before it is replaced, so finally can put it back.
        MartiniPackage caller = GroovyMethods.getPackage();
        GroovyMethods.MartiniPackageSetter.setPackage(martiniPackage);
        Thread thread = Thread.currentThread();
        ClassLoader callerLoader = thread.getContextClassLoader();
        thread.setContextClassLoader(classLoader);
        long start = System.currentTimeMillis();
        boolean success = false;
        try {
            // Instance methods get a new instance on each call through the no-argument
            // constructor; static methods are invoked without one.
            Object target = Modifier.isStatic(method.getModifiers()) ? null : type.getDeclaredConstructor().newInstance();
            Object result = method.invoke(target, args);
            success = true;
            return result;
        } catch (InvocationTargetException e) {
            // The service's own exception is rethrown unwrapped, checked or not; the throw only
            // satisfies the compiler, since sneakyThrow never returns.
            throw GroovyServiceContainerRegistry.<RuntimeException>sneakyThrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            // Failures to create the instance or access the method become IllegalStateException.
            throw new IllegalStateException("Cannot run " + type.getName() + "/" + method.getName() + ": " + e, e);
        } finally {
            // Both are restored in finally, so an exception cannot leave the thread bound to this
            // package or its loader.
            thread.setContextClassLoader(callerLoader);
            GroovyMethods.MartiniPackageSetter.removePackage();
            if (caller != null && GroovyMethods.getPackage() == null) {
                // binding another package replaced the caller's binding, so bind the caller again
                GroovyMethods.MartiniPackageSetter.setPackage(caller);
            }
            // Recorded on every outcome; success is true only if invoke returned, and the time
            // covers both creating the instance and the invocation.
            monitor.record(martiniPackage.getName(), "groovy:" + type.getName() + "/" + method.getName(), success,
                    System.currentTimeMillis() - start);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }

    @Override
    public void close() {
        try {
            // Closing the loader releases the resources it opened.
            classLoader.close();
        } catch (IOException e) {
            // nothing is left to release
        }
    }
}
