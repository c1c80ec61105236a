/*
 * Entry point with two paths that share start: a one-off service run whose exit code comes from
 * run, or a long-lived server. start also installs an in-memory JNDI provider when none is
 * configured and publishes the context through WebApplicationContextHolder. The server path never
 * returns from main; shutdown goes through the JVM hook that closes the context.
 */
package io.toro.martini;

import io.toro.gloop.object.property.GloopModel;
import io.toro.martini.context.WebApplicationContextHolder;
import io.toro.martini.ipackage.PackageInfo;
import io.toro.martini.ipackage.PackageInfoService;
import io.toro.martini.ipackage.PackageManager;
import io.toro.martini.ipackage.PackageState;
import io.toro.martini.manager.ToroBeanManager;
import io.toro.martini.tomcat.EmbeddedTomcat;
import io.toro.martini.util.ApplicationUtils;
import io.toro.properties.ToroProperties;

import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.osjava.sj.MemoryContextFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Starts the runtime from its home folder ({@code -Dtoroesb.home}):
 * <pre>
 *     Main [packageName serviceName [name=value ...]]
 * </pre>
 * With a service, it runs it, prints the result and exits; without, it serves HTTP and runs until stopped.
 */
public final class Main {

    private static final Logger logger = LoggerFactory.getLogger(Main.class);

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            // System.exit does not return, so the server start below only runs without arguments.
            System.exit(run(args, System.out, System.err));
        }
        // On JVM shutdown the hook closes the context, which calls destroy methods such as
        // Tomcat's stop and the broker's stop.
        start(true).registerShutdownHook();
        logger.info("Martini Runtime started from {}; stop it with Ctrl-C", ApplicationUtils.getHome());
        // Waits on a latch that nothing counts down, parking the main thread for good.
        new CountDownLatch(1).await();
    }

    /**
     * Starts the runtime, runs one service and stops the runtime.
     *
     * @return the exit code: 0 when the service ran, else 1 after printing the failure to err
     */
    static int run(String[] args, PrintStream out, PrintStream err) {
        try {
            // A single argument is a usage error too: a package with no service.
            if (args.length < 2) {
                throw new IllegalArgumentException("Usage: Main [packageName serviceName [name=value ...]]");
            }
            Map<String, Object> parameters = new LinkedHashMap<>();
            // Arguments from the third on are name=value pairs, split at the first '='; "q=a=b"
            // gives q -> "a=b".
            for (int i = 2; i < args.length; i++) {
                int separator = args[i].indexOf('=');
                // separator < 1 rejects both no '=' (-1) and an empty name (0), as in "=v".
                if (separator < 1) {
                    throw new IllegalArgumentException("Parameter '" + args[i] + "' is not name=value");
                }
                // A repeated name keeps its last value.
                parameters.put(args[i].substring(0, separator), args[i].substring(separator + 1));
            }
            // try-with-resources closes the context after printing, also when the service throws;
            // the runtime starts with its packages but without HTTP.
            try (ConfigurableApplicationContext context = start()) {
                Object result = CoreMethods.invoke(args[0], args[1], parameters);
                // A GloopModel prints as JSON; anything else prints through String.valueOf, so
                // null prints "null".
                out.println(result instanceof GloopModel ? ((GloopModel) result).asJson(false, false) : String.valueOf(result));
            }
            return 0;
        } catch (Throwable t) {
            // Prints the message, or the exception's toString when it has none.
            err.println(t.getMessage() == null ? t.toString() : t.getMessage());
            return 1;
        }
    }

    /**
     * Used by run: packages are loaded and started, but Tomcat is not.
     */
    static ConfigurableApplicationContext start() throws Exception {
        return start(false);
    }

    /**
     * Builds the root context, binds its bean lookup in JNDI and loads the packages, starting
     * those whose package.xml asks for it; with serve, HTTP is served on server.port first.
     */
    static ConfigurableApplicationContext start(boolean serve) throws Exception {
        // Checked first, because the configuration resolves its paths under the home.
        if (ApplicationUtils.getHome() == null) {
            throw new IllegalStateException("System property toroesb.home is not set");
        }
        // Runs only when no JNDI provider is configured: it installs Simple-JNDI's in-memory one,
        // shared so every InitialContext sees the same bindings, with close ignored so those
        // bindings outlive each InitialContext.
        if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null) {
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, MemoryContextFactory.class.getName());
            System.setProperty("org.osjava.sj.jndi.shared", "true");
            System.setProperty("org.osjava.sj.jndi.ignoreClose", "true");
        }
        // Creating the context builds every singleton at once, which needs JNDI ready because the
        // transaction manager bean binds itself there.
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext(MartiniConfiguration.class);
        // Bound only after all beans exist; rebind replaces an earlier binding, for example from
        // an earlier start in the same JVM.
        new InitialContext().rebind("java:comp/env/esb/beanLookup", new ToroBeanManager() {
            @Override
            public <T> T getBean(String name) {
                // Unchecked cast: a wrong type surfaces as ClassCastException where the caller
                // assigns the result.
                return (T) context.getBean(name);
            }

            @Override
            public <T> T getBean(Class<T> type) {
                return context.getBean(type);
            }

            @Override
            public <T> T getBean(String name, Class<T> type) {
                return context.getBean(name, type);
            }
        });
        WebApplicationContextHolder.set(context);
        if (serve) {
            // HTTP is up before any package is loaded or started.
            context.getBean(EmbeddedTomcat.class).start(context.getBean(ToroProperties.class).getInt("server.port"));
        }
        PackageManager packageManager = context.getBean(PackageManager.class);
        // Each package is tried on its own: a failure is logged as a warning and the rest still
        // load, and packages with any other startup state are left alone.
        for (PackageInfo info : context.getBean(PackageInfoService.class).findAll()) {
            try {
                if (info.getConfig().getStateOnStartup() == PackageState.STARTED) {
                    packageManager.startPackage(info.getName(), true);
                } else if (info.getConfig().getStateOnStartup() == PackageState.LOADED) {
                    packageManager.loadPackage(info.getName(), true);
                }
            } catch (Exception e) {
                logger.warn("Package {} could not be started: {}", info.getName(), e.getMessage());
            }
        }
        return context;
    }
}
