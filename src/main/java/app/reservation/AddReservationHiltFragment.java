/*
 * Abstract fragment base that creates a dependency component when first asked and injects the
 * concrete AddReservationFragment once it attaches. The attach callbacks build the wrapped context
 * and then inject. getContext, the layout inflater and the view-model factory all route through
 * helper calls. Two pieces of state are shared: the component manager, built lazily under a lock,
 * and the cached context with its flag, both set only once.
 */
package app.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.reservation.add.AddReservationFragment;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class AddReservationHiltFragment extends BaseFragment implements GeneratedComponentManager {

    /**
     * Manager of the Hilt component for this {@code Fragment}.
     */
    private volatile g_2 componentManager;

    /**
     * The Context created for the component.
     */
    private ContextWrapper componentContext;

    /**
     * When set, getContext() returns the component context even while the base context is null.
     */
    private boolean contextFlag;

    /**
     * Guards the creation of the component manager.
     */
    private final Object lock = new Object();

    /**
     * True after the first inject call, so the second onAttach path does not inject again.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Evaluated before the context is created. A first attach passes because componentContext
        // is null. A repeat attach passes only when g_2.d of the stored context is the given
        // activity.
        Preconditions.d(
                wrappedContext == null
                        || g_2.d(wrappedContext) == activity,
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

    /**
     * The casts require the component to implement AddReservationComponent and e_2.a(this) to be
     * an AddReservationFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AddReservationComponent) generatedComponent()).inject((AddReservationFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached and no flag set: behave like a plain fragment.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        // Here the fragment is attached or contextFlag is set, so the context may be built now if
        // attach has not already built it.
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Calls super.getContext() because this class's getContext calls back into this method; using
     * it here would recurse while componentContext is null.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    g_2.b(super.getContext(), /* fragment= */  this);
            contextFlag = nl.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * After the volatile field is set, callers skip the lock. The inner recheck means racing
     * threads still create only one manager.
     */
    public final g_2 componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The returned inflater is a clone bound to the context from g_2.c, not the superclass
        // inflater itself.
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(
                g_2.c(result, /* fragment= */ this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory rather than replacing it.
        return ql.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }
}
