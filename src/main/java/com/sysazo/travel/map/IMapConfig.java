/*
 * Read-only contract a map setup queries for its starting view, cache and demo behaviour.
 */
package com.sysazo.travel.map;

import com.sysazo.components.common.location.NTGeoLocation;

public interface IMapConfig {
    int getDefaultZoomIndex();

    NTGeoLocation getDefaultCenterLocation();

    int getCacheSize();

    boolean getDemoMode();
}
