/*
 * Base DialogFragment that wraps its context, lazily builds a component manager and injects itself
 * once it is attached. componentManager uses double-checked locking on a volatile field, so
 * createComponentManager, which subclasses may override, runs at most once per instance. Both
 * onAttach overloads wrap the context first and then call inject, which is guarded by a flag.
 */
package com.sysazo.travel.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import nl.a_2;

import ul.e_2;

public abstract class ComponentFragment extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManager {

    private ContextWrapper componentContext;

    private boolean contextInitialized;

    /**
     * Volatile so that the unlocked first read in componentManager sees a fully built instance.
     */
    private volatile rl.g_2 componentManagerInstance;
    private final Object componentManagerLock = new Object();

    /**
     * Keeps repeated attaches from injecting a second time.
     */
    private boolean injected = false;

    ComponentFragment() {
    }

    private void initializeComponentContext() {
        // The null check makes repeated calls no-ops, so getContext and both onAttach overloads
        // can all call this.
        if (componentContext == null) {
            componentContext = rl.g_2.b(super.getContext(), this);
            contextInitialized = a_2.a(super.getContext());
        }
    }

    public final rl.g_2 componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentManagerLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected rl.g_2 createComponentManager() {
        return new rl.g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Null only when there is no base context and a_2.a returned false at wrapping time;
        // otherwise the existing or newly made wrapper is returned.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).inject((OpeningDialogFragment) e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        ContextWrapper contextWrapper = componentContext;
        // z is false only when a wrapper already exists and rl.g_2.d of it is a different
        // activity.
        if (contextWrapper != null && rl.g_2.d(contextWrapper) != activity) {
            z = false;
        }
        ul.Preconditions.d(
                z,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");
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
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the context from rl.g_2.c, not the base one.
        return layoutInflater.cloneInContext(rl.g_2.c(layoutInflater, this));
    }
}
