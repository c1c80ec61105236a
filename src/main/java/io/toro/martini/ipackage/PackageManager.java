/*
 * Keeps one MartiniPackage per name and moves it through the PackageState values. Every change
 * happens inside synchronized methods, so loads, starts, stops and unloads never interleave.
 * Loading and starting handle a package's dependencies before the package itself, while stopping
 * and unloading handle its dependents first. Unloaded packages stay in the map with state UNLOADED
 * until a later load replaces them. Only unloads are reported to the life-cycle listeners of the
 * root context.
 */
package io.toro.martini.ipackage;

import io.toro.fluxengine.FluxLoader;
import io.toro.fluxengine.FluxManager;
import io.toro.martini.CoreMethods;
import io.toro.martini.cache.CacheManagerFeature;
import io.toro.martini.endpoint.EndpointFeature;
import io.toro.martini.endpoint.EndpointListener;
import io.toro.martini.endpoint.PackageEndpointService;
import io.toro.martini.ipackage.exception.PackageLifeCycleException;
import io.toro.martini.monitor.MonitorService;
import io.toro.martini.service.impl.groovy.GroovyServiceContainerRegistry;
import io.toro.martini.solr.SolrCoreContainer;
import io.toro.martini.solr.SolrFeature;
import io.toro.martini.spring.SpringFeature;
import io.toro.martini.tomcat.EmbeddedTomcat;
import io.toro.martini.tomcat.TomcatFeature;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.springframework.context.ApplicationContext;
import org.springframework.context.support.GenericApplicationContext;

import static io.toro.martini.ipackage.fs.PackageFileSystemConstant.PACKAGE_PROPERTIES_FOLDER;

/**
 * Loads, starts, stops and unloads the packages of the packages folder. A loaded package gets a
 * Spring context (a child of the root context) and its Groovy services from its {@code code/}
 * folder and its endpoints; starting runs its startup services, then starts its enabled endpoints,
 * and stopping stops its endpoints, then runs its shutdown services. While the runtime serves
 * HTTP, the core package has the {@link TomcatFeature} and started packages' handlers are served.
 */
public class PackageManager implements MartiniPackageProvider {

    private final PackageInfoService packageInfoService;
    private final ApplicationContext rootContext;
    private final EmbeddedTomcat tomcat;
    private final MonitorService monitor;
    /**
     * Keyed by package name and read without locking by getPackage. Entries are replaced on load
     * but never removed.
     */
    private final Map<String, MartiniPackage> packages = new ConcurrentHashMap<>();
    /**
     * Names on the dependency chain being loaded, in visit order; a name seen twice means a cycle.
     * It is touched only inside the synchronized loadPackage.
     */
    private final Set<String> loading = new LinkedHashSet<>();
    /** Handed to the life-cycle listeners; it takes no errors. */
    private static final PackageLifecyleErrorConsumer ERRORS = new PackageLifecyleErrorConsumer() { };

    public PackageManager(PackageInfoService packageInfoService, ApplicationContext rootContext, EmbeddedTomcat tomcat, MonitorService monitor) {
        this.packageInfoService = packageInfoService;
        this.rootContext = rootContext;
        this.tomcat = tomcat;
        this.monitor = monitor;
    }

    @Override
    public MartiniPackage getLoadedPackage(String name) {
        // Null both for names never loaded and for entries that the loaded-state predicate
        // rejects.
        return getPackage(name).filter(PackageFunction.loadedStatePredicate()).orElse(null);
    }

    @Override
    public Optional<MartiniPackage> getPackage(String name) {
        return Optional.ofNullable(packages.get(name));
    }

