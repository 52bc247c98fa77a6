/*
 * Base class that gives GallaNoListForPlanFragment its dependency-injection setup. On attach it
 * builds a ContextWrapper from the host context through FragmentComponentManager, then injects the
 * fragment's members once through GallaNoListComponent. That component comes from a component
 * manager that is created lazily and cached. getContext, the layout inflater and the default
 * view-model factory all go through this wrapper or manager, so the fragment and its views resolve
 * against the same component. Each attach path builds the wrapper before injecting.
 */
package collection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection.GallaNoListForPlanFragment;

import contexts.HiltContextUtil;

import viewmodel.ViewModelFactoryProvider;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableGallaNoListFragment extends BaseFragment implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Volatile so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    private volatile FragmentComponentManager componentManagerCache;
    /**
     * Recorded when the wrapper is built; lets getContext keep returning the wrapper after the
     * host context becomes null.
     */
    private boolean parentContextReady;
    /**
     * Both onAttach overloads call inject, and one attach can reach both, so this flag limits
     * injection to a single run.
     */
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Without a host context, hand out nothing unless the flag allows the wrapper.
        if (super.getContext() == null && !parentContextReady) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.provide(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // A second attach to an activity other than the one behind the existing wrapper fails
        // here, instead of reusing a stale wrapper.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Built only once; later calls keep the first wrapper and flag.
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextReady = HiltContextUtil.isParentReady(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * The default body expects this fragment to be a GallaNoListFragment and the component
     * to be a GallaNoListComponent.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((GallaNoListComponent) generatedComponent())
                    .inject((GallaNoListForPlanFragment) ComponentCaster.cast(this));
        }
    }
}
