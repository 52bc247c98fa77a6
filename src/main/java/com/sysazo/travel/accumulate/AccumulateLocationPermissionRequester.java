/*
 * Runs a location-permission flow for one fragment and reports one boolean outcome to its
 * listener. h starts it through requestPermission, which b must set first. From there, control
 * moves between requestFineLocationPermission, requestBackgroundLocationPermission, the launcher
 * callback and two rationale dialogs. Granted paths end in checkLocationSettings, whose callback
 * value goes to the listener, and refusals report false. Two flags carry state between steps:
 * isAwaitingBackgroundResult tells the launcher callback which request it is answering, and
 * hasReturnedFromSettings makes a re-check every location permission.
 */
package com.sysazo.travel.accumulate;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.e_2;
import androidx.lifecycle.f_2;

import com.sysazo.travel.permission.PermissionRationaleType;
import com.sysazo.travel.data.pref.config.dalrorel.DalroRelPrefConfig;
import com.sysazo.travel.ui.util.DeviceLocationSettingUtils;
import com.sysazo.travel.ui.widget.PermissionRationaleDialog;

import kotlin.Unit;
import h.n0.d.r;
import h.n0.d.s;

import java.util.Arrays;

import m.a.b.k_2;

public final class AccumulateLocationPermissionRequester implements f_2, k_2 {
    public static final Companion Companion = new Companion(null);
    // Background location is a separate permission from API 29 on.
    private static final String[] locationPermissions = Build.VERSION.SDK_INT >= 29 ? new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"} : new String[]{"android.permission.ACCESS_FINE_LOCATION"};
    /**
     * Set only in b; each launch path throws if b has not run yet.
     */
    private ActivityResultLauncher<String> activityResultLauncher;
    private final Fragment fragment;
    /**
     * Set only when the background rationale dialog answers ok; a clears it and then re-checks the
     * whole locationPermissions array.
     */
    private boolean hasReturnedFromSettings;
    private final AccumulateLocationPermissionListener listener;
    private h.n0.c.a<Unit> requestPermission;
    /**
     * True after the foreground rationale dialog answers ok, so onRequestPermissionResult treats
     * the next launcher result as the background answer rather than the fine-location one.
     */
    private boolean isAwaitingBackgroundResult;

    public static final class Companion {
        private Companion() {
        }

        public Companion(h.n0.d.j_2 marker) {
            this();
        }

        public final String[] getLocationPermissions() {
            return AccumulateLocationPermissionRequester.access$getLocationPermissions$cp();
        }
    }

    public AccumulateLocationPermissionRequester(Fragment fragment, AccumulateLocationPermissionListener listener) {
        r.g(fragment, "fragment");
        r.g(listener, "listener");
        this.fragment = fragment;
        this.listener = listener;
        // Registers as an observer of the fragment's lifecycle; the launcher and requestPermission
        // stay unset until b runs.
        fragment.getLifecycle().addObserver(this);
    }

    /**
     * Static bridges that let Companion and the local RequestPermission class in b reach private
     * members.
     */
    public static final String[] access$getLocationPermissions$cp() {
        return locationPermissions;
    }

    public static final void access$requestFineLocationPermission(AccumulateLocationPermissionRequester requester) {
        requester.requestFineLocationPermission();
    }

    /**
     * With no activity attached this returns without calling the listener, so the flow then
     * reports nothing.
     */
    private final void checkLocationSettings() {
        DeviceLocationSettingUtils utils = new DeviceLocationSettingUtils();
        FragmentActivity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        utils.observeLocationSettings(activity, this.fragment, z -> onLocationSettingChecked(this, z));
    }

    private static final void onLocationSettingChecked(AccumulateLocationPermissionRequester this$0, boolean z) {
        r.g(this$0, "this$0");
        this$0.listener.onPermissionResult(z);
    }

