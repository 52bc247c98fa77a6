/*
 * Checks device location settings against a default LocationRequest and reports true or false to a
 * listener. observeLocationSettings adds a lifecycle observer, then queries the settings client.
 * On success it reports whether GPS is present. A resolvable failure starts the resolution with
 * request code 1000 and sets resolutionPending. While that flag is set, the observer's a callback
 * runs the check again, and a second failure then reports false instead of prompting again. Each
 * path that calls the listener first removes the observer. settingsObserver and observedLifecycle
 * hold only the latest call's values.
 */
package com.sysazo.travel.ui.util;

import android.content.IntentSender;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.e_2;
import androidx.lifecycle.f_2;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStates;

import h.n0.d.r;

public final class DeviceLocationSettingUtils {

    public static final Companion Companion = new Companion();

    /**
     * Set only after a resolution has started. It makes the a callback re-check, and makes the
     * next failure end the flow.
     */
    private boolean resolutionPending;

    private f_2 settingsObserver;

    /**
     * Kept with settingsObserver so the result callbacks can remove the observer from the same
     * lifecycle it was added to.
     */
    private androidx.lifecycle.Lifecycle observedLifecycle;

    public interface LocationSettingsListener {
        void onResult(boolean areSettingsOk);
    }

    public void observeLocationSettings(
            final FragmentActivity activity,
            final androidx.lifecycle.LifecycleOwner lifecycleOwner,
            final LocationSettingsListener listener) {
        r.g(activity, "activity");
        r.g(lifecycleOwner, "lifecycleOwner");
        r.g(listener, "listener");

        // The observer is removed once the listener gets a result.
        settingsObserver = new f_2() {
            @Override
            public void a(androidx.lifecycle.LifecycleOwner owner) {
                e_2.d(this, owner);
                // re-check after returning from the resolution dialog
                if (resolutionPending) {
                    checkLocationSettings2(DeviceLocationSettingUtils.this, activity, listener);
                }
            }

            @Override
            public void b(androidx.lifecycle.LifecycleOwner owner) {
                e_2.a(this, owner);
            }

            @Override
            public void d(androidx.lifecycle.LifecycleOwner owner) {
                e_2.c(this, owner);
            }

            @Override
            public void e(androidx.lifecycle.LifecycleOwner owner) {
                e_2.f(this, owner);
            }

            @Override
            public void f(androidx.lifecycle.LifecycleOwner owner) {
                e_2.b(this, owner);
            }

            @Override
            public void g(androidx.lifecycle.LifecycleOwner owner) {
                e_2.e(this, owner);
            }
        };
        // The observer is added before the first request so that a later a callback can re-check
        // while a resolution is pending.
        observedLifecycle = lifecycleOwner.getLifecycle();
        observedLifecycle.addObserver(settingsObserver);
        requestLocationSettings(activity, listener);
    }

    private void requestLocationSettings(final FragmentActivity activity, final LocationSettingsListener listener) {
        // The check covers one LocationRequest with default values from LocationRequest.create().
        final LocationSettingsRequest locationSettingsRequest = new LocationSettingsRequest.Builder()
                .setAlwaysShow(true)
                .addLocationRequest(LocationRequest.create())
                .build();

        LocationServices.getSettingsClient(activity)
                        .checkLocationSettings(locationSettingsRequest)
                        .addOnSuccessListener(locationSettingsResponse -> onSettingsSuccess(DeviceLocationSettingUtils.this, listener, locationSettingsResponse))
                        .addOnFailureListener(e -> onSettingsFailure(DeviceLocationSettingUtils.this, listener, activity, e));
    }

    private static void onSettingsSuccess(DeviceLocationSettingUtils this$0, LocationSettingsListener listener, LocationSettingsResponse locationSettingsResponse) {
        r.g(this$0, "this$0");
        r.g(listener, "$listener");
        // A pass clears any pending resolution so later a callbacks do not re-check.
        this$0.resolutionPending = false;
        this$0.observedLifecycle.removeObserver(this$0.settingsObserver);
        final LocationSettingsStates states = locationSettingsResponse.getLocationSettingsStates();
        // Passing settings alone is not enough: true needs a non-null states object that reports
        // GPS present; otherwise false.
        if (states != null && states.isGpsPresent()) {
            listener.onResult(true);
        } else {
            listener.onResult(false);
        }
    }

    private static void onSettingsFailure(final DeviceLocationSettingUtils this$0, final LocationSettingsListener listener, final FragmentActivity activity, Exception e) {
        r.g(this$0, "this$0");
        r.g(listener, "$listener");
        r.g(activity, "$activity");
        r.g(e, "e");
        // A failure after a resolution was already tried clears the flag and reports false,
        // without starting a second resolution.
        if (this$0.resolutionPending) {
            this$0.resolutionPending = false;
        } else if (e instanceof ResolvableApiException) {
            ResolvableApiException resolvableApiException = (ResolvableApiException) e;
            try {
                // The flag is set only after the start succeeds; if it throws SendIntentException,
                // control falls through and false is reported.
                resolvableApiException.startResolutionForResult(activity, 1000);
                this$0.resolutionPending = true;
                return;
            } catch (IntentSender.SendIntentException ignored) {
                // no-op
            }
        }
        this$0.observedLifecycle.removeObserver(this$0.settingsObserver);
        listener.onResult(false);
    }

    /**
     * Re-runs the request with the activity and listener captured when observation began.
     */
    private static void checkLocationSettings2(final DeviceLocationSettingUtils this$0, final FragmentActivity activity, final LocationSettingsListener listener) {
        this$0.requestLocationSettings(activity, listener);
    }

    public static final class Companion {

        private Companion() {
        }
    }
}
