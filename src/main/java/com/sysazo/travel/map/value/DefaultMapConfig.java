package com.sysazo.travel.map.value;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.map.IMapConfig;

/**
 * The map settings used when an app config overrides nothing: zoom index 15, cache size 40, demo
 * mode on, centred on Tokyo.
 */
public class DefaultMapConfig implements IMapConfig {

    public static final NTGeoLocation DEFAULT_CENTER_LOCATION = new NTGeoLocation(128440064, 503172414);

    @Override
    public int getDefaultZoomIndex() {
        return 15;
    }

    @Override
    public NTGeoLocation getDefaultCenterLocation() {
        return DEFAULT_CENTER_LOCATION;
    }

    @Override
    public int getCacheSize() {
        return 40;
    }

    @Override
    public boolean getDemoMode() {
        return true;
    }
}
