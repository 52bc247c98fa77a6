/*
 * Lazily creates one component manager for the fragment, keeps one ContextWrapper per attach, and
 * injects the fragment the first time it is attached by casting the generated component to
 * SpotDeleteFragmentInjector. getContext, onAttach and inject all go through
 * initializeComponentContext, so the wrapper exists before injection runs. View models come from
 * the ql.a_2.b factory and layouts from an inflater cloned in a g_2.c context.
 */
package app.plan.changedate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

/**
 * Hilt base of SpotDeleteFragment: builds its component context and view-model factory and injects it
 * once, on its first attach, through SpotDeleteFragmentInjector.
 */
public abstract class EventLogger extends BaseFragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean hasHostContext;

  /**
   * Double-checked locking in componentManager means only one manager is ever created; volatile
   * makes the assigned reference visible to other threads.
   */
  private volatile g_2 componentManagerCache;

  private final Object componentLock = new Object();

  private boolean injected = false;

  private void initializeComponentContext() {
    // Only the first call builds the wrapper and records hasHostContext; later calls keep both.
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
    // Returns null before any attach unless hasHostContext was set by an earlier call.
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
    // Both onAttach overloads call inject, and androidx's onAttach(Context) also calls the
    // Activity overload, so this flag limits injection to the first call.
    if (!injected) {
      injected = true;
      ((SpotDeleteFragmentInjector) generatedComponent()).injectSpotDeleteFragment((SpotDeleteFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = this.contextWrapper;
    // Fails when a wrapper kept from an earlier attach does not resolve through g_2.d to the new
    // activity.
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
    // Views inflated by the fragment get the g_2.c context rather than the host's.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
