/*
 * Gives a POI cost dialog fragment its Hilt component and injects it once on attach. The first
 * attach wraps the host context for this fragment. inject then takes the component from the lazily
 * built FragmentComponentManager and calls injectEditPoiEvent with this fragment cast to
 * PoiCostDialogFragment. getContext, the layout inflater and the default ViewModel factory route
 * through the same manager helpers. The wrapper and both flags are fixed by the first attach.
 */
package com.sysazo.travel.ui.plan.detail.schedule.poi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;

import app.poi.di.EditPoiEventInjector;

import contexts.HiltContextUtil;
import viewmodel.ViewModelFactoryProvider;
import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base dialog fragment that sets up its dependency-injection component and injects itself on attach.
 */
public abstract class PoiComponentBase extends AppCompatDialogFragment implements GeneratedComponentManager {
    /**
     * Host context wrapped for this fragment on the first attach; kept for the fragment's
     * lifetime.
     */
    private ContextWrapper componentContext;

    /**
     * Set once with the wrapper; while the host context is null, getContext hands out the wrapper
     * only if this is true.
     */
    private boolean contextAvailable;

    /**
     * Volatile so the check outside the lock never sees a partly built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentLock = new Object();

    /**
     * Both attach overloads call inject, and repeated attaches are possible; this flag keeps
     * injection to one run.
     */
    private boolean injected = false;

    PoiComponentBase() {}

    /**
     * componentManager calls this hook at most once per instance; an override can supply another
     * manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        // Only the first call creates the wrapper and reads the flag; onAttach(Activity) relies on
        // that when it compares activities.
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
            // The second null check under the private lock means a thread that lost the race
            // reuses the first thread's manager.
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Returns null for a never-attached fragment while the flag is false; after an attach, it
     * returns the saved wrapper rather than the host context.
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
     * Lets ViewModelFactoryProvider build the default factory from this fragment and the
     * superclass's factory.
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
            // Set before injecting, so a failure is not retried later. The cast throws
            // ClassCastException for any subclass other than PoiCostDialogFragment.
            injected = true;
            ((EditPoiEventInjector) generatedComponent()).injectEditPoiEvent((PoiCostDialogFragment) ComponentCaster.cast(
                            this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Allows the first attach, with no wrapper yet, or a reattach to the same activity. A
        // different activity fails the state check with the message shown.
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
        // Same setup without the activity check; when both overloads run for a single attach, the
        // second pass is a no-op.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Returns a clone of the inflater over a fragment-wrapped context, so inflated views see
        // this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }
}
