/*
 * Sets up Hilt injection for activities. The constructor registers a context-available listener
 * that calls inject. inject runs at most once, guarded by the injected flag, and passes this
 * activity, cast to BaseActivity, to the generated component's BaseActivityInjector. The component
 * manager is created lazily with double-checked locking. The default ViewModel factory is wrapped
 * with Hilt's activity factory.
 */
package com.sysazo.travel.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectableActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile so that the null check outside the lock sees a fully constructed manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  /**
   * The listener is registered in the constructor, so injection runs when the context becomes
   * available during creation, without subclass code.
   */
  InjectableActivity() {
    setupInjection();
  }

  private void setupInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized(componentLock) {
        // Checked again inside the lock so that racing threads create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  /**
   * The flag makes repeated calls no-ops. The runtime instance must be a BaseActivity for the cast
   * to succeed.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BaseActivityInjector)generatedComponent()).injectActivity((BaseActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
