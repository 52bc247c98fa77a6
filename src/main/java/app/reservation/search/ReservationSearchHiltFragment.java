/*
 * Connects a reservation-search screen built on BaseFragment to Hilt injection. Attaching wraps
 * the base context in a ContextWrapper and runs inject(), which hands the fragment to
 * ReservationSearchComponent.injectFragment at most once. The Activity overload first refuses a
 * re-attach to another activity. A component manager created lazily under a lock backs
 * generatedComponent(), and the cached wrapper backs getContext() and the cloned layout inflater.
 */
package app.reservation.search;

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

public abstract class ReservationSearchHiltFragment extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private volatile FragmentComponentManager componentManagerInstance;
    /**
     * Captured when the wrapper is first built; if the base context was a Hilt context,
     * getContext() keeps serving the wrapper once the base context is null.
     */
    private boolean hasParentContext;
    private final Object componentManagerLock = new Object();
    /**
     * The flag is set before the component call, so the second of the two onAttach paths skips
     * injection.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasParentContext = HiltContextUtil.isHiltContext(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (this.componentManagerInstance == null) {
            // Double-checked locking: volatile publishes the finished manager to the unlocked
            // read, and the inner null test prevents a second creation.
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
        // Null only when no base context exists and no Hilt parent was recorded; otherwise the
        // wrapper is built once and reused.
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
            ((ReservationSearchComponent) generatedComponent()).injectFragment((ReservationSearchFragment) ComponentCaster.cast(this));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Activity activity) {
        boolean contextMatches = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Compares the wrapper kept from a previous attach with the new activity before it is
        // reused; a different activity makes checkState fail.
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
        // The inflater is rebound to a wrapper around this fragment, so inflated views reach its
        // component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(onGetLayoutInflater, this));
    }
}
