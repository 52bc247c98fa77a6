// Stand-in for Play services location's LocationSettingsResponse.
package com.google.android.gms.location;

public class LocationSettingsResponse {
    private final LocationSettingsStates states;

    LocationSettingsResponse(LocationSettingsStates states) {
        this.states = states;
    }

    public LocationSettingsStates getLocationSettingsStates() {
        return states;
    }
}
