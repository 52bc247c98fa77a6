/*
 * Gives a duration picker dialog fragment its Hilt component and injects it on attach. The first
 * attach wraps the host context for this fragment. inject then asks the lazily created
 * FragmentComponentManager for the component and calls injectPoiDetail with this fragment cast to
 * DurationPickerDialogFragment. getContext, onGetLayoutInflater and the default ViewModel factory
 * all go through the same manager helpers. Nothing here resets the wrapper or flags once the first
 * attach sets them.
 */
package com.sysazo.travel.ui.plan.detail.schedule.poi;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.poi.di.PoiDetailInjector;

import app.di.FragmentComponentManager;

import contexts.HiltContextUtil;
import viewmodel.ViewModelFactoryProvider;
import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base dialog fragment that sets up its dependency-injection component and injects itself on attach.
 */
public abstract class PoiListComponentBase extends AppCompatDialogFragment implements GeneratedComponentManager {
    /**
     * Created from the host context on the first attach; getContext returns it from then on.
     */
    private ContextWrapper componentContext;

    /**
     * Captured once with the wrapper; while the host context is null, it controls whether
     * getContext returns the wrapper or null.
     */
    private boolean contextAvailable;

    /**
     * Volatile, which the double-checked read in componentManager needs in order to see a complete
     * manager.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentLock = new Object();

    /**
     * Ensures injection runs once even when both onAttach overloads call inject or the fragment
     * attaches again.
     */
    private boolean injected = false;

    PoiListComponentBase() {}

    /**
     * Factory hook; componentManager calls it a single time, and subclasses may override it.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        // Guarded so the wrapper and the flag come from the first attach only and are never
        // rebuilt.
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
            // Locking on a private object plus the repeated null check keep two threads from both
            // creating managers.
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * A fragment that has never been attached, with the flag still false, gets null; once
     * attached, callers get the wrapper, not the plain host context.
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
     * Builds the default factory through ViewModelFactoryProvider from this fragment and the
     * superclass's default.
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
            // The flag goes up first, so an exception during injection is not followed by a retry.
            // The cast requires this to be a DurationPickerDialogFragment or it throws
            // ClassCastException.
            injected = true;
            ((PoiDetailInjector) generatedComponent()).injectPoiDetail((DurationPickerDialogFragment) ComponentCaster.cast(
                            this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Holds on the first attach or on reattaching to the same activity; another activity
        // throws, because the saved wrapper still refers to the old one.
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
        // Performs the setup without the activity check; a second overload run for the same attach
        // has no effect.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater works over a fragment-wrapped context, so views it inflates resolve
        // through this fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }
}