    /**
     * Both rationale types come from the same pref check on the fragment's context; requireContext
     * throws when the fragment is not attached.
     */
    private final PermissionRationaleType getBackgroundRationaleType() {
        return PermissionRationaleType.Companion.forBackground(DalroRelPrefConfig.isDurationOfDalroRelPoc(this.fragment.requireContext()));
    }

    private final PermissionRationaleType getForegroundRationaleType() {
        return PermissionRationaleType.Companion.forForeground(DalroRelPrefConfig.isDurationOfDalroRelPoc(this.fragment.requireContext()));
    }

    /**
     * Example on API 29+: the first callback answers the fine request, so granted moves on to the
     * background step; once the foreground dialog has set the flag, the next callback clears it
     * and granted leads to the settings check. Any path that does not return falls through to
     * false.
     */
    private static final void onRequestPermissionResult(AccumulateLocationPermissionRequester this$0, Boolean isGranted) {
        r.g(this$0, "this$0");
        if (Build.VERSION.SDK_INT >= 29) {
            if (!this$0.isAwaitingBackgroundResult) {
                r.f(isGranted, "isGranted");
                if (isGranted.booleanValue()) {
                    this$0.requestBackgroundLocationPermission();
                    return;
                }
            } else {
                this$0.isAwaitingBackgroundResult = false;
                r.f(isGranted, "isGranted");
                if (isGranted.booleanValue()) {
                    this$0.checkLocationSettings();
                    return;
                }
            }
        } else {
            r.f(isGranted, "isGranted");
            if (isGranted.booleanValue()) {
                this$0.checkLocationSettings();
                return;
            }
        }
        this$0.listener.onPermissionResult(false);
    }

    /**
     * An ok answer marks the next launcher result as the background answer and, on API 29+,
     * requests background location; any other answer ends the flow with false.
     */
    private static final void onForegroundRationaleDialogResult(AccumulateLocationPermissionRequester this$0, String str, Bundle bundle) {
        r.g(this$0, "this$0");
        r.g(str, "$noName_0");
        r.g(bundle, "bundle");
        if (bundle.getBoolean("result_key_ok")) {
            this$0.isAwaitingBackgroundResult = true;
            if (Build.VERSION.SDK_INT >= 29) {
                ActivityResultLauncher<String> launcher = this$0.activityResultLauncher;
                if (launcher != null) {
                    launcher.launch("android.permission.ACCESS_BACKGROUND_LOCATION");
                } else {
                    r.w("activityResultLauncher");
                    throw null;
                }
            }
        } else {
            this$0.listener.onPermissionResult(false);
        }
    }

    /**
     * Ok requests nothing here; it only sets the flag that makes a re-check the permissions.
     * Cancel ends the flow with false.
     */
    private static final void onBackgroundRationaleDialogResult(AccumulateLocationPermissionRequester this$0, String str, Bundle bundle) {
        r.g(this$0, "this$0");
        r.g(str, "$noName_0");
        r.g(bundle, "bundle");
        if (bundle.getBoolean("result_key_ok")) {
            this$0.hasReturnedFromSettings = true;
        } else {
            this$0.listener.onPermissionResult(false);
        }
    }

