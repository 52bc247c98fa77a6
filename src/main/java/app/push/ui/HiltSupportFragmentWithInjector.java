/*
 * Base dialog fragment on androidx DialogFragment that sets up Dagger Hilt injection for a
 * PromotionDialogFragment subclass. When attached, it wraps the host context once and then injects
 * once, by casting the component from a lazily built manager to SupportFragmentInjector.
 * getContext, the cloned layout inflater and the default view model factory share that manager.
 * getContext returns null until a host context exists.
 */
package app.push.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

public abstract class HiltSupportFragmentWithInjector extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
  // Lazily initialized.
  private ContextWrapper contextWrapper;
  private boolean hasContext;
  /**
   * Volatile so that the unlocked read in componentManager sees a fully built manager.
   */
  private volatile rl.g_2 manager;
  private final Object lock = new Object();
  private boolean injected = false;

  /**
   * Package-private, so subclasses must be in app.push.ui.
   */
  HiltSupportFragmentWithInjector() {
    super ();
  }

  public final rl.g_2 componentManager() {
    // Double-checked locking: the lock is taken only while manager is still null, so concurrent
    // first calls build one manager.
    if (manager == null) {
      synchronized (lock) {
        if (manager == null) {
          manager = createComponentManager();
        }
      }
    }
    return manager;
  }

  protected rl.g_2 createComponentManager() {
    return new rl.g_2(this);
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The check passes when no wrapper exists yet, or when rl.g_2.d of the existing wrapper is
    // this same activity.
    ul.Preconditions.d(contextWrapper == null || rl.g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! "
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
  public Context getContext() {
    // Before attach, with no host context and no recorded flag, this returns null instead of
    // building a wrapper.
    if (super.getContext() == null && !hasContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = rl.g_2.b(super.getContext(), /* fragment = */ this);
      hasContext = nl.a_2.a(super.getContext());
    }
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so the second onAttach overload of one attach, or a
      // later reattach, does nothing.
      injected = true;
      ((SupportFragmentInjector) generatedComponent())
          .injectSupportFragment((PromotionDialogFragment) ul.e_2.a(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(rl.g_2.c(inflater, /* fragment = */ this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ql.a_2.b(this,super.getDefaultViewModelProviderFactory());
  }
}
