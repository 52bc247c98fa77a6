// Stand-in for Play services location's SettingsClient: checks the platform LocationManager; when location is off the failure resolves to the system location settings.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {
    private final Context context;

    SettingsClient(Context context) {
        this.context = context;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        LocationSettingsStates states = new LocationSettingsStates(
                manager.getAllProviders().contains(LocationManager.GPS_PROVIDER),
                manager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER),
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        // The request is never consulted here, so any usable GPS or network provider passes,
        // whereas Play services checks the settings that each of its requests needs.
        if (states.isGpsUsable() || states.isNetworkLocationUsable()) {
            return Tasks.forResult(new LocationSettingsResponse(states));
        }
        PendingIntent resolution = PendingIntent.getActivity(context, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(
                new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location is turned off", resolution)));
    }
}
