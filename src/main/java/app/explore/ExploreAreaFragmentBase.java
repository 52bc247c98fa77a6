/*
 * Lazily builds a dependency component for this fragment and injects the ExploreAreaFragment
 * subclass when it attaches. Both onAttach overloads call super first, so super.getContext() is
 * set, then build the context wrapper and call inject, which reaches the component through
 * componentManager and hands the fragment to ExploreAreaInjector.
 */
package app.explore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.explore.area.ExploreAreaFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class ExploreAreaFragmentBase extends BaseFragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean hasHostContext;

  /**
   * Volatile so the unlocked null check in componentManager sees a fully built manager.
   */
  private volatile g_2 componentManagerCache;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      hasHostContext = a_2.a(super.getContext());
    }
  }

  public final g_2 componentManager() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = createComponentManager();
        }
      }
    }
    return componentManagerCache;
  }

  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the wrapper is built hasHostContext is still false, so a detached fragment returns
    // null; afterwards the flag recorded from a_2.a decides.
    if (super.getContext() == null && !hasHostContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    if (!injected) {
      // Set before the injector call, so injection never repeats, even if that call throws; the
      // cast fails if e_2.a does not return an ExploreAreaFragment.
      injected = true;
      ((ExploreAreaInjector) generatedComponent()).injectExploreArea((ExploreAreaFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = this.contextWrapper;
    // Holds when no wrapper exists yet or when g_2.d of the existing wrapper is this same
    // activity, compared by identity.
    Preconditions.d(contextWrapper == null 
                || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
    public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
