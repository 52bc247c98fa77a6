/*
 * Gives a date-time picker dialog fragment its Hilt component and injects it once on attach. The
 * first attach wraps the host context for this fragment. inject then asks the lazily built
 * FragmentComponentManager for the component and calls injectChangeSpotOrderAlt with this fragment
 * cast to DateTimePickerDialogFragment. getContext, the layout inflater and the default ViewModel
 * factory pass through the same manager helpers. The wrapper, availability flag and injected flag
 * are all fixed after the first attach.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.plan.changedate.ChangeSpotOrderInjectorAlt;

import app.di.FragmentComponentManager;

import contexts.HiltContextUtil;
import viewmodel.ViewModelFactoryProvider;
import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base dialog fragment that sets up its dependency-injection component and injects itself on attach.
 */
public abstract class ScheduleEditComponentBase extends AppCompatDialogFragment implements GeneratedComponentManager {
    /**
     * Fragment-scoped wrapper of the host context, made on the first attach and never replaced.
     */
    private ContextWrapper componentContext;

    /**
     * Captured once with the wrapper; while the host context is null, it decides whether
     * getContext returns the wrapper or null.
     */
    private boolean contextAvailable;

    /**
     * Volatile so the unlocked first check in componentManager sees only a fully constructed
     * manager.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentLock = new Object();

    /**
     * Makes repeated inject calls from either onAttach overload, or from a later reattach, do
     * nothing after the first.
     */
    private boolean injected = false;

    ScheduleEditComponentBase() {}

    /**
     * Hook called at most once by componentManager; an override can change which manager backs
     * this fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        // Only the first call builds; the check in onAttach(Activity) relies on the wrapper
        // staying tied to its first activity.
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
            // Inside the lock the null check runs again, so if two threads both saw null, only one
            // creates the manager.
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Example: on a fresh fragment, the host context is null and the flag is false, so this
     * returns null. Once attached, it returns the wrapper rather than the host context.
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
     * Passes this fragment and the superclass's default factory to ViewModelFactoryProvider and
     * returns its factory for ViewModels requested without one.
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
            // Setting the flag before injecting means a failed injection is not retried. The cast
            // throws ClassCastException unless this is a DateTimePickerDialogFragment.
            injected = true;
            ((ChangeSpotOrderInjectorAlt) generatedComponent()).injectChangeSpotOrderAlt((DateTimePickerDialogFragment) ComponentCaster.cast(
                            this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Accepts a first attach, when there is no wrapper, or a reattach to the same activity;
        // any other activity fails the state check with the message given.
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
        // No activity check here; if both overloads run for the same attach, this pass changes
        // nothing.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater over a fragment-wrapped context so inflated views find this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater,/* fragment= */ this));
    }
}
