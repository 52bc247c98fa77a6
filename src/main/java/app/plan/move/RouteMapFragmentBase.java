/*
 * Abstract map fragment base, extending MapScreenFragment, that acts as a Hilt
 * GeneratedComponentManager with a single lazily created g_2 manager. On attach it caches a
 * wrapper and flag from the superclass context and injects once through RouteMapInjector, passing
 * e_2.a(this) cast to ScheduleMoveRouteFragment. getContext then yields the cached wrapper, and
 * the inflater and default ViewModel factory are wrapped by helper calls.
 */
package app.plan.move;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.plan.detail.schedule.move.ScheduleMoveRouteFragment;

import app.map.MapScreenFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class RouteMapFragmentBase extends MapScreenFragment implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;

    /**
     * Once set true by initialization, getContext skips its null return and keeps handing out the
     * cached wrapper after the superclass context is gone.
     */
    private boolean contextFlag;

    @Override
    public Context getContext() {
        if ((super.getContext() == null) && (!contextFlag)) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = g_2.b(super.getContext(), this);
            contextFlag = a_2.a(super.getContext());
        }
    }

    private volatile g_2 cachedComponentManager;

    private final Object lock = new Object();

    private boolean injected = false;

    public final g_2 componentManager() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                // Only the thread that finds the field still null while holding the lock creates
                // the manager; the volatile write makes it visible to later unsynchronized reads.
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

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
        ContextWrapper wrapper = contextWrapper;
        // Identity comparison: on a repeat attach, a g_2.d result for the cached wrapper that is
        // not this exact activity makes the value true, and Preconditions.d receives false.
        boolean equals = wrapper != null && g_2.d(wrapper) != activity;
        Preconditions.d(!equals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            // Marked before the cast and the injector call, so a second attach callback for the
            // same instance returns without injecting again.
            injected = true;
            RouteMapInjector injector = (RouteMapInjector) generatedComponent();
            ScheduleMoveRouteFragment routeMapFragment = (ScheduleMoveRouteFragment) e_2.a(this);
            injector.injectRouteMapFragment(routeMapFragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        return superInflater.cloneInContext(g_2.c(superInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // The superclass factory is passed to ql.a_2.b with this fragment, and whatever it returns
        // becomes this fragment's default factory.
        return ql.a_2.b(this, factory);
    }
}
