/*
 * Base class of PlanDetailFragment that ties Hilt injection to the fragment lifecycle. On attach
 * it wraps the parent context and then injects the fragment once, using the component from a
 * lazily built FragmentComponentManager. getContext, the layout inflater and the default ViewModel
 * factory all go through that wrapper or that manager.
 */
package app.addeventmenu;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;

import com.sysazo.travel.ui.BaseFragment;

import dagger.hilt.internal.Preconditions;
import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;

import contexts.HiltContextUtil;

import viewmodel.ViewModelFactoryProvider;

/**
 * Internal base class that handles Hilt Fragment injection.
 */
public abstract class HiltPlanDetailFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Built once from the parent's context and returned by getContext after that; a later
     * onAttach(Activity) checks its activity against the one this wrapper leads to.
     */
    private ContextWrapper componentContext;

    /** Whether a context may be returned even though the parent has none yet. */
    private boolean contextReady;

    /** A lazily-instantiated holder for the Hilt component. */
    private volatile FragmentComponentManager generatedManager;

    /** A lock for lazy instantiation of generatedManager. */
    private final Object componentLock = new Object();

    /**
     * Set before the component call, so the injection runs at most once per instance even though
     * both onAttach overloads call inject.
     */
    private boolean injected = false;

    /**
     * Double-checked locking: the volatile read skips the lock once the manager exists, and the
     * second check under the lock stops two threads from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (generatedManager == null) {
            synchronized (componentLock) {
                if (generatedManager == null) {
                    generatedManager = createComponentManager();
                }
            }
        }
        return generatedManager;
    }

    /**
     * Returns a new component manager to inject this fragment. Subclasses can override to provide
     * their own component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = HiltContextUtil.isFragmentContext(super.getContext());
        }
    }

    /**
     * Returns null only while the parent has no context and contextReady is false; otherwise it
     * builds the wrapper on demand, which can happen before onAttach.
     */
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The first attach always passes because componentContext is still null; a later attach
        // passes only if the wrapper leads to the same activity.
        Preconditions.checkArgument(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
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
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters obtained from this fragment are clones built over a wrapper of the parent's
        // inflater.
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createInflaterWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The returned factory comes from ViewModelFactoryProvider, which is given this fragment
        // and the parent's default factory.
        return ViewModelFactoryProvider.provideFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The cast fails at runtime unless this instance is a PlanDetailFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((PlanDetailFragmentComponent) generatedComponent())
                    .injectPlanDetail((PlanDetailFragment) ComponentCaster.cast(this));
        }
    }
}
