/*
 * Connects a map-screen fragment to Hilt injection. On attach it wraps the base context in a
 * component-aware ContextWrapper and calls inject(), which hands the concrete fragment to
 * CollectionDetailComponent.injectFragment. The Activity overload first checks that a re-attach
 * targets the same activity. generatedComponent() goes through a component manager that is created
 * lazily under a lock. The cached wrapper is what getContext() returns and what the cloned layout
 * inflater is bound to.
 */
package app.collection.detail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.collection.detail.CollectionDetailFragment;

import app.map.MapScreenFragment;

import app.di.FragmentComponentManager;

import contexts.HiltContextUtil;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactoryProvider;

public abstract class CollectionDetailHiltFragment extends MapScreenFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManagerInstance;
    private final Object componentManagerLock = new Object();
    /**
     * Records whether the base context was already a Hilt context; when true, getContext() keeps
     * returning the cached wrapper even after the base context becomes null.
     */
    private boolean hasParentContext;
    /**
     * Set before the component call, so that both onAttach overloads, which each call inject(),
     * inject at most once per instance.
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
            // Double-checked locking: volatile lets the unlocked read see a fully built manager,
            // and the second null test stops two racing threads from each creating one.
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
        // Null only while there is no base context and no Hilt parent was recorded; otherwise the
        // wrapper is built on first need and reused.
        if (super.getContext() == null && !this.hasParentContext) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!this.injected) {
            this.injected = true;
            ((CollectionDetailComponent) generatedComponent()).injectFragment((CollectionDetailFragment) ComponentCaster.cast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        boolean contextMatches = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Runs before initializeComponentContext, so it compares the wrapper kept from an earlier
        // attach with the new activity; a mismatch makes checkState fail rather than reuse a
        // context tied to the old activity.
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
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(onGetLayoutInflater, this));
    }
}
