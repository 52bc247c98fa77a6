/*
 * Wires a fragment into its component: on attach it sets up a wrapped context once, then injects
 * once through AddressSearchListComponent.injectSearchList, using a component from a g_2 that is
 * created lazily and cached for the fragment's life. The same manager also supplies the inflater
 * context and the view-model factory.
 */
package ui.address.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.address.AddressSearchFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class AddressSearchListFragmentBase extends BaseFragment implements GeneratedComponentManager {
  /**
   * Stays null until the first generatedComponent call; volatile so the unlocked check sees a
   * completely assigned manager.
   */
  private volatile g_2 cachedComponentManager = null;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Set from a_2.a alongside the wrapper; when true, getContext keeps returning the wrapper after
   * the base context becomes null.
   */
  private boolean hasComponentContext;

  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      // Flipped before injecting, so repeated attaches, or an attach that follows a failed
      // injection, skip the component call.
      injected = true;
      // The cast type must match what injectSearchList takes, which is
      // AddressSearchFragment.
      AddressSearchFragment injectedFragment = (AddressSearchFragment) e_2.a(this);
      ((AddressSearchListComponent) generatedComponent()).injectSearchList(injectedFragment);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasComponentContext) {
      // Returns null only when there is no base context and no component context was recorded, so
      // an unattached fragment gets null.
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private void initializeComponentContext() {
    // The wrapper is built once; a reattach reuses the original wrapper and the original a_2.a
    // result.
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      hasComponentContext = a_2.a(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    return baseInflater.cloneInContext(g_2.c(baseInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Context setup precedes injection in both attach overloads, and each step becomes a no-op
    // after its first run.
    inject();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes Preconditions.d the condition that no wrapper exists or that g_2.d maps the stored
    // wrapper to this activity.
    Preconditions.d(contextWrapper == null ||
          g_2.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final g_2 componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          // The double check under componentLock means only one g_2 is created even when callers
          // race on first use.
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the component manager.
   */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }
}
