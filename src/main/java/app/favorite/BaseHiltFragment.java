/*
 * Base fragment that wires dependency injection: it wraps its context in a FragmentContextWrapper,
 * lazily creates a FragmentComponentManager, and injects itself once on attach. Either onAttach
 * overload builds the wrapper from the host context and then calls inject, which casts the
 * fragment component to FragmentInjector and passes this fragment as a
 * FavoriteDeletePagerFragment. getContext returns the wrapper instead of the raw host context, and
 * onGetLayoutInflater clones the inflater into a wrapper so inflated views see it too. ViewModel
 * factories come from ViewModelFactoryProvider wrapping the default factory.
 */
package app.favorite;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import contexts.HiltContextUtil;

import viewmodel.ViewModelFactoryProvider;

public abstract class BaseHiltFragment extends com.sysazo.travel.ui.BaseFragment implements GeneratedComponentManager {

    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentLock = new Object();
    /**
     * Set only in initializeComponentContext right after componentContext, so when true the
     * wrapper already exists.
     */
    private boolean contextReady;
    private boolean injected = false;

    /**
     * Only the first call does work; later calls keep the first wrapper even if the host context
     * changes.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = HiltContextUtil.isReady(super.getContext());
        }
    }

    /**
     * Double-checked locking on componentLock; createComponentManager can be overridden to supply
     * a different manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized(componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }

        return componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Before attach both checks fail and null is returned, as for a plain fragment; once
        // contextReady is true the stored wrapper is returned even if the host context is gone.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The flag makes the two onAttach paths, and repeated attaches, inject only once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FragmentInjector) generatedComponent()).injectFragment((FavoriteDeletePagerFragment) ComponentCaster.cast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper contextWrapper = this.componentContext;
        // A wrapper from an earlier attach must resolve, via findActivity, to this same activity;
        // reattaching to another activity fails with IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.initializeComponentContext();
        this.inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning into a FragmentContextWrapper built from the super inflater gives views inflated
        // for this fragment the component-aware context.
        return superInflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(superInflater, this));
    }
}
