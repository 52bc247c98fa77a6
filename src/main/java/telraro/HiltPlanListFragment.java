/*
 * On attach, wraps the host context once through g_2.b, then injects the fragment one time through
 * the component from a lazily created g_2 manager. getContext and the layout inflater return that
 * wrapped context, so lookups made later see it. The default view-model factory is passed through
 * ql.a_2.b. Control goes from onAttach to initializeComponentContext to inject, which reaches
 * componentManager and creates the manager when first needed.
 */
package telraro;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.plan.top.PlanListFragment;

import app.di.g_2;
import dagger.hilt.internal.GeneratedComponentManager;
import ul.e_2;

/**
 * A base class to inject plan list fragments.
 */
public abstract class HiltPlanListFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Created on first need from super.getContext() and then reused, so repeated attaches share
     * one wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Result of nl.a_2.a on the base context; getContext returns null only when this is false and
     * the base context is gone.
     */
    private boolean contextReady;

    /**
     * Volatile so the unlocked read in componentManager sees an instance fully assigned by another
     * thread.
     */
    private volatile g_2 componentManagerInstance = null;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads call inject; this flag keeps injection to one pass.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Only the first call builds the wrapper; later calls leave componentContext and
        // contextReady unchanged.
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            contextReady = nl.a_2.a(super.getContext());
        }
    }

    public final g_2 componentManager() {
        // Double-checked locking: the lock is taken only while the manager is unset, and the inner
        // check prevents a second creation.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Overridable hook that componentManager calls at most once per fragment.
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The check holds when no wrapper exists yet or when g_2.d of the wrapper is this same
        // activity; attaching to another activity fails it.
        ul.Preconditions.d(
                componentContext == null
                        || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");

        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Same setup as the Activity overload, without the same-activity check.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with the context from g_2.c, so views inflated through it get that
        // context.
        return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Null only when the base context is gone and contextReady is false; otherwise it returns
        // the wrapper, building it if needed.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the superclass factory to ql.a_2.b.
        return ql.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Casts the component to PlanListFragmentInjector and hands it e_2.a(this) as a
        // PlanListFragment; a mismatched type throws ClassCastException.
        if (!injected) {
            injected = true;
            ((PlanListFragmentInjector) generatedComponent()).injectPlanListFragment((PlanListFragment) e_2.a(this));
        }
    }
}
