/*
 * Lazily builds a dependency component for this fragment and injects the LoginMailAddressFragment
 * subclass when it attaches. Each onAttach overload calls super first so super.getContext() is
 * available, builds the context wrapper, then calls inject, which casts the component to
 * ForgotPasswordInjector and passes the fragment to it.
 */
package app.login;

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

public abstract class ForgotPasswordFragmentBase extends BaseFragment implements GeneratedComponentManager {
  private ContextWrapper contextWrapper;

  private boolean hasHostContext;

  /**
   * Volatile so componentManager's lock-free null check sees a fully built manager.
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
        // The second null check inside the lock stops two threads from each creating a manager.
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
    // Returns null only when there is no base context and hasHostContext is false, which it always
    // is before the wrapper is built.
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
      // Flipped before injecting, so a second onAttach or a throwing injector never injects again.
      injected = true;
      ((ForgotPasswordInjector) generatedComponent()).injectForgotPassword((LoginMailAddressFragment) e_2.a(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    final ContextWrapper contextWrapper = this.contextWrapper;
    // Passes when no wrapper exists yet or when g_2.d of the existing wrapper is this same
    // activity object.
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
