/*
 * Activity base that injects once, when its context first becomes available. The constructor
 * registers a listener that calls inject. The injected flag stops any later call, and inject casts
 * the generated component to BottomNavigationActivityInjector.
 */
package com.sysazo.travel.ui;

import android.content.Context;

abstract class HiltBaseActivity extends BaseActivity {

    private boolean injected = false;

    HiltBaseActivity() {
        super();
        setupInjection();
    }

    private void setupInjection() {
        addOnContextAvailableListener(new f.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((BottomNavigationActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager) ul.e_2.a(this)).generatedComponent())
                    .injectActivity((BottomNavigationActivity) ul.e_2.a(this));
        }
    }
}
