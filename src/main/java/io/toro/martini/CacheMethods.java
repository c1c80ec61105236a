/*
 * Gives scripts static access to named caches that belong to the Martini package bound to the
 * current thread. Every call resolves that package afresh through cacheManager and fails with
 * IllegalStateException when none is set. Callers must therefore run where the package has been
 * set, such as a chat command handled by the dispatcher. The cacheGet overloads cover one key, a
 * collection of keys, a key with a loader closure, and a key with a default value. The put and
 * invalidate methods cover writes and removals for one key or many.
 */
package io.toro.martini;

import groovy.lang.Closure;

import io.toro.gloop.annotation.GloopComment;
import io.toro.gloop.annotation.GloopParameter;
import io.toro.martini.cache.CacheManagerFeature;
import io.toro.martini.ipackage.MartiniPackage;

import java.util.Collection;
import java.util.Map;

public final class CacheMethods
{
    /**
     * Looks up the cache feature on the thread's package, so cache names are resolved within that
     * package's feature.
     */
    private static CacheManagerFeature cacheManager()
    {
        MartiniPackage currentPackage = GroovyMethods.getPackage();
        if (currentPackage == null)
        {
            throw new IllegalStateException("Package not set in context");
        }
        return currentPackage.getFeature(CacheManagerFeature.class);
    }

    @GloopParameter(name = "value", value = "The cached value, or null")
    @GloopComment("Returns the value in the cache for the given key or null if no value was cached for that key.")
    public static <T> T cacheGet(
        @GloopParameter(name = "cacheName", value = "Cache name in the current package", allowNull = false)
            String cacheName,
        @GloopParameter(name = "key", value = "The cache entry's associated key", allowNull = false)
            Object key)
    {
        // The cast is unchecked: a caller that expects the wrong type gets a ClassCastException
        // where the value is used, not here.
        return (T) cacheManager().getIfPresent(cacheName, key);
    }

    @GloopParameter(name = "values", value = "The cached values, or an empty map")
    @GloopComment("Returns the values in the cache for the given keys as a map or an empty map if no values were cached for those keys.")
    public static <K, V> Map<K, V> cacheGet(
        @GloopParameter(name = "cacheName", value = "Cache name in the current package", allowNull = false)
            String cacheName,
        @GloopParameter(name = "keys", value = "The keys for the entries that need to be fetched", allowNull = false)
            Collection<?> keys)
    {
        // A Collection argument selects this overload over the single-key one, because Collection
        // is more specific than Object.
        return (Map<K, V>) cacheManager().getAllPresent(cacheName, keys);
    }

    @GloopParameter(name = "value", value = "The cached value, or the value returned by the closure")
    @GloopComment("Returns the value in the cache for the given key or the value returned by the closure if no value was cached for that key.")
    public static <T> T cacheGet(
        @GloopParameter(name = "cacheName", value = "Cache name in the current package", allowNull = false)
            String cacheName,
        @GloopParameter(name = "key", value = "The cache entry's associated key", allowNull = false)
            Object key,
        @GloopParameter(name = "loader", value = "The closure that loads the value for key if it doesn't exist", allowNull = false)
            Closure loader)
    {
        // The method reference adapts the closure to the loader type the manager's get expects, so
        // the closure runs only if the manager invokes it.
        return (T) cacheManager().get(cacheName, key, loader::call);
    }

    @GloopParameter(name = "value", value = "The cached value, or the defaultValue")
    @GloopComment("Returns the value in the cache for the given key or the default value if no value was cached for that key.")
    public static <T> T cacheGet(
        @GloopParameter(name = "cacheName", value = "Cache name in the current package", allowNull = false)
            String cacheName,
        @GloopParameter(name = "key", value = "The cache entry's associated key", allowNull = false)
            Object key,
        @GloopParameter(name = "defaultValue", value = "The defaultValue if no value is cached")
            T defaultValue)
    {
        // Unlike the loader overload, the caller evaluates the fallback value before the lookup,
        // even when a cached value exists.
        return (T) cacheManager().get(cacheName, key, defaultValue);
    }

    @GloopComment("Puts the value in the cache for with given key.")
    public static void cachePut(
        @GloopParameter(name = "cacheName", value = "Cache name in the current package", allowNull = false)
            String cacheName,
        @GloopParameter(name = "key", value = "The cache key", allowNull = false)
            Object key,
        @GloopParameter(name = "value", value = "The cache value", allowNull = false)
            Object value)
    {
        cacheManager().put(cacheName, key, value);
    }

    @GloopComment("Puts the entries in the cache.")
    public static void cachePutAll(
        @GloopParameter(name = "cacheName", value = "Cache name in the current package", allowNull = false)
            String cacheName,
        @GloopParameter(name = "entries", value = "The cache entries", allowNull = false)
            Map<?, ?> entries)
    {
        cacheManager().putAll(cacheName, entries);
    }

    @GloopComment("Invalidates the given key in the cache.")
    public static void cacheInvalidate(
        @GloopParameter(name = "cacheName", value = "Cache name in the current package", allowNull = false)
            String cacheName,
        @GloopParameter(name = "key", value = "The key to invalidate", allowNull = false)
            Object key)
    {
        cacheManager().invalidate(cacheName, key);
    }

    @GloopComment("Invalidates the given keys in the cache.")
    public static void cacheInvalidateAll(
        @GloopParameter(name = "cacheName", value = "Cache name in the current package", allowNull = false)
            String cacheName,
        @GloopParameter(name = "keys", value = "The keys to invalidate", allowNull = false)
            Collection<?> keys)
    {
        cacheManager().invalidateAll(cacheName, keys);
    }
}