    /**
     * Loads the package, and first the packages it depends on if resolveParent is set. A package
     * already loaded is returned as it is; one that depends on itself is not loaded.
     */
    public synchronized MartiniPackage loadPackage(String name, boolean resolveParent) throws PackageLifeCycleException {
        // An already loaded package returns early, so a dependency shared by several packages is
        // loaded only once.
        MartiniPackage loaded = getLoadedPackage(name);
        if (loaded != null) {
            return loaded;
        }
        PackageInfo info = packageInfoService.findByName(name)
                .orElseThrow(() -> new PackageLifeCycleException("No package with name " + name + " has been found"));
        if (resolveParent) {
            // If a depends on b and b depends on a, loading a adds a, recurses into b, adds b,
            // recurses into a and fails here with the chain [a, b].
            if (!loading.add(name)) {
                throw new PackageLifeCycleException("Package " + name + " depends on itself through " + loading);
            }
            try {
                for (PackageDependency dependency : info.getConfig().getPackageDependencies()) {
                    loadPackage(dependency.getName(), true);
                }
            } finally {
                // Removed in finally so that a failed dependency does not leave the name marked
                // and block a later retry.
                loading.remove(name);
            }
        }
        // Without resolveParent, the dependencies are neither loaded nor checked before the
        // package is built.
        MartiniPackage martiniPackage = new MartiniPackage(info);
        // Each feature is created anew on every load, so loading again after an unload never
        // reuses closed contexts or registries.
        martiniPackage.features.put(SpringFeature.class, new SpringFeature(name,
                packageInfoService.getPackageHome(name).resolve(PACKAGE_PROPERTIES_FOLDER), rootContext));
        martiniPackage.features.put(CacheManagerFeature.class, new CacheManagerFeature());
        martiniPackage.features.put(SolrFeature.class, new SolrFeature(rootContext.getBean(SolrCoreContainer.class), name,
                packageInfoService.getPackageHome(name)));
        martiniPackage.features.put(FluxFeature.class, new FluxFeature(rootContext.getBean(FluxManager.class),
                new FluxLoader(name, packageInfoService.getPackageHome(name))));
        // Endpoint listeners are keyed by their type; two listeners with the same type make
        // Collectors.toMap throw IllegalStateException.
        martiniPackage.features.put(EndpointFeature.class, new EndpointFeature(new PackageEndpointService(martiniPackage, packageInfoService,
                rootContext.getBeanProvider(EndpointListener.class).stream().collect(Collectors.toMap(EndpointListener::getType, l -> l)))));
        // Only the core package gets this feature, and only while the embedded server has a
        // servlet context.
        if (name.equals(PackageConstant.CORE_PACKAGE_NAME) && tomcat.getServletContext() != null) {
            martiniPackage.features.put(TomcatFeature.class, tomcat);
        }
        martiniPackage.serviceContainerRegistry = new GroovyServiceContainerRegistry(martiniPackage,
                packageInfoService.getPackageHome(name).resolve("code"), monitor);
        martiniPackage.state = PackageState.LOADED;
        packages.put(name, martiniPackage);
        return martiniPackage;
    }

    /**
     * Stops the package if it runs, then drops its services and Spring context; the
     * {@link PackageLifeCycleListener} beans of the root context are told before and after. With
     * resolveChild, the loaded packages that depend on it are unloaded first.
     */
    public synchronized void unloadPackage(String name, boolean resolveChild) throws PackageLifeCycleException {
        // Throws for names that are not loaded, so a second unload of the same package fails.
        MartiniPackage martiniPackage = requireLoaded(name);
        if (resolveChild) {
            // Dependents are unloaded first and recursively: if c depends on b and b depends on a,
            // unloading a unloads c, then b, then a.
            for (MartiniPackage child : children(name)) {
                unloadPackage(child.getName(), true);
            }
        }
        // The listeners are fetched once, in Spring's ordering, so the same list hears both before
        // and after.
        List<PackageLifeCycleListener> listeners = rootContext.getBeanProvider(PackageLifeCycleListener.class).orderedStream().toList();
        listeners.forEach(listener -> listener.before(martiniPackage, PackageLifecycleEventType.UNLOAD, ERRORS));
        Throwable failure = null;
        try {
            // Dependents are not resolved here; with resolveChild they were already unloaded
            // above.
            if (martiniPackage.state == PackageState.STARTED) {
                stopPackage(name, false);
            }
            ((GenericApplicationContext) martiniPackage.getFeature(SpringFeature.class).getSpringContext()).close();
            ((GroovyServiceContainerRegistry) martiniPackage.serviceContainerRegistry).close();
            martiniPackage.getFeature(SolrFeature.class).close();
            // Features and the registry are dropped only after every close has succeeded; a
            // failing close leaves the package with its old state and features.
            martiniPackage.features.clear();
            martiniPackage.serviceContainerRegistry = null;
            martiniPackage.state = PackageState.UNLOADED;
        } catch (PackageLifeCycleException | RuntimeException e) {
            failure = e;
            throw e;
        } finally {
            // This runs on success and on failure. If a listener's before call throws, the unload
            // and all the after calls are skipped.
            for (PackageLifeCycleListener listener : listeners) {
                listener.after(martiniPackage, PackageLifecycleEventType.UNLOAD, failure, ERRORS);
            }
        }
    }

