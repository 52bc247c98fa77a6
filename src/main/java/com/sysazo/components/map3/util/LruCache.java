package com.sysazo.components.map3.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A map that keeps at most a given number of entries, dropping the least recently used one first
 * and telling its listener about each entry it drops.
 */
public class LruCache<K, V> extends LinkedHashMap<K, V> {

    private int capacity;
    private OnLeavedEntryListener<K, V> listener;

    public LruCache(int capacity) {
        super(16, 0.75f, true);
        this.capacity = capacity;
    }

    /** Raises the number of entries kept; a smaller number leaves it as it is. */
    public void jumpUpCapacity(int capacity) {
        this.capacity = Math.max(this.capacity, capacity);
    }

    public void setListener(OnLeavedEntryListener<K, V> listener) {
        this.listener = listener;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        if (size() <= capacity) {
            return false;
        }
        if (listener != null) {
            listener.onLeavedEntry(eldest);
        }
        return true;
    }

    public interface OnLeavedEntryListener<K, V> {
        void onLeavedEntry(Map.Entry<K, V> entry);
    }

    public interface LeaveListener<K, V> extends OnLeavedEntryListener<K, V> {
    }
}
