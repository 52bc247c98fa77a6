/*
 * Map settings that keep DefaultMapConfig's values except the default center, which is built from
 * a fixed pair of integer coordinates. Both methods return a new object on every call.
 */
package com.sysazo.travel.map;

import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.map.value.DefaultMapConfig;

public class MapConfig extends DefaultMapConfig {

    // デフォルトの中心地を利用するか
    public static final boolean USE_DEFAULT_CENTER_LOCATION = true;

    public static MapConfig getConfig() {
        return new MapConfig();
    }

    @Override
    public NTGeoLocation getDefaultCenterLocation() {
        return new NTGeoLocation(new NTGeoLocation(128440064, 503172414));
    }
}