    /**
     * Branches on m.a.a.b, then m.a.a.e, for the background permission: settings check, background
     * rationale dialog, or foreground rationale dialog, whose ok answer launches the background
     * request.
     */
    private final void requestBackgroundLocationPermission() {
        if (m.a.a.b(this.fragment.requireContext(), "android.permission.ACCESS_BACKGROUND_LOCATION")) {
            checkLocationSettings();
        } else if (!m.a.a.e(this.fragment, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
            showBackgroundRationaleDialog();
        } else {
            showForegroundRationaleDialog();
        }
    }

    /**
     * Same shape for fine location: when m.a.a.b is true, API 29+ moves on to the background step
     * and older versions go to the settings check. When m.a.a.e is false the background rationale
     * dialog is shown; otherwise the fine permission is launched.
     */
    private final void requestFineLocationPermission() {
        if (m.a.a.b(this.fragment.requireContext(), "android.permission.ACCESS_FINE_LOCATION")) {
            if (Build.VERSION.SDK_INT >= 29) {
                requestBackgroundLocationPermission();
            } else {
                checkLocationSettings();
            }
        } else if (!m.a.a.e(this.fragment, "android.permission.ACCESS_FINE_LOCATION")) {
            showBackgroundRationaleDialog();
        } else {
            ActivityResultLauncher<String> launcher = this.activityResultLauncher;
            if (launcher != null) {
                launcher.launch("android.permission.ACCESS_FINE_LOCATION");
            } else {
                r.w("activityResultLauncher");
                throw null;
            }
        }
    }

    /**
     * The dialog tag is the rationale type's string, the same string b passes to v1 with the
     * matching result handler.
     */
    private final void showBackgroundRationaleDialog() {
        PermissionRationaleType backgroundRationaleType = getBackgroundRationaleType();
        PermissionRationaleDialog.Companion.newInstance$default(PermissionRationaleDialog.Companion, backgroundRationaleType, false, 2, null).show(this.fragment.getChildFragmentManager(), backgroundRationaleType.toString());
    }

    private final void showForegroundRationaleDialog() {
        PermissionRationaleType foregroundRationaleType = getForegroundRationaleType();
        PermissionRationaleDialog.Companion.newInstance(foregroundRationaleType, false).show(this.fragment.getChildFragmentManager(), foregroundRationaleType.toString());
    }

    /**
     * Clears the flag first so the re-check runs once. It then hands a copy of locationPermissions
     * to m.a.a.b: true leads to the settings check, and false ends the flow with false.
     */
    @Override
    public void a(androidx.lifecycle.LifecycleOwner owner) {
        r.g(owner, "owner");
        e_2.d(this, owner);
        if (this.hasReturnedFromSettings) {
            this.hasReturnedFromSettings = false;
            Context requireContext = this.fragment.requireContext();
            String[] permissions = locationPermissions;
            if (m.a.a.b(requireContext, Arrays.copyOf(permissions, permissions.length))) {
                checkLocationSettings();
            } else {
                this.listener.onPermissionResult(false);
            }
        }
    }

    /**
     * Registers the launcher with onRequestPermissionResult as its callback and builds
     * requestPermission. It then hands v1 each rationale type's string with the owner and that
     * dialog's handler; the strings are computed once here from the current pref value.
     */
    @Override
    public void b(androidx.lifecycle.LifecycleOwner owner) {
        r.g(owner, "owner");
        e_2.a(this, owner);
        ActivityResultLauncher<String> registerForActivityResult = this.fragment.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), isGranted -> onRequestPermissionResult(this, isGranted));
        r.f(registerForActivityResult, "fragment.registerForActi\u2026}\n            }\n        }");
        this.activityResultLauncher = registerForActivityResult;
        // Function object that starts the permission flow when invoked.
        final class RequestPermission extends s implements h.n0.c.a {
            RequestPermission() {
                super(0);
            }

            public final void request() {
                AccumulateLocationPermissionRequester.access$requestFineLocationPermission(AccumulateLocationPermissionRequester.this);
            }

            @Override
            public Object b() {
                request();
                return Unit.INSTANCE;
            }
        }
        this.requestPermission = new RequestPermission();
        this.fragment.getChildFragmentManager().v1(getForegroundRationaleType().toString(), owner, (str, bundle) -> onForegroundRationaleDialogResult(this, str, bundle));
        this.fragment.getChildFragmentManager().v1(getBackgroundRationaleType().toString(), owner, (str, bundle) -> onBackgroundRationaleDialogResult(this, str, bundle));
    }

    /**
     * d, e, f and g only forward this and the owner to static methods of e_2.
     */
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

    /**
     * Starts the flow; throws when b has not yet set requestPermission.
     */
    @Override
    public void h() {
        h.n0.c.a<Unit> request = this.requestPermission;
        if (request != null) {
            request.b();
        } else {
            r.w("requestPermission");
            throw null;
        }
    }
}
