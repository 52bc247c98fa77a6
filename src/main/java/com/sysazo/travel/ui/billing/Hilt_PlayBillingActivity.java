/*
 * Base activity that injects PlayBillingActivity's dependencies exactly once. The trigger is a
 * listener added at construction, which androidx calls when the activity's context becomes
 * available during ComponentActivity's onCreate.
 */
package com.sysazo.travel.ui.billing;

import android.content.Context;

import com.sysazo.travel.ui.BaseActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_PlayBillingActivity extends BaseActivity {
    private boolean injected4 = false;

    Hilt_PlayBillingActivity() {
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override // f.OnContextAvailableListener
            public void onContextAvailable(Context context) {
                Hilt_PlayBillingActivity.this.inject();
            }
        });
    }

    @Override
    protected void inject() {
        // Only the first call injects, so repeat calls do nothing. The casts need this instance to
        // be a GeneratedComponentManager whose component is a PlayBillingActivityInjector, and to
        // be a PlayBillingActivity, or a ClassCastException follows.
        if (!this.injected4) {
            this.injected4 = true;
            ((PlayBillingActivityInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((PlayBillingActivity) UnsafeCasts.unsafeCast(this));
        }
    }
}
