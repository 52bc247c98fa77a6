/*
 * Reference-counted map from resource id to a loaded texture, so that several quads built from one
 * resource share one texture. put registers a texture with one reference, get adds a reference,
 * and release drops one.
 */
package app.bitmap;

import android.util.SparseArray;

import app.render.gl.Texture;

public class TextureCache {
    public static class CacheEntry {
        private Texture texture;
        private int refCount;

        public CacheEntry(Texture texture) {
            this.texture = texture;
        }

        public boolean release() {
            if (refCount <= 0) {
                return false;
            }

            --refCount;
            return true;
        }

        public boolean isInUse() {
            return refCount > 0;
        }

        public Texture acquire() {
            ++refCount;
            return texture;
        }
    }
    public SparseArray<CacheEntry> entries = new SparseArray<>();

    /**
     * An id that is already present returns false and keeps its count unchanged; a new entry
     * starts at a count of one.
     */
    public boolean put(int resid, Texture texture) {
        if (contains(resid)) {
            return false;
        }

        CacheEntry entry = new CacheEntry(texture);

        entries.put(resid, entry);
        entry.acquire();

        return true;
    }

    /**
     * True means the count reached zero and the entry was removed, so the caller must destroy the
     * texture itself; an unknown id returns false.
     */
    public boolean release(int resid) {
        if (!contains(resid)) {
            return false;
        }

        CacheEntry cacheEntry = entries.get(resid);
        cacheEntry.release();

        if (cacheEntry.isInUse()) {
            return false;
        }

        entries.remove(resid);
        return true;
    }

    public boolean contains(int resid) {
        return entries.get(resid) != null;
    }

    /**
     * Like reset, this drops every entry without destroying any texture.
     */
    public void clear() {
        entries.clear();
    }

    public void reset() {
        entries.clear();
    }

    public Texture get(int resid) {
        if (!contains(resid)) {
            return null;
        }

        CacheEntry cacheEntry = entries.get(resid);
        return cacheEntry.acquire();
    }
}
