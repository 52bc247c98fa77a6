/*
 * Connects a favorite-list screen built on BaseFragment to Hilt injection. On attach it builds a
 * ContextWrapper over its base context and calls inject() once, passing itself to
 * FavoriteListComponent.injectFragment. The Activity overload first rejects a re-attach to a
 * different activity. generatedComponent() uses a component manager created lazily under a lock.
 * getContext() and the cloned layout inflater both use the cached wrapper.
 */
package app.favorite.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;

import app.di.FragmentComponentManager;

import contexts.HiltContextUtil;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactoryProvider;

public abstract class FavoriteListHiltFragment extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * True when the base context was itself a Hilt context; it lets getContext() return the cached
     * wrapper after the base context turns null.
     */
    private boolean hasParentContext;
    /**
     * Guards inject() so that the two attach callbacks, which both call it, inject only once.
     */
    private boolean injected;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = HiltContextUtil.isHiltContext(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            // The volatile field plus the second null check ensure that only one manager is
            // created, even when threads race here.
            synchronized (this.componentManagerLock) {
                if (this.componentManagerInstance == null) {
                    this.componentManagerInstance = createComponentManager();
                }
            }
        }
        return this.componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override // components.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // Returns null only before any base context is found and with no Hilt parent recorded;
        // otherwise the wrapper is created once and reused.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // com.sysazo.travel.ui.BaseFragment, androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((FavoriteListComponent) generatedComponent()).injectFragment((FavoriteListFragment) ComponentCaster.cast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        boolean contextMatches = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Runs before initializeComponentContext, so a wrapper left by an earlier attach is
        // compared against the new activity; if they differ, checkState fails instead of keeping
        // the old context.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            contextMatches = false;
        }
        Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning onto the wrapper lets views inflated by this fragment reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(onGetLayoutInflater, this));
    }
}
