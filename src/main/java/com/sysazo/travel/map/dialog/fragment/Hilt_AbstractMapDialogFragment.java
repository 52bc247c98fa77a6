/*
 * Hilt base for AbstractMapDialogFragment that ties dependency injection to the fragment
 * lifecycle. On attach it wraps the host Context once, then injects members once through the
 * component from componentManager, which is created lazily under a lock. getContext returns the
 * wrapped Context, and onGetLayoutInflater clones the inflater into a wrapper so views inflated by
 * the fragment reach the fragment's component. Because the wrapper is made only once, an instance
 * reattached to a different activity fails the check in onAttach(Activity).
 */
package com.sysazo.travel.map.dialog.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_AbstractMapDialogFragment extends DialogFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  private final Object componentManagerLock = new Object();

  // Lazily created with double-checked locking.
  private volatile FragmentComponentManager componentManager;

  private boolean injected = false;

  Hilt_AbstractMapDialogFragment() {
  }

  Hilt_AbstractMapDialogFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    // The body runs only the first time; later attaches keep the first wrapper and the first
    // reading of the fix flag.
    if (componentContext == null) {
      componentContext =
            FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // The first check skips the lock once the manager exists. The second check, inside the lock,
    // stops two threads that both saw null from each creating one, and volatile makes the stored
    // reference visible to other threads.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to return a different component
   * manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  @CallSuper
  public Context getContext() {
    // After detach the base Context is null, so callers get null rather than the old wrapper,
    // unless the fix is disabled; then it goes on to initializeComponentContext and returns the
    // wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @CallSuper
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // Both onAttach overloads call inject(), and the flag keeps a second call from injecting
    // again.
    if (!injected) {
      injected = true;
      ((AbstractMapDialogFragment_GeneratedInjector) this.generatedComponent()).injectAbstractMapDialogFragment(UnsafeCasts.<AbstractMapDialogFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // Passes on the first attach, or on a reattach to the same activity the existing wrapper
    // points to; a different activity fails with the given message.
    Preconditions.checkState(
        wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
  @NonNull
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext with the wrapper gives inflated views a Context tied to this fragment's
    // component.
    return inflater.cloneInContext(
          FragmentComponentManager.createInflaterWrapper(inflater, this));
  }
}
