/*
 * Wires a fragment into its component: each onAttach overload sets up a wrapped context once and
 * then injects once, passing this fragment, cast to AddressListFragment, to
 * AddressListComponent.injectAddressList on the component that a lazily built, cached g_2
 * supplies.
 */
package ui.address.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.address.AddressListFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class AddressListFragmentBase extends BaseFragment implements GeneratedComponentManager {
  private volatile g_2 cachedComponentManager = null;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean hasComponentContext;

  /**
   * Guards inject so repeated attach calls run the component injection at most once per fragment
   * instance.
   */
  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      injected = true;
      AddressListFragment injectedFragment = (AddressListFragment) e_2.a(this);
      ((AddressListComponent) generatedComponent()).injectAddressList(injectedFragment);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Returns null only while the fragment is unattached and no component context was recorded;
    // otherwise it hands out the wrapper.
    if (super.getContext() == null && !hasComponentContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private void initializeComponentContext() {
    // The null check makes setup happen once, so a reattach keeps the first wrapper and the first
    // a_2.a result.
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
    // Context setup comes before injection here and in the Activity overload, and both steps do
    // nothing after their first run.
    initializeComponentContext();
    inject();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Hands Preconditions.d the condition that either no wrapper exists or g_2.d of the existing
    // wrapper is this very activity.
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
        // Rechecked under componentLock so that only one g_2 is created when threads race past the
        // first check.
        if (cachedComponentManager == null) {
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
