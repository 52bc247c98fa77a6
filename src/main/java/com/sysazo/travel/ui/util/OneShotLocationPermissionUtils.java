/*
 * Gets one device location for a fragment, going through location permission and settings first.
 * The object observes the fragment's lifecycle itself. Its b callback registers the permission
 * launcher and creates the fused location client, a builds the no-fix toast, and e removes
 * location updates. requestPermission takes one of three branches for ACCESS_FINE_LOCATION:
 * requestLocation, a permission settings dialog, or the permission launch, whose grant leads back
 * to requestLocation. requestLocation checks device settings through DeviceLocationSettingUtils;
 * if they fail, the listener gets null, and if they pass, updates start. The first usable fix goes
 * to the listener, as null when it lies outside Japan, and then updates stop and the toast is
 * cancelled.
 */
package com.sysazo.travel.ui.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.e_2;
import androidx.lifecycle.f_2;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.sysazo.components.common.location.NTGeoLocation;
import com.sysazo.travel.R;
import com.sysazo.travel.constants.PermissionType;
import app.dialog.PermissionSettingsDialogFragment;
import app.util.GeoLocationUtils;

import h.n0.d.r;

import java.util.List;

/**
 * 一回の位置情報更新を扱うユーティリティクラス.
 */
public final class OneShotLocationPermissionUtils extends LocationCallback implements f_2 {

    public static final Companion Companion = new Companion();

    public interface LocationListener {
        void onLocationFound(NTGeoLocation location);
    }

    public static final class Companion {

        private Companion() {
        }
    }

    private final Fragment fragment;
    private final LocationListener listener;
    /**
     * Null until the b callback runs with an attached activity; every use checks for null, so
     * requests made earlier are skipped.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Built in the a callback only when the fragment has a context; shown while waiting for a fix,
     * cancelled once one arrives.
     */
    private Toast toast;

    /**
     * Stays null until the b callback, and requestPermission skips the launch branch while it is
     * null.
     */
    private ActivityResultLauncher<String> permissionLauncher;

    public OneShotLocationPermissionUtils(Fragment fragment, LocationListener listener) {
        r.g(fragment, "fragment");
        r.g(listener, "listener");

        this.fragment = fragment;
        this.listener = listener;

        fragment.getLifecycle().addObserver(this);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void b(androidx.lifecycle.LifecycleOwner owner) {
        e_2.a(this, owner);
        permissionLauncher = fragment.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), isGranted -> onPermissionResult(OneShotLocationPermissionUtils.this, isGranted));
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            locationClient = LocationServices.getFusedLocationProviderClient(activity);
        }
    }

    @Override
    public void a(androidx.lifecycle.LifecycleOwner owner) {
        e_2.d(this, owner);
        Context context = fragment.getContext();
        if (context != null) {
            toast = Toast.makeText(context, R.string.map_gps_no_fix, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void d(androidx.lifecycle.LifecycleOwner owner) {
        e_2.c(this, owner);
    }

    @Override
    public void f(androidx.lifecycle.LifecycleOwner owner) {
        e_2.b(this, owner);
    }

    @Override
    public void e(androidx.lifecycle.LifecycleOwner owner) {
        e_2.f(this, owner);
        // Removes updates when the e callback runs, so a request still waiting for a fix does not
        // keep running.
        if (locationClient != null) {
            locationClient.removeLocationUpdates(this);
        }
    }

    @Override
    public void g(androidx.lifecycle.LifecycleOwner owner) {
        e_2.e(this, owner);
    }

    public void requestPermission() {
        // m.a.a.b true goes straight to requestLocation; m.a.a.e false shows the settings dialog;
        // otherwise the permission is requested through the launcher.
        if (m.a.a.b(fragment.requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            requestLocation();
        } else if (!m.a.a.e(fragment, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showPermissionRationale();
        } else if (permissionLauncher != null) {
            permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
        }
    }

    /**
     * 位置情報の取得を開始.
     */
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        if (toast != null) {
            toast.show();
        }

        LocationRequest locationRequest = LocationRequest.create();
        // An interval of zero asks for updates as often as they come; only the first usable one is
        // kept.
        locationRequest.setInterval(0L);

        if (locationClient != null) {
            // Results are delivered on the main looper, where onLocationResult calls the listener
            // and stops updates.
            locationClient.requestLocationUpdates(locationRequest, this, Looper.getMainLooper());
        }
    }

    /**
     * 位置情報の取得を停止.
     */
    private void stopLocationUpdates() {
        if (toast != null) {
            toast.cancel();
        }
        if (locationClient != null) {
            locationClient.removeLocationUpdates(this);
        }
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        if (locationResult != null) {
            List<Location> locations = locationResult.getLocations();
            if (locations != null) {
                // If M yields no location from the batch, nothing is reported and updates keep
                // running until a later result.
                Location location = h.i0.l_2.M(locations);
                if (location != null) {
                    NTGeoLocation geo = new NTGeoLocation(location.getLatitude(), location.getLongitude());
                    // A fix that GeoLocationUtils.isInJapan rejects is reported as null, so the
                    // listener also sees null here, not only when settings fail.
                    listener.onLocationFound(GeoLocationUtils.isInJapan(fragment.requireContext(), geo) ? geo : null);
                    stopLocationUpdates();
                }
            }
        }
    }

    private void requestLocation() {
        // A new settings helper is made per request; its observer on the fragment is removed once
        // it reports a result.
        DeviceLocationSettingUtils settingUtils = new DeviceLocationSettingUtils();
        FragmentActivity activity = fragment.getActivity();
        // With no activity there is no settings check, and the listener is never called.
        if (activity == null) {
            return;
        }

        settingUtils.observeLocationSettings(activity, fragment, isSettingsOk -> onSettingsChecked(OneShotLocationPermissionUtils.this, isSettingsOk));
    }

    private static void onSettingsChecked(final OneShotLocationPermissionUtils this$0, boolean isSettingsOk) {
        r.g(this$0, "this$0");
        // Failed settings report null to the listener without starting updates or showing the
        // toast.
        if (isSettingsOk) {
            this$0.startLocationUpdates();
        } else {
            this$0.listener.onLocationFound(null);
        }
    }

    private static void onPermissionResult(final OneShotLocationPermissionUtils this$0, final Boolean isGranted) {
        r.g(this$0, "this$0");
        // A denied permission reports nothing to the listener.
        if (isGranted) {
            this$0.requestLocation();
        }
    }

    private void showPermissionRationale() {
        PermissionSettingsDialogFragment
                .Companion
                .newInstance(PermissionType.LOCATION, true)
                .show(fragment.getChildFragmentManager(), PermissionType.LOCATION.toString());
    }
}
