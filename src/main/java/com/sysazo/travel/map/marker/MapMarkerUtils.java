/*
 * Singleton that picks the location icon state, keeping the previous result in a static field so a
 * single missing location after a success still reports success.
 */
package com.sysazo.travel.map.marker;

import android.location.Location;

import com.sysazo.travel.map.manager.MyLocationManager.MyLocationState;

public final class MapMarkerUtils {

    public static final MapMarkerUtils INSTANCE = new MapMarkerUtils();

    private static MyLocationState mLastGgpsState = MyLocationState.GPS_FAIL;

    private MapMarkerUtils() {
    }

    public final MyLocationState getImageIconState(Location pickupLocation) {
        MyLocationState currentGpsState;
        if (pickupLocation == null) {
            // A null location gives success only if the last call succeeded, e.g. fix, null, null
            // yields success, success, fail.
            currentGpsState = mLastGgpsState == MyLocationState.GPS_FAIL ? MyLocationState.GPS_FAIL : MyLocationState.GPS_SUCCESS;
            mLastGgpsState = MyLocationState.GPS_FAIL;
        } else {
            currentGpsState = MyLocationState.GPS_SUCCESS;
            mLastGgpsState = MyLocationState.GPS_SUCCESS;
        }
        return currentGpsState;
    }

}
