/*
 * Fills in dependencies once on attach. It passes e_2.a(this) to
 * SpotFragmentInjector.injectSpotFragment, which accepts a FavoriteDeleteSpotListFragment, using
 * the component of a g_2 created on first use. Before injecting, it checks that any existing
 * wrapper belongs to the same Activity and builds the context wrapper once. getContext then
 * returns that wrapper, inflation is bound to a context from g_2, and ViewModels use the factory
 * from ql.a_2.b.
 */
package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

/**
 * Hilt base class of SpotFragment
 */
public abstract class HiltSpotFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Written once under componentLock and read without the lock afterwards; volatile makes that
     * read see a finished object.
     */
    private volatile g_2 cachedComponentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean contextReady;
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final g_2 componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = this.createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Assigned first, so the null test guarding this block fails on every later call.
            contextWrapper = g_2.b(super.getContext(), this);
            contextReady = nl.a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Identity check against the Activity behind the wrapper from an earlier attach; on the
        // very first attach there is nothing to compare.
        Preconditions.d(
                contextWrapper == null || g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Both overloads call these two steps in this order, so the wrapper exists before
        // injection reads the component.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                g_2.c(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Without a base context, null is returned unless the flag is set
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initializeComponentContext();
            // Builds the wrapper on first need, so a call before onAttach with a non-null host
            // context still gets the wrapper.
            return contextWrapper;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ql.a_2.b(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The cast needs the generated component to implement SpotFragmentInjector, or
            // ClassCastException is thrown here.
            injected = true;
            ((SpotFragmentInjector) this.generatedComponent()).injectSpotFragment(
                    e_2.a(this)
            );

        }
    }
}
