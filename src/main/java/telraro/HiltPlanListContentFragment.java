/*
 * On attach, wraps the host context once through g_2.b, then injects the fragment a single time
 * through the component from a lazily created g_2 manager. getContext and the layout inflater hand
 * out that wrapped context, so later lookups see it. The default view-model factory goes through
 * ql.a_2.b. Control runs from onAttach to initializeComponentContext to inject, which reaches
 * componentManager and creates the manager on first use.
 */
package telraro;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.plan.top.PlanListPagerFragment;

import app.di.g_2;
import dagger.hilt.internal.GeneratedComponentManager;
import ul.e_2;

/**
 * A base class to inject plan list pager fragments.
 */
public abstract class HiltPlanListContentFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Built on first need from super.getContext() and reused after that, so repeated attaches keep
     * the same wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Result of nl.a_2.a on the base context, set together with componentContext; getContext uses
     * it to decide whether to return null.
     */
    private boolean contextReady;

    /**
     * Volatile so the unlocked read in componentManager sees a fully assigned instance created on
     * another thread.
     */
    private volatile g_2 componentManagerInstance = null;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads call inject; this flag limits injection to one pass per instance.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Runs only while the wrapper is null, so later calls keep the first wrapper and
        // contextReady value.
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            contextReady = nl.a_2.a(super.getContext());
        }
    }

    public final g_2 componentManager() {
        // The outer check skips the lock once the manager is set; the inner check stops two
        // threads from each creating one.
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
     * Overridable hook; componentManager calls it at most once per fragment.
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

        // The check holds on a first attach, when there is no wrapper yet, or when g_2.d of the
        // existing wrapper is this same activity; a different activity fails it with the message.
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

        // Same setup as the Activity overload but without the same-activity check.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with the context from g_2.c, so views inflated here receive that
        // context.
        return layoutInflater.cloneInContext(g_2.c(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null only when the base context is gone and contextReady is false. Otherwise it
        // builds the wrapper if needed and returns it in place of the host context.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the superclass factory to ql.a_2.b and returns its result.
        return ql.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The component is cast to PlanListContentInjector and given e_2.a(this) cast to
        // PlanListPagerFragment; a mismatched type throws ClassCastException.
        if (!injected) {
            injected = true;
            ((PlanListContentInjector) generatedComponent()).injectPlanListContent((PlanListPagerFragment) e_2.a(this));
        }
    }
}
