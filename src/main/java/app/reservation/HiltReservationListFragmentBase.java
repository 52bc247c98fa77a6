/*
 * Serves as the injection-aware base for the reservation list fragment. It wraps the fragment's
 * context, builds one component manager on first use, and asks the generated component to inject
 * the fragment when it is attached. Both onAttach overloads call initializeComponentContext before
 * inject, so the wrapper exists before injection runs. The injected flag stops a later attach from
 * injecting a second time. getContext, the layout inflater and the default view-model factory all
 * go through the same wrapper or component manager.
 */
package app.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.reservation.list.ReservationListFragment;

import app.di.FragmentComponentManager;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import contexts.HiltContextUtil;

public abstract class HiltReservationListFragmentBase extends BaseFragment implements GeneratedComponentManager {
  /**
   * Created once per fragment. onAttach(Activity) compares later attaches against it, and
   * getContext returns it in place of the base context.
   */
  private ContextWrapper contextWrapper;
  /**
   * Set together with contextWrapper from HiltContextUtil.shouldKeepContext. getContext reads it
   * when the base context is gone.
   */
  private boolean hasInjectedContext;

  /**
   * volatile, so a thread that skips the lock in componentManager() still sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Guards inject() so the generated component injects this fragment at most once, even if
   * onAttach runs again.
   */
  private boolean injected = false;

  /**
   * Only the first call does any work. Later calls keep the first wrapper, which the
   * onAttach(Activity) check depends on.
   */
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasInjectedContext = HiltContextUtil.shouldKeepContext(super.getContext());
    }
  }

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Runs at most once per fragment, under componentLock. Subclasses may override it to supply a
   * different manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null only when there is no base context and the flag was false. Otherwise it builds
    // the wrapper if needed and returns it instead of the base context.
    if (super.getContext() == null && !hasInjectedContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the superclass factory to Hilt's fragment factory as its delegate.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag is set before the component call, so a repeat attach skips injection.
    if (!injected) {
      injected = true;
      ((ReservationListFragmentInjector) generatedComponent()).injectReservationListFragment((ReservationListFragment) ComponentCaster.cast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The fragment must not be attached again to a different activity.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments "
        + "should not be retained.");
    // The wrapper must exist before inject(), because the component injects into a fragment whose
    // context is already wrapped.
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // This overload does not check for a different host context; it only ensures the wrapper
    // exists before injecting.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater onto a wrapper so that views inflated for this fragment see the
    // component-aware context.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this));
  }
}
