/*
 * Gives a collection-selection dialog, built on the plain DialogFragment rather than the AppCompat
 * one, its Hilt component and injects it on attach. The first attach wraps the host context for
 * this fragment. inject then takes the component from the lazily created FragmentComponentManager
 * and passes it this fragment, cast to SelectCollectionDialog. getContext, the inflater and the
 * default ViewModel factory all use the same manager helpers. The state set on first attach is
 * never cleared.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;

import collection.SelectCollectionComponent;

import contexts.HiltContextUtil;
import viewmodel.ViewModelFactoryProvider;
import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base fragment that sets up its dependency-injection component and injects itself on attach.
 */
public abstract class FromCollectionComponentBase extends DialogFragment implements GeneratedComponentManager {
    /**
     * Made from the host context on the first attach; every later getContext call returns this
     * same object.
     */
    private ContextWrapper componentContext;

    /**
     * Set once alongside the wrapper; while the host context is null, getContext returns the
     * wrapper only if this is true.
     */
    private boolean contextAvailable;

    /**
     * Volatile so a non-null read outside the lock also sees a completely constructed manager.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentLock = new Object();

    /**
     * Makes injection happen once per instance across both attach overloads and any later
     * reattach.
     */
    private boolean injected = false;

    FromCollectionComponentBase() {}

    /**
     * Called no more than once, from componentManager; subclasses may override it.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        // The null check limits wrapper creation and flag capture to the first call.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            contextAvailable = HiltContextUtil.isContextAvailable(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            // Locking on a private object with a second null check stops racing threads from
            // building two managers.
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Returns null before an attach while the flag is false; otherwise it ensures the wrapper
     * exists and returns it in place of the raw host context.
     */
    @Override
    public Context getContext() {
        // Without an attached context, only hand out the wrapper when the flag allows it.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Hands this fragment and the superclass's default factory to ViewModelFactoryProvider; its
     * factory serves ViewModel requests that give no factory of their own.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.createFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this fragment's dependencies once.
     */
    protected void inject() {
        if (!injected) {
            // Because the flag is set first, an exception during injection leaves it set and
            // injection is not retried. The cast fails unless this is a SelectCollectionDialog.
            injected = true;
            ((SelectCollectionComponent) generatedComponent()).inject((SelectCollectionDialog) ComponentCaster.cast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Succeeds on the first attach or when the existing wrapper belongs to the same activity;
        // attaching to a different activity throws, since the wrapper cannot follow it.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Repeats the setup without the activity check; if the other overload already ran for this
        // attach, both calls do nothing.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a fragment-wrapped context, so views it inflates resolve
        // through this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }
}
