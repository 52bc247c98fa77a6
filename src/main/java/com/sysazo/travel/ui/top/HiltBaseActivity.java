/*
 * Makes MainActivity inject its members the first time a context becomes available, through a
 * listener registered in the constructor; the injected flag keeps this to one run.
 */
package com.sysazo.travel.ui.top;

import android.content.Context;

import com.sysazo.travel.ui.BaseActivity;

import f.b_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.e_2;

/**
 * Injects MainActivity's dependencies as soon as a context is available.
 */
abstract class HiltBaseActivity extends BaseActivity {
  private boolean injected = false;

  HiltBaseActivity() {
    // Registering here ensures the listener is in place before any context is delivered.
    setupInjection();
  }

  private void setupInjection() {
    addOnContextAvailableListener(
        new b_2() {
          @Override
          public void a(Context context) {
            HiltBaseActivity.this.inject();
          }
        });
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      // Both casts require this instance to be a MainActivity whose component implements
      // MainActivityInjector.
      MainActivityInjector uncheckedComponent= (MainActivityInjector) ((GeneratedComponentManager) e_2.a(this)).generatedComponent();
      MainActivity uncheckedActivity = ((MainActivity) e_2.a(this));
      uncheckedComponent.injectMainActivity(uncheckedActivity);
    }
  }
}
