/*
 * Sets up dependency injection and a wrapped context for a fragment injected as
 * CreatePlanFragment. Either onAttach overload first makes initializeComponentContext wrap the
 * host context once, then inject() fetches generatedComponent() from the FragmentComponentHolder,
 * which componentManager() builds on first call. It casts that component to
 * CreatePlanFragmentInjector and injects this fragment a single time. getContext,
 * onGetLayoutInflater and the default ViewModel factory all go through the wrapper or
 * ViewModelFactoryProvider instead of the plain host objects.
 */
package app.plan.create;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;

import app.di.FragmentComponentHolder;

import contexts.HiltContextUtil;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import components.Preconditions;

import viewmodel.ViewModelFactoryProvider;

import com.sysazo.travel.ui.plan.create.CreatePlanFragment;

public abstract class BaseCreatePlanFragment extends BaseFragment implements GeneratedComponentManager {
    /**
     * Created on demand by componentManager(). It is volatile so the unlocked null check reads a
     * fully built holder.
     */
    private volatile FragmentComponentHolder componentManagerInstance;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean hasWrappedContext;
    private boolean injected = false;

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentHolder.createContextWrapper(super.getContext(), this);
            hasWrappedContext = HiltContextUtil.shouldKeepContext(super.getContext());
        }
    }

    public final FragmentComponentHolder componentManager() {
        // The first check avoids locking once the holder exists. The second, under componentLock,
        // keeps two racing threads from each building one.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected FragmentComponentHolder createComponentManager() {
        return new FragmentComponentHolder(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Example: with no host and hasWrappedContext false, this returns null. Once attached, the
        // first call creates the wrapper and every later call returns it.
        if (super.getContext() == null && !hasWrappedContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set ahead of the injection call, so a repeated onAttach in one attach leaves
            // injected fields untouched.
            injected = true;
            CreatePlanFragmentInjector injector = (CreatePlanFragmentInjector) generatedComponent();
            injector.injectCreatePlanFragment((CreatePlanFragment) ComponentCaster.cast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = this.contextWrapper;
        // The first attach passes because no wrapper exists yet. A later attach passes only if the
        // wrapper's activity is the same instance.
        Preconditions.verify(wrappedContext == null || FragmentComponentHolder.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        return layoutInflater.cloneInContext(FragmentComponentHolder.createInflaterWrapper(layoutInflater, this));
    }
}
