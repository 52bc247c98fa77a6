/*
 * Wires a fragment into its component: the first attach builds a wrapped context and then injects
 * once through AddressSearchComponent.injectSearch, using the component supplied by a g_2 manager
 * that is created lazily under a lock and reused afterward. getContext and onGetLayoutInflater
 * both rely on that same manager's helpers.
 */
package ui.address.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.address.AddressPrefectureListFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class AddressSearchFragmentBase extends BaseFragment implements GeneratedComponentManager {
  /**
   * Volatile field read without the lock in componentManager; it stays null until the first
   * component request.
   */
  private volatile g_2 cachedComponentManager = null;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Recorded from a_2.a at first setup; once true, getContext returns the cached wrapper even when
   * super.getContext() is null.
   */
  private boolean hasComponentContext;

  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      // The flag is set ahead of the component call, so a failed injection is not retried on a
      // later attach.
      injected = true;
      // A subclass other than AddressPrefectureListFragment fails this cast at attach time.
      AddressPrefectureListFragment injectedFragment = (AddressPrefectureListFragment) e_2.a(this);
      ((AddressSearchComponent) generatedComponent()).injectSearch(injectedFragment);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // An unattached fragment with no recorded component context gets null here instead of a
    // wrapper built around a null base.
    if (super.getContext() == null && !hasComponentContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private void initializeComponentContext() {
    // Builds the wrapper on the first call only; later attaches reuse it and keep the first a_2.a
    // result.
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      hasComponentContext = a_2.a(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext gives this fragment's inflated views the context returned by g_2.c rather
    // than the base inflater's.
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
    // Gives Preconditions.d the condition that either no wrapper exists yet or g_2.d of the stored
    // wrapper is this same activity.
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
        // Checking again inside the lock keeps two threads that both saw null from creating two
        // managers.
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
