/*
 * Base dialog fragment that creates its component manager lazily, returns a wrapped context and
 * inflater, and injects the concrete SelectWhereToSaveDialogFragment on attach. On attach it
 * builds the context wrapper first and then injects. getContext returns that wrapper rather than
 * the host context. The manager is built once under a lock and is shared by generatedComponent and
 * inject.
 */
package com.sysazo.travel.ui.spot.save;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.g_2;

import spot.SelectWhereToSaveComponent;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class HiltBaseFragment extends AppCompatDialogFragment implements GeneratedComponentManager {
  /**
   * Built on the first attach or getContext call and reused after that, because
   * initializeComponentContext only acts while it is null.
   */
  private ContextWrapper contextWrapper;
  private boolean contextAvailable;
  /**
   * Declared volatile so that the double-checked lock in componentManager publishes a fully built
   * instance to other threads.
   */
  private volatile g_2 componentManager;
  private final Object componentManagerLock = new Object();
  private boolean injected = false;

  HiltBaseFragment() {
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      contextAvailable = nl.a_2.a(super.getContext());
    }
  }

  /**
   * Double-checked locking: the outer read skips the lock once the manager is set, and the inner
   * check stops two racing threads from each creating one.
   */
  public final g_2 componentManager() {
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
   * Subclasses may override this to supply another manager; componentManager calls it at most once
   * per instance.
   */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Returns null while the fragment has no host context, unless contextAvailable was recorded as
    // true earlier.
    if (super.getContext() == null && !contextAvailable) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * The injected flag turns every attach after the first into a no-op, so members are injected
   * once per instance.
   */
  protected void inject() {
    if (!injected) {
      injected = true;
      SelectWhereToSaveComponent component= (SelectWhereToSaveComponent) generatedComponent();
      // Throws ClassCastException if this instance is not a SelectWhereToSaveDialogFragment.
      SelectWhereToSaveDialogFragment uncheckedFragment = ((SelectWhereToSaveDialogFragment) e_2.a(this));
      component.inject(uncheckedFragment);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Fails when a wrapper already exists for a different activity, which would mean the fragment
    // was re-attached elsewhere.
    Preconditions.d(wrappedActivity == null || g_2.d(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    // The inflater is cloned with the context from g_2.c, so views this fragment inflates use that
    // context.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
