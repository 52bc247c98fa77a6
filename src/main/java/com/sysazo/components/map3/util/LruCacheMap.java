package com.sysazo.components.map3.util;

/**
 * The least-recently-used map under the name the tile caches use.
 */
public class LruCacheMap<K, V> extends LruCache<K, V> {

    public LruCacheMap(int capacity) {
        super(capacity);
    }
}