    /**
     * Loads the package if needed, runs its startup services and serves its handlers. With
     * resolveParent, the packages it depends on are started first.
     */
    public synchronized void startPackage(String name, boolean resolveParent) throws PackageLifeCycleException {
        // Loading first means a dependency cycle is rejected in loadPackage, before the recursive
        // starts below could loop.
        MartiniPackage martiniPackage = loadPackage(name, resolveParent);
        // A package that has already started returns at once, so a shared dependency starts only
        // once.
        if (martiniPackage.state == PackageState.STARTED) {
            return;
        }
        if (resolveParent) {
            for (PackageDependency dependency : martiniPackage.getInfo().getConfig().getPackageDependencies()) {
                startPackage(dependency.getName(), true);
            }
        }
        // Startup services run before the handlers are served. A failing service throws and leaves
        // the package in its previous state, unregistered.
        runServices(martiniPackage, martiniPackage.getInfo().getConfig().getStartUpServices());
        try {
            tomcat.register(martiniPackage);
        } catch (Exception e) {
            // Any registration failure becomes a checked life-cycle error naming the package; the
            // startup services have already run by then.
            throw new PackageLifeCycleException("Handlers of package " + name + " cannot be served: " + e.getMessage(), e);
        }
        martiniPackage.state = PackageState.STARTED;
        // Endpoints start only after the state is STARTED; if starting them throws, the package
        // stays STARTED.
        endpoints(martiniPackage).startEndpoints();
    }

    /**
     * Runs the package's shutdown services. With resolveChild, the started packages that depend on
     * it are stopped first.
     */
    public synchronized void stopPackage(String name, boolean resolveChild) throws PackageLifeCycleException {
        MartiniPackage martiniPackage = requireLoaded(name);
        // LOADED and STOPPED packages return quietly; only a missing or unloaded package throws,
        // from requireLoaded.
        if (martiniPackage.state != PackageState.STARTED) {
            return;
        }
        if (resolveChild) {
            for (MartiniPackage child : children(name)) {
                stopPackage(child.getName(), true);
            }
        }
        // The package is marked STOPPED before anything else, so a failure while unregistering,
        // stopping endpoints or running shutdown services still leaves it stopped, and a second
        // stop does nothing.
        martiniPackage.state = PackageState.STOPPED;
        tomcat.unregister(martiniPackage);
        endpoints(martiniPackage).stopEndpoints();
        runServices(martiniPackage, martiniPackage.getInfo().getConfig().getShutdownServices());
    }

    /**
     * Unloads every loaded package; Spring calls it when the root context closes.
     */
    public synchronized void close() throws PackageLifeCycleException {
        Exception failure = null;
        // Iterates over a copy. Recursive unloads of dependents may already have unloaded later
        // entries, and the state check then skips them.
        for (MartiniPackage martiniPackage : List.copyOf(packages.values())) {
            if (martiniPackage.state != PackageState.UNLOADED) {
                try {
                    unloadPackage(martiniPackage.getName(), true);
                } catch (PackageLifeCycleException | RuntimeException e) {
                    // Goes on after a failure so that every package is tried. The first failure is
                    // thrown, with the later ones suppressed on it.
                    if (failure == null) {
                        failure = e;
                    } else {
                        failure.addSuppressed(e);
                    }
                }
            }
        }
        if (failure instanceof PackageLifeCycleException e) {
            throw e;
        }
        if (failure != null) {
            throw (RuntimeException) failure;
        }
    }

    private MartiniPackage requireLoaded(String name) throws PackageLifeCycleException {
        MartiniPackage martiniPackage = getLoadedPackage(name);
        if (martiniPackage == null) {
            throw new PackageLifeCycleException("No loaded package with name " + name);
        }
        return martiniPackage;
    }

    private static PackageEndpointService endpoints(MartiniPackage martiniPackage) {
        return (PackageEndpointService) martiniPackage.getFeature(EndpointFeature.class).getEndpointService();
    }

    /**
     * Matches by PackageDependency equality against the dependencies of packages whose state is
     * not UNLOADED.
     */
    private List<MartiniPackage> children(String name) {
        PackageDependency parent = new PackageDependency(name);
        return packages.values().stream()
                .filter(p -> p.state != PackageState.UNLOADED)
                .filter(p -> p.getInfo().getConfig().getPackageDependencies().contains(parent))
                .collect(Collectors.toList());
    }

    private static void runServices(MartiniPackage martiniPackage, List<String> services) throws PackageLifeCycleException {
        // Services run in list order, and the first failure stops the rest.
        for (String service : services) {
            try {
                CoreMethods.invoke(martiniPackage.getName(), service, Map.of());
            } catch (Error e) {
                throw e;
            } catch (Throwable e) {
                throw new PackageLifeCycleException("Service '" + service + "' of package " + martiniPackage.getName() + " failed: " + e.getMessage(), e);
            }
        }
    }
}
