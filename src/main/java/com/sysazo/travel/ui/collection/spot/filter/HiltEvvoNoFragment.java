/*
 * Gives a dialog fragment its dependencies from a fragment-level component. Either onAttach
 * overload first builds a wrapped context once, then injects once. Injection goes through the
 * component of a manager that componentManager creates lazily under a lock. Afterwards getContext
 * and onGetLayoutInflater hand out the wrapped context instead of the host's, and default view
 * model creation runs through Hilt's fragment factory.
 */
package com.sysazo.travel.ui.collection.spot.filter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import app.di.FragmentComponentManager;

import app.evvono.GallaNoFilterDialogComponent;

import ul.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * inject() casts this to GallaNoFilterDialogFragment, so every concrete subclass must be
 * that type.
 */
public abstract class HiltEvvoNoFragment extends AppCompatDialogFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    /**
     * Set from FragmentGetContextFix.isFragmentGetContextFixDisabled when the wrapper is made.
     * While true, getContext keeps returning the wrapper after the host context is gone.
     */
    private boolean contextReady;
    /**
     * Volatile so that a thread reading a non-null value also sees a fully built manager, which
     * the unlocked first check in componentManager depends on.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    HiltEvvoNoFragment() {
    }

    /**
     * Only the first call does work, so the wrapper and the flag are fixed then. It reads
     * super.getContext() to reach the host context without going through this class's override.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                // Re-checked inside the lock so that two threads that both saw null do not each
                // create a manager.
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        // super.onAttach(Context) in androidx Fragment also calls onAttach(Activity) when the host
        // is an activity, so one attach reaches this twice. The flag, set before the component
        // call, limits injection to one run, and a run that throws is not retried.
        if (!this.injected) {
            this.injected = true;
            ((GallaNoFilterDialogComponent) generatedComponent()).injectGallaNoFilterDialogFragment((GallaNoFilterDialogFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only with no host context and contextReady false. In every other case it
        // builds the wrapper if needed and returns it.
        if (super.getContext() == null && !this.contextReady) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Runs before initializeComponentContext, so it compares against a wrapper from an earlier
        // attach. A first attach passes because the field is null, a reattach to the same activity
        // passes, and another activity does not.
        Preconditions.d(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the clone get the context from createInflaterWrapper instead of
        // the plain host one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(onGetLayoutInflater, this));
    }
}
