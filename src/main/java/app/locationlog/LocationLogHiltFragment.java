/*
 * Abstract map-screen fragment base that creates a dependency component lazily and injects the
 * concrete LocationLogMapFragment once it attaches. Each onAttach overload first builds the
 * wrapped component context and then injects. getContext and the layout inflater return that
 * wrapped context. The lock guards creation of the component manager, while the context and its
 * flag are filled together a single time.
 */
package app.locationlog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.map.MapScreenFragment;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class LocationLogHiltFragment extends MapScreenFragment implements GeneratedComponentManager {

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
     * Flipped on the first inject call; any later call from the other onAttach overload is
     * skipped.
     */
    private boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Checked before the context is built. It holds on a first attach, when componentContext
        // is null. On a re-attach it holds only if g_2.d of the stored context is the same
        // activity object.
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
     * Casting fails unless the component implements LocationLogComponent and e_2.a(this) gives a
     * LocationLogMapFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((LocationLogComponent) generatedComponent()).inject((LocationLogMapFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached and no flag set: behave like a plain fragment.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        // Only reached while attached or with contextFlag set; the wrapped context is built here
        // if no attach has built it yet.
        initializeComponentContext();
        return componentContext;
    }

    /**
     * Uses super.getContext() because the overridden getContext calls this method and would loop
     * while componentContext is still null.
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
     * The volatile field lets readers skip the lock after creation, and the inner check keeps
     * createComponentManager to one call even under a race.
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
        // Clones the superclass inflater into the context g_2.c returns, so inflated views see
        // that context.
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(
                g_2.c(result, /* fragment= */ this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ql.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }
}
