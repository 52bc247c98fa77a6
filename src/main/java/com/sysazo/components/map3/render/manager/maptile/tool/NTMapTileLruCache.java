package com.sysazo.components.map3.render.manager.maptile.tool;

import com.sysazo.components.map3.util.LruCacheMap;

import app.map.overlay.TileCoordinate;

/** The drawn tiles by coordinate, least recently used first out. */
public class NTMapTileLruCache<V> extends LruCacheMap<TileCoordinate, V> {

    public NTMapTileLruCache(int capacity) {
        super(capacity);
    }
}
