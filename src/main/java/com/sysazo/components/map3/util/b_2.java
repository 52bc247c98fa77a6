package com.sysazo.components.map3.util;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.components.common.location.NTGeoRect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The areas the addition tiles covered in a frame, under the short name the layers use: the tile
 * layers report each tile they draw (a), the annotation layer skips places they cover (c), and the
 * view forgets them at the start of every frame (b).
 */
public class b_2 {

    private final Map<Object, NTGeoRect> areas = new ConcurrentHashMap<>();

    public void a(NTGeoRect bounds, Object tile) {
        if (bounds != null && tile != null) {
            areas.put(tile, bounds);
        }
    }

    public void b() {
        areas.clear();
    }

    /** Whether a drawn tile covers the location. */
    public boolean c(NTGeoLocation location) {
        for (NTGeoRect area : areas.values()) {
            if (area.contains(location)) {
                return true;
            }
        }
        return false;
    }
}
