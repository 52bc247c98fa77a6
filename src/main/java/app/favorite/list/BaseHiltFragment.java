/*
 * Gives a map screen fragment dependency injection: it builds a component manager, wraps the
 * context and the layout inflater, and injects members once. Attaching drives it. Each onAttach
 * first creates the context wrapper and then calls inject, which asks the component for a
 * FragmentInjector and passes this fragment in as a SpotSearchFragment. getContext returns the
 * wrapper rather than the raw host context. Its view models come from a factory built on top of
 * the default one.
 */
package app.favorite.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.map.MapScreenFragment;

import contexts.HiltContextUtil;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.di.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseHiltFragment extends MapScreenFragment implements GeneratedComponentManager {

    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before the injector call, so a second onAttach does not inject twice.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    /**
     * Set once together with the wrapper, from a check on the host context. getContext reads it.
     */
    private boolean hasGeneratedContext;

    /**
     * Runs its body only once. Later calls keep the first wrapper, which is built around the
     * context the fragment first had.
     */
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasGeneratedContext = HiltContextUtil.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unsynchronized read skips the lock after creation, and the
        // second read stops two threads from each making a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the component manager. This method can be overridden to change how the manager is retrieved or instantiated. */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach both are unset, so this returns null rather than a wrapper around a
        // missing context.
        if (super.getContext() == null && !hasGeneratedContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // Re-attaching is allowed only to the activity behind the existing wrapper. Any other
        // activity fails this state check.
        Preconditions.checkState(wrapper == null ||
                        FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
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
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The clone makes views inflated in this fragment get the injection-aware inflater
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    /** Injects the member variables once. */
    protected void inject() {
        // Both casts are hard preconditions: the component must implement FragmentInjector and
        // this object must be a SpotSearchFragment, or a ClassCastException is thrown.
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((SpotSearchFragment) ComponentCaster.cast(this));
        }
    }
}
