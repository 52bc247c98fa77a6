/*
 * Asks for activity recognition permission for one fragment and reports one boolean to its
 * listener. h runs requestPermission, which b builds around the launcher it registers.
 * requestActivityRecognition then either reports true at once or launches the request. A refusal
 * goes through notifyPermissionResult, which ends with false or shows a rationale dialog. An ok
 * answer from that dialog sets pendingPermissionCheck, so that a later reports the current
 * permission state once.
 */
package com.sysazo.travel.accumulate;

import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.e_2;
import androidx.lifecycle.f_2;

import com.sysazo.travel.permission.PermissionRationaleType;
import com.sysazo.travel.ui.widget.PermissionRationaleDialog;

import kotlin.Unit;
import h.n0.d.r;
import h.n0.d.s;

import m.a.b.k_2;

public final class ActivityRecognitionPermissionRequester implements f_2, k_2 {
    public static final Companion Companion = new Companion(null);
    private final Fragment fragment;
    private final ActivityRecognitionPermissionListener listener;
    /**
     * Set only by an ok rationale answer; a clears it before reporting, so one ok yields one
     * report.
     */
    private boolean pendingPermissionCheck;
    private h.n0.c.a<Unit> requestPermission;

    public static final class Companion {
        private Companion() {
        }

        public Companion(h.n0.d.j_2 marker) {
            this();
        }
    }

    public ActivityRecognitionPermissionRequester(Fragment fragment, ActivityRecognitionPermissionListener listener) {
        r.g(fragment, "fragment");
        r.g(listener, "listener");
        this.fragment = fragment;
        this.listener = listener;
        // Registers as a lifecycle observer; requestPermission stays unset until b runs.
        fragment.getLifecycle().addObserver(this);
    }

    /**
     * Static bridge letting the local RequestPermission class in b reach the private method.
     */
    public static final void access$requestActivityRecognition(ActivityRecognitionPermissionRequester requester, ActivityResultLauncher launcher) {
        requester.requestActivityRecognition(launcher);
    }

    private static final void onRequestPermissionResult(ActivityRecognitionPermissionRequester this$0, Boolean isGranted) {
        r.g(this$0, "this$0");
        r.f(isGranted, "isGranted");
        this$0.notifyPermissionResult(isGranted.booleanValue());
    }

    private static final void onRationaleDialogResult(ActivityRecognitionPermissionRequester this$0, String str, Bundle bundle) {
        r.g(this$0, "this$0");
        r.g(str, "$noName_0");
        r.g(bundle, "bundle");
        if (bundle.getBoolean("result_key_ok")) {
            this$0.pendingPermissionCheck = true;
        } else {
            this$0.listener.onPermissionResult(false);
        }
    }

    /**
     * Granted ends with true. On a refusal, the rationale dialog is shown when m.a.a.e is false
     * for activity recognition; otherwise the flow ends with false.
     */
    private final void notifyPermissionResult(boolean z) {
        if (z) {
            this.listener.onPermissionResult(true);
        } else if (!m.a.a.e(this.fragment, "android.permission.ACTIVITY_RECOGNITION")) {
            showPermissionRationaleDialog();
        } else {
            this.listener.onPermissionResult(false);
        }
    }

    /**
     * Needs the launcher from b; when m.a.a.b is already true for the permission, the listener
     * hears true without any launch.
     */
    private final void requestActivityRecognition(ActivityResultLauncher<String> launcher) {
        if (m.a.a.b(this.fragment.requireContext(), "android.permission.ACTIVITY_RECOGNITION")) {
            this.listener.onPermissionResult(true);
        } else {
            launcher.launch("android.permission.ACTIVITY_RECOGNITION");
        }
    }

    private final void showPermissionRationaleDialog() {
        PermissionRationaleDialog.Companion companion = PermissionRationaleDialog.Companion;
        PermissionRationaleType permissionRationaleType = PermissionRationaleType.ACTIVITY_RECOGNITION;
        // The dialog tag is the same ACTIVITY_RECOGNITION string that b passes to v1 with
        // onRationaleDialogResult.
        PermissionRationaleDialog.Companion.newInstance$default(companion, permissionRationaleType, false, 2, null).show(this.fragment.getChildFragmentManager(), permissionRationaleType.toString());
    }

    @Override
    public void a(androidx.lifecycle.LifecycleOwner owner) {
        r.g(owner, "owner");
        e_2.d(this, owner);
        // Reports whatever m.a.a.b now returns for the permission, true or false.
        if (this.pendingPermissionCheck) {
            this.pendingPermissionCheck = false;
            this.listener.onPermissionResult(m.a.a.b(this.fragment.requireContext(), "android.permission.ACTIVITY_RECOGNITION"));
        }
    }

    @Override
    public void b(androidx.lifecycle.LifecycleOwner owner) {
        r.g(owner, "owner");
        e_2.a(this, owner);
        // Only the local class below holds the launcher, not a field, so request always uses the
        // one registered in this call.
        final ActivityResultLauncher<String> registerForActivityResult = this.fragment.registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestPermission(), isGranted -> onRequestPermissionResult(this, isGranted));
        r.f(registerForActivityResult, "fragment.registerForActi\u2026sult(isGranted)\n        }");
        // Function object that starts the permission flow when invoked.
        final class RequestPermission extends s implements h.n0.c.a {
            RequestPermission() {
                super(0);
            }

            public final void request() {
                ActivityRecognitionPermissionRequester.access$requestActivityRecognition(ActivityRecognitionPermissionRequester.this, registerForActivityResult);
            }

            @Override
            public Object b() {
                request();
                return Unit.INSTANCE;
            }
        }
        this.requestPermission = new RequestPermission();
        this.fragment.getChildFragmentManager().v1(PermissionRationaleType.ACTIVITY_RECOGNITION.toString(), owner, (str, bundle) -> onRationaleDialogResult(this, str, bundle));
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
     * Throws when b has not yet set requestPermission.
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
