/*
 * Keeps mesh bytes by name in a LinkedHashMap kept in access order and mirrors each push, eviction
 * and clear into a native loader, whose handle getNative hands to renderers. When a put takes the
 * map past mCapacity, removeEldestEntry drops the least recently used name both here and in native
 * code. Capacity starts at 1 or more and can only grow through jumpUpCapacity. Every public method
 * except getNative is synchronized on this object.
 */
package com.sysazo.components.map3.render.ndk.loader;

import com.sysazo.components.map3.render.ndk.INTNvMeshLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mesh data held in memory, by mesh name, up to a capacity; the least recently used mesh goes
 * first. The native side receives each mesh that is pushed.
 */
public class NTNvHeapMeshLoader implements INTNvMeshLoader {

    static {
        System.loadLibrary("NvShared");
        System.loadLibrary("NvRenderer");
    }

    private long mInstance;
    private int mCapacity;
    /**
     * The third argument true keeps entries in access order, so put and get move an entry to the
     * end and the first entry is the least recently used.
     */
    private final LinkedHashMap<String, byte[]> mCache = new LinkedHashMap<String, byte[]>(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, byte[]> eldest) {
            // Checked after each put. With capacity 2, pushing a, b, then c gives size 3, so a is
            // removed from native code and from the map.
            if (size() > mCapacity) {
                ndkRemove(mInstance, eldest.getKey());
                return true;
            }
            return false;
        }
    };

    public NTNvHeapMeshLoader(int capacity) {
        // A capacity of 0 or less becomes 1, and the native loader is made with the same value.
        mCapacity = Math.max(1, capacity);
        mInstance = ndkCreate(mCapacity);
    }

    @Override
    public long getNative() {
        return mInstance;
    }

    public synchronized int getCapacity() {
        return mCapacity;
    }

    /** Raises the capacity; a smaller value leaves it as it is. */
    public synchronized void jumpUpCapacity(int capacity) {
        // A smaller or equal value is ignored; raising the capacity evicts nothing.
        if (capacity > mCapacity) {
            mCapacity = capacity;
            ndkSetCapacity(mInstance, capacity);
        }
    }

    public synchronized boolean hasCache(String meshName) {
        // containsKey does not count as access, so asking does not make a mesh newer.
        return mCache.containsKey(meshName);
    }

    public synchronized void push(String meshName, byte[] data) {
        if (meshName == null || data == null) {
            return;
        }
        // The map is written first, so an eviction's ndkRemove runs before ndkPush of the new
        // mesh. Pushing a name already held replaces its bytes, moves it to newest and evicts
        // nothing.
        mCache.put(meshName, data);
        ndkPush(mInstance, meshName, data);
    }

    public synchronized void clear() {
        mCache.clear();
        ndkClear(mInstance);
    }

    public synchronized void destroy() {
        // The map is cleared here, but the native loader is not sent removals; ndkDestroy frees it
        // whole.
        mCache.clear();
        ndkDestroy(mInstance);
        mInstance = 0;
    }

    private native long ndkCreate(int capacity);

    private native boolean ndkSetCapacity(long instance, int capacity);

    private native boolean ndkPush(long instance, String meshName, byte[] data);

    private native boolean ndkRemove(long instance, String meshName);

    private native boolean ndkClear(long instance);

    private native boolean ndkDestroy(long instance);
}
