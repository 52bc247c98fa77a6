// Stand-in for Play services location's FusedLocationProviderClient, backed by the platform LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

@SuppressLint("MissingPermission")
public class FusedLocationProviderClient {
    private static final Map<Object, android.location.LocationListener> registered =
            Collections.synchronizedMap(new WeakHashMap<>());

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Location> getLastLocation() {
        try {
            // Picks the newest last-known fix of the enabled platform providers rather than the
            // fused provider's own, so it can be null or stale.
            return Tasks.forResult(lastLocation(locationManager));
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        try {
            request(locationManager, request, callback, location -> callback.onLocationResult(
                    LocationResult.create(Collections.singletonList(location))), looper);
            return Tasks.forResult(null);
        } catch (SecurityException e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        remove(locationManager, callback);
        return Tasks.forResult(null);
    }

    /** The newest fix any enabled provider knows, or null. */
    static Location lastLocation(LocationManager manager) {
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    static void request(LocationManager manager, LocationRequest request, Object key,
                        android.location.LocationListener listener, Looper looper) {
        remove(manager, key);
        for (String provider : providers(manager, request.getPriority())) {
            // Only the interval and smallest displacement reach LocationManager; fastestInterval
            // is ignored, unlike the fused provider, which can pass on faster fixes that other
            // requests bring in.
            manager.requestLocationUpdates(provider, request.getInterval(), request.getSmallestDisplacement(), listener,
                    looper != null ? looper : Looper.getMainLooper());
        }
        registered.put(key, listener);
    }

    static void remove(LocationManager manager, Object key) {
        android.location.LocationListener listener = registered.remove(key);
        if (listener != null) {
            manager.removeUpdates(listener);
        }
    }

    /** The providers that serve a priority: GPS and network for high accuracy, network otherwise, passive for no power. */
    private static List<String> providers(LocationManager manager, int priority) {
        List<String> wanted = new ArrayList<>();
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            wanted.add(LocationManager.GPS_PROVIDER);
            wanted.add(LocationManager.NETWORK_PROVIDER);
        } else if (priority == LocationRequest.PRIORITY_NO_POWER) {
            wanted.add(LocationManager.PASSIVE_PROVIDER);
        } else {
            wanted.add(LocationManager.NETWORK_PROVIDER);
        }
        List<String> enabled = manager.getProviders(true);
        wanted.retainAll(enabled);
        if (wanted.isEmpty() && enabled.contains(LocationManager.GPS_PROVIDER)) {
            wanted.add(LocationManager.GPS_PROVIDER);
        }
        return wanted;
    }
}
