/*
 * Adds one-time member injection to a general base fragment, the same way the map variant does it,
 * but through an ActivityInjector that takes a SpotListFragment. onAttach runs setup in order: the
 * context wrapper is made first, then the members are injected. getContext and onGetLayoutInflater
 * hand out injection-aware wrappers in place of the plain host objects. The component manager is
 * created lazily under a lock.
 */
package app.favorite.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;

import contexts.HiltContextUtil;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import app.di.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltBaseFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Read without the lock on the fast path, so it is volatile to make the built manager visible
     * to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject. It stays true for the life of the object, so injection happens at most once.
     */
    private boolean injected = false;
    private ContextWrapper contextWrapper;
    private boolean hasGeneratedContext;

    /**
     * The wrapper and flag are fixed on first use. A null wrapper is the only sign that setup has
     * not run yet.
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
        // The null check is repeated inside the lock so only one manager is ever stored.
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
        // With no host context and the flag unset, callers get null instead of a wrapper.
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
        // A retained fragment re-attached to a different activity fails here, because the wrapper
        // still points at the old one.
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
        return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    /** Injects the member variables once. */
    protected void inject() {
        // Needs a component that implements ActivityInjector and a SpotListFragment subclass.
        // Anything else makes a cast throw.
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).injectActivity((SpotListFragment) ComponentCaster.cast(this));
        }
    }
}
