/*
 * Base class that hooks ExploreFragment into Hilt injection. Attaching builds a context wrapper
 * from the framework context. It then fetches the generated component from a lazily created g_2
 * manager and calls injectFragment on this fragment, at most once per instance. getContext and the
 * layout inflater hand out that wrapper instead of the raw context.
 */
package app.explore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class ExploreFragmentBase extends BaseFragment implements GeneratedComponentManager {
  // Context wrapper created for this fragment's component.
  private ContextWrapper componentContext;

  // When set, getContext() returns the wrapped context even while the fragment has no context.
  private boolean contextFromParent;

  // Lazily created component manager for this fragment.
  private volatile g_2 componentManagerCache;

  // Used for thread synchronization during componentManager initialization.
  private final Object lock = new Object();

  /**
   * Only the first call builds anything, so the wrapper and contextFromParent keep what the
   * context was at first attach.
   */
  private void initializeComponentContext() {
    if (this.componentContext == null) {
      this.componentContext = g_2.b(super.getContext(), this);
      this.contextFromParent = nl.a_2.a(super.getContext());
    }
  }

  public final g_2 componentManager() {
    if (this.componentManagerCache == null) {
      synchronized(this.lock) {
        // Re-checked under the lock so that two threads which both saw null cannot each create a
        // separate manager.
        if (this.componentManagerCache == null) {
          this.componentManagerCache = this.createComponentManager();
        }
      }
    }

    return this.componentManagerCache;
  }

  /**
   * Creates the component manager returned by {@link #componentManager()}.
   */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !this.contextFromParent) {
      return null;
    }
    initializeComponentContext();
    return this.componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;

  protected void inject() {
    // Both onAttach overloads call this, and androidx's onAttach(Context) also calls
    // onAttach(Activity) for activity hosts, so the flag limits injection to one call per
    // instance.
    if (!this.injected) {
      this.injected = true;
      ((ExploreFragmentComponent) this.generatedComponent()).injectFragment(
                                        (ExploreFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // The condition given to Preconditions.d is true only before any wrapper exists, or when g_2.d
    // of the existing wrapper is this same activity.
    Preconditions.d(componentContext == null || g_2.d(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
