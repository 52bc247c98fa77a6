/*
 * Hands out one lazily built component manager per fragment and uses its generated component to
 * inject the fragment when it attaches. Either onAttach overload sets up the context wrapper
 * before injecting, so getContext and the layout inflater return values built from that same
 * wrapper. The injected flag limits injection to one run per instance, even when both overloads
 * run.
 */
package com.sysazo.travel.ui.plan.member;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

import com.sysazo.travel.ui.BaseFragment;

/**
 * Base class for the generated fragment: wraps the fragment's context for the component and
 * injects the fragment once it is attached.
 */
public abstract class HiltMemberListFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check in componentManager never sees a half-built manager.
     */
    private volatile g_2 componentManager;

    private final Object componentLock = new Object();

    private ContextWrapper contextWrapper;

    private boolean parentContextAvailable;

    private boolean injected = false;

    /**
     * Double-checked locking: the outer check skips the lock once set, and the inner check stops
     * two threads from each creating a manager.
     */
    public final g_2 componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Called at most once, under componentLock; subclasses may override it.
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper; later calls keep it even if the base context
        // changes.
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            parentContextAvailable = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Null is returned only when there is no base context and the first setup recorded false;
        // otherwise setup is forced.
        if (super.getContext() == null && !parentContextAvailable) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Passes when no wrapper exists yet or g_2.d of the wrapper is this activity.
        Preconditions.d(contextWrapper == null
                || g_2.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! "
                + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    /**
     * Injects this fragment through the generated component, only once.
     */
    protected void inject() {
        // Set before the call, so the second onAttach overload finds it true and skips injection.
        if (!injected) {
            injected = true;
            ((MemberListInjector) generatedComponent()).inject((MemberListFragment) e_2.a(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        final LayoutInflater superLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get the context from g_2.c instead of the one the plain
        // inflater holds.
        return superLayoutInflater.cloneInContext(
            g_2.c(superLayoutInflater, this));
    }
}
