// Stand-in for Play services location's LocationSettingsStates.
package com.google.android.gms.location;

/**
 * Lacks the BLE and overall location checks that Play services' states also report.
 */
public final class LocationSettingsStates {
    private final boolean gpsPresent;
    private final boolean gpsUsable;
    private final boolean networkLocationPresent;
    private final boolean networkLocationUsable;

    LocationSettingsStates(boolean gpsPresent, boolean gpsUsable, boolean networkLocationPresent, boolean networkLocationUsable) {
        this.gpsPresent = gpsPresent;
        this.gpsUsable = gpsUsable;
        this.networkLocationPresent = networkLocationPresent;
        this.networkLocationUsable = networkLocationUsable;
    }

    public boolean isGpsPresent() {
        return gpsPresent;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isNetworkLocationPresent() {
        return networkLocationPresent;
    }

    public boolean isNetworkLocationUsable() {
        return networkLocationUsable;
    }
}
