/*
 * Keeps endpoint definitions in the package's stored configuration and tracks the running ones in
 * an in-memory set of names. Every read goes back to PackageInfoService through config() and
 * stored(), and every write rebuilds the feature list through store(), so no definition is cached
 * here. The stored status is never used: saves write UNRECOGNIZED, and getEndpoints overlays
 * STARTED or STOPPED from the started set. The mutating methods are synchronized on the instance,
 * so their check-then-act steps on the set and the listener calls do not interleave.
 */
package io.toro.martini.endpoint;

import io.toro.martini.exception.ToroRuntimeException;
import io.toro.martini.ipackage.DefaultPackageConfig;
import io.toro.martini.ipackage.FeatureConfig;
import io.toro.martini.ipackage.MartiniPackage;
import io.toro.martini.ipackage.PackageConfig;
import io.toro.martini.ipackage.PackageInfoService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The endpoints of one loaded package, kept in its package.xml. Starting an endpoint hands it to
 * the {@link EndpointListener} of its type, if there is one, and marks it started; a disabled
 * endpoint does not start. The package starts its enabled endpoints when it starts and stops them
 * when it stops.
 */
public final class PackageEndpointService implements EndpointService {

    private static final Logger logger = LoggerFactory.getLogger(PackageEndpointService.class);

    private final MartiniPackage martiniPackage;
    private final PackageInfoService packageInfoService;
    /**
     * Listeners keyed by the endpoint type string they handle; a type with no entry is started
     * only in the started set.
     */
    private final Map<String, EndpointListener> listeners;
    /**
     * Names of the started endpoints, held only in memory. It is a concurrent set because
     * getEndpoint and getEndpoints read it without the lock that the mutators hold.
     */
    private final Set<String> started = ConcurrentHashMap.newKeySet();

    public PackageEndpointService(MartiniPackage martiniPackage, PackageInfoService packageInfoService,
                                  Map<String, EndpointListener> listeners) {
        this.martiniPackage = martiniPackage;
        this.packageInfoService = packageInfoService;
        this.listeners = listeners;
    }

    @Override
    public void validateEndpoint(Endpoint endpoint) {
        if (endpoint.name() == null || endpoint.name().isBlank()) {
            throw new ToroRuntimeException("An endpoint needs a name");
        }
        if (endpoint.type() == null || endpoint.type().isBlank()) {
            throw new ToroRuntimeException("Endpoint '" + endpoint.name() + "' needs a type");
        }
    }

    /**
     * Adds or replaces the endpoint; a started endpoint is restarted with its new settings, or
     * stays stopped if it is now disabled.
     */
    @Override
    public synchronized void saveEndpoint(Endpoint endpoint) {
        validateEndpoint(endpoint);
        // Remember whether it was running before stopping it, because stopEndpoint clears the very
        // flag this decision rests on.
        boolean restart = started.contains(endpoint.name());
        if (restart) {
            // Stopping happens before the store, so require still finds the old definition and the
            // listener is handed the settings the endpoint was started with.
            stopEndpoint(endpoint.name());
        }
        Set<Endpoint> endpoints = stored();
        // Remove first: LinkedHashSet.add keeps an existing equal entry and drops the new one, so
        // without this an old definition could survive.
        endpoints.remove(endpoint);
        endpoints.add(EndpointImpl.builder(endpoint).status(Endpoint.Status.UNRECOGNIZED).build());
        store(endpoints);
        // An endpoint that was not running is not started by saving. One that is now disabled
        // stays stopped rather than making startEndpoint throw.
        if (restart && endpoint.enabled()) {
            startEndpoint(endpoint.name());
        }
    }

    @Override
    public synchronized void startEndpoint(String name) {
        Endpoint endpoint = require(name);
        // The enabled check comes first, so starting a disabled endpoint always throws, never
        // returning quietly.
        if (!endpoint.enabled()) {
            throw new ToroRuntimeException("Endpoint '" + name + "' of package '" + martiniPackage.getName() + "' is disabled");
        }
        // A second start is a no-op, so the listener is called at most once until the endpoint is
        // stopped.
        if (started.contains(name)) {
            return;
        }
        EndpointListener listener = listeners.get(endpoint.type());
        if (listener != null) {
            try {
                listener.start(martiniPackage, endpoint);
            } catch (Exception e) {
                // The name is added only after a successful listener start, so a failed endpoint
                // stays stopped and a later start calls the listener again.
                throw new ToroRuntimeException("Endpoint '" + name + "' could not start: " + e.getMessage(), e);
            }
        }
        started.add(name);
    }

