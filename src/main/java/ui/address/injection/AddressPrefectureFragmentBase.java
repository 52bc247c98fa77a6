/*
 * Wires a fragment into its component: on attach it builds a wrapped context once, then injects
 * once by passing this fragment, cast to AddressSearchListFragment, to
 * AddressPrefectureComponent.injectPrefecture on the component held by a lazily created, cached
 * g_2.
 */
package ui.address.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.address.AddressSearchListFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class AddressPrefectureFragmentBase extends BaseFragment implements GeneratedComponentManager {
  /**
   * Lazily filled by componentManager; volatile so the read outside the lock never sees a
   * half-published reference.
   */
  private volatile g_2 cachedComponentManager = null;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Set together with contextWrapper from a_2.a, so once it is true getContext returns the wrapper
   * even when the base context is gone.
   */
  private boolean hasComponentContext;

  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      // Marked before injecting, so a later attach never retries even if the earlier component
      // call failed.
      injected = true;
      AddressSearchListFragment injectedFragment = (AddressSearchListFragment) e_2.a(this);
      ((AddressPrefectureComponent) generatedComponent()).injectPrefecture(injectedFragment);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass default factory to ql.a_2.b together with this fragment and returns
    // whatever that call yields.
    return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !hasComponentContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      hasComponentContext = a_2.a(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get the context produced by g_2.c, because cloneInContext copies the inflater
    // onto that context.
    return baseInflater.cloneInContext(g_2.c(baseInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Supplies Preconditions.d with the condition that no wrapper exists yet or that the stored
    // wrapper resolves through g_2.d to this activity.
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
        // The inner check under the lock makes racing first callers share one g_2 instead of each
        // creating their own.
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
    // Reached only from componentManager, while it holds componentLock and has no manager cached.
    return new g_2(this);
  }
}
