/*
 * Gives a plan-selection dialog fragment its Hilt component and injects it on attach. The first
 * onAttach wraps the host context for this fragment. inject then takes the component from the
 * lazily created FragmentComponentManager and passes it this fragment, cast to
 * SelectPlanDialogFragment. getContext, onGetLayoutInflater and the default ViewModel factory
 * route through the same manager helpers, so everything this fragment resolves reaches the same
 * component. Each piece of state is written once and not cleared here.
 */
package com.sysazo.travel.ui.plan;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;

import app.plan.SelectPlanInjector;

import contexts.HiltContextUtil;
import viewmodel.ViewModelFactoryProvider;
import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base dialog fragment that sets up its dependency-injection component and injects itself on attach.
 */
public abstract class PlanComponentBase extends AppCompatDialogFragment implements GeneratedComponentManager {
    /**
     * Created on the first attach from the host context; later calls reuse it.
     */
    private ContextWrapper componentContext;

    /**
     * Set together with the wrapper; while the host context is null, getContext returns the
     * wrapper only if this is true.
     */
    private boolean contextAvailable;

    /**
     * Volatile so the double-checked read outside the lock cannot see a half-built manager.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentLock = new Object();

    /**
     * Lets inject run its body a single time even though both attach overloads call it.
     */
    private boolean injected = false;

    PlanComponentBase() {}

    /**
     * componentManager calls this hook at most once; subclasses may override it to supply their
     * own manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        // Guarded by the null check, so the wrapper and the flag are captured from the first
        // attach only.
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
            // Locks a private object rather than this. The repeated null check inside prevents a
            // second manager when two threads race.
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Returns null before any attach unless the flag was set. Otherwise it initializes if needed
     * and returns the fragment wrapper in place of the plain host context.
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
     * Combines this fragment with the superclass's default factory through
     * ViewModelFactoryProvider; ViewModels requested without an explicit factory are built by the
     * result.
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
            // The flag is set first, so a throwing injection is not repeated. The cast throws
            // ClassCastException for any subclass other than SelectPlanDialogFragment.
            injected = true;
            ((SelectPlanInjector) generatedComponent()).inject((SelectPlanDialogFragment) ComponentCaster.cast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Passes when no wrapper exists yet or when the wrapper's activity is the one now
        // attaching. Reattaching to another activity throws, because the old wrapper would remain.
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
        // Same steps as the Activity overload minus the check; when both run for one attach, the
        // second pass is a no-op.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned into a context wrapped for this fragment, so inflated views
        // resolve dependencies through its component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
    }
}