    @Override
    public synchronized void stopEndpoint(String name) {
        // require throws for an unknown name even when nothing is running.
        Endpoint endpoint = require(name);
        EndpointListener listener = listeners.get(endpoint.type());
        // remove returns false for a name that was not started, so repeated stops are harmless and
        // the listener is stopped only for names that were started.
        if (started.remove(name) && listener != null) {
            listener.stop(martiniPackage, endpoint);
        }
    }

    @Override
    public synchronized void deleteEndpoint(String name) {
        // Stopping first also makes an unknown name throw before storage is read or written.
        stopEndpoint(name);
        Set<Endpoint> endpoints = stored();
        endpoints.remove(require(name));
        store(endpoints);
    }

    @Override
    public Optional<Endpoint> getEndpoint(String name) {
        // Each call reads storage afresh and scans it in order; the first entry whose name matches
        // exactly, with case, wins.
        return getEndpoints().stream().filter(endpoint -> endpoint.name().equals(name)).findFirst();
    }

    @Override
    public Collection<Endpoint> getEndpoints() {
        // The endpoints returned are new copies with a computed status, so changing them changes
        // nothing that is stored.
        return stored().stream().map(endpoint -> EndpointImpl.builder(endpoint)
                .status(started.contains(endpoint.name()) ? Endpoint.Status.STARTED : Endpoint.Status.STOPPED)
                .build()).collect(Collectors.toList());
    }

    /**
     * Starts the enabled endpoints; one that fails is logged and left stopped.
     */
    public synchronized void startEndpoints() {
        // Iterates a fresh copy from storage; disabled endpoints are skipped without any log
        // entry.
        for (Endpoint endpoint : stored()) {
            try {
                if (endpoint.enabled()) {
                    startEndpoint(endpoint.name());
                }
            } catch (RuntimeException e) {
                // Only the message is logged, not the stack trace, and the loop goes on with the
                // next endpoint.
                logger.warn("Package {}: {}", martiniPackage.getName(), e.getMessage());
            }
        }
    }

    public synchronized void stopEndpoints() {
        // The names are copied first because stopEndpoint removes from the set being iterated.
        for (String name : List.copyOf(started)) {
            stopEndpoint(name);
        }
    }

    private Endpoint require(String name) {
        return getEndpoint(name).orElseThrow(() -> new ToroRuntimeException("No such endpoint named '" + name
                + "' found under package '" + martiniPackage.getName() + "'"));
    }

    private PackageConfig config() {
        // Looks the package up by name on every call and throws once that name is no longer known.
        return packageInfoService.findByName(martiniPackage.getName()).orElseThrow(() -> new ToroRuntimeException(
                "No package with name " + martiniPackage.getName() + " has been found")).getConfig();
    }

    private Set<Endpoint> stored() {
        // Feature configs are keyed by class. A missing entry means no endpoints yet and gives an
        // empty set. The set is a mutable copy that callers edit and pass to store().
        EndpointFeatureConfig config = (EndpointFeatureConfig) config().getFeatureConfigs().get(EndpointFeatureConfig.class);
        return config == null ? new LinkedHashSet<>() : new LinkedHashSet<>(config.getEndpoints());
    }

    private void store(Set<Endpoint> endpoints) {
        PackageConfig config = config();
        // Drop any endpoint feature and append a new one, so the other features keep their order
        // and the endpoint feature always goes last.
        List<FeatureConfig> featureConfigs = new ArrayList<>(config.getFeatureConfigs().values());
        featureConfigs.removeIf(EndpointFeatureConfig.class::isInstance);
        featureConfigs.add(new EndpointFeatureConfig(endpoints));
        // The package config is replaced by a copy of the old one that carries the rebuilt feature
        // list.
        packageInfoService.save(new DefaultPackageConfig.Builder(config).featureMetadata(featureConfigs).build());
    }
}
