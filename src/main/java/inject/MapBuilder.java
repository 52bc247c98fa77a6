/*
 * Collects key-value pairs through chained put calls, then hands back a read-only map that keeps
 * insertion order. An empty builder yields Collections.emptyMap.
 */
package inject;

import java.util.Collections;
import java.util.Map;

public final class MapBuilder<K, V> {
    private final Map<K, V> map;

    private MapBuilder(int size) {
        this.map = dagger.internal.DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    public static <K, V> MapBuilder<K, V> withExpectedSize(int size) {
        return new MapBuilder(size);
    }

    public Map<K, V> build() {
        switch(this.map.size()) {
            case 0:
                return Collections.emptyMap();
            default:
                // The result is an unmodifiable view of the builder's own map, so puts made after
                // build also show in it.
                return Collections.unmodifiableMap(this.map);
        }
    }

    public MapBuilder<K, V> put(K key, V value) {
        // A duplicate key replaces the earlier value and keeps the key's original position.
        this.map.put(key, value);
        return this;
    }
}
