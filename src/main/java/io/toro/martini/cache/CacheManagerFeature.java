/*
 * Keeps named Guava caches inside an outer LoadingCache whose loader builds an empty, unbounded
 * cache the first time a name is used. Because of this, no method needs its cache to be created
 * first. Every method fetches its cache with getUnchecked and then delegates to the matching Guava
 * Cache call. Reads and writes under one name therefore share the same inner cache.
 */
package io.toro.martini.cache;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.util.concurrent.UncheckedExecutionException;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * The cache feature of a package: its named caches (Guava, unbounded), each made on first use.
 */
public final class CacheManagerFeature {

    private final LoadingCache<String, Cache<Object, Object>> caches =
            CacheBuilder.newBuilder().build(CacheLoader.from(name -> CacheBuilder.newBuilder().build()));

    public Object getIfPresent(String cacheName, Object key) {
        return caches.getUnchecked(cacheName).getIfPresent(key);
    }

    public Map<?, ?> getAllPresent(String cacheName, Iterable<?> keys) {
        return caches.getUnchecked(cacheName).getAllPresent(keys);
    }

    /**
     * @return the cached value, else the loader's, which is then cached
     */
    public Object get(String cacheName, Object key, Callable<?> loader) {
        try {
            return caches.getUnchecked(cacheName).get(key, loader);
        } catch (ExecutionException e) {
            // Guava wraps a checked exception from the loader in ExecutionException; its cause is
            // rethrown unchecked so callers do not have to catch it.
            throw new UncheckedExecutionException(e.getCause());
        }
    }

    /**
     * @return the cached value, else the default value (not cached)
     */
    public Object get(String cacheName, Object key, Object defaultValue) {
        Object value = getIfPresent(cacheName, key);
        // Null stands for a miss, because Guava caches cannot hold null values, so the default is
        // returned only when the key is absent.
        return value == null ? defaultValue : value;
    }

    public void put(String cacheName, Object key, Object value) {
        caches.getUnchecked(cacheName).put(key, value);
    }

    public void putAll(String cacheName, Map<?, ?> entries) {
        caches.getUnchecked(cacheName).putAll(entries);
    }

    public void invalidate(String cacheName, Object key) {
        caches.getUnchecked(cacheName).invalidate(key);
    }

    public void invalidateAll(String cacheName, Iterable<?> keys) {
        caches.getUnchecked(cacheName).invalidateAll(keys);
    }
}
