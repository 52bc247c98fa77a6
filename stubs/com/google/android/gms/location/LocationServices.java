// Stand-in for Play services location's LocationServices: the fused provider and settings client run on the platform LocationManager.
package com.google.android.gms.location;

import android.content.Context;

import com.google.android.gms.common.api.Api;

public class LocationServices {
    public static final Api<Void> API = new Api<>("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
