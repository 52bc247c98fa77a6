// Stand-in for Play services location's older FusedLocationProviderApi (used through a GoogleApiClient), backed by the platform LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

@SuppressLint("MissingPermission")
public class FusedLocationProviderApi {
    public Location getLastLocation(GoogleApiClient client) {
        return FusedLocationProviderClient.lastLocation(manager(client));
    }

    /**
     * Returns nothing here, where Play services gives a PendingResult, and never checks that the
     * client is connected.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener, Looper looper) {
        FusedLocationProviderClient.request(manager(client), request, listener, listener::onLocationChanged, looper);
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        FusedLocationProviderClient.remove(manager(client), listener);
    }

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
