/*
 * Abstract fragment base acting as a Hilt GeneratedComponentManager with a lazily created, cached
 * g_2 manager. Its attach callbacks cache a context wrapper and flag taken from the superclass
 * context. They then inject once, casting the generated component to RouteDetailInjector and
 * passing e_2.a(this) cast to RouteDetailFragment. Context, layout inflater and default ViewModel
 * factory requests are then answered from the wrapper or helper calls.
 */
package app.plan.move;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.plan.detail.schedule.move.RouteDetailFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class RouteDetailFragmentBase extends BaseFragment implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;

    private boolean contextFlag;

    @Override
    public Context getContext() {
        // Returns null only while there is no superclass context and no initialization has set the
        // flag; once the flag is true the cached wrapper is returned even without a superclass
        // context.
        if ((super.getContext() == null) && (!contextFlag)) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // The body runs only while the wrapper is null, so a later attach keeps the first
            // values; super.getContext() avoids recursing through this class's getContext.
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
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    /**
     * Protected hook for a subclass to supply another manager; componentManager calls it only
     * while nothing is cached.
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
        ContextWrapper wrapper = contextWrapper;
        boolean equals = wrapper != null && g_2.d(wrapper) != activity;
        Preconditions.d(!equals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // This overload skips the repeated-attach check; if both overloads run for one attach, the
        // guards make the second initialization and injection do nothing.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            RouteDetailInjector injector = (RouteDetailInjector) generatedComponent();
            RouteDetailFragment routeDetailFragment = (RouteDetailFragment) e_2.a(this);
            injector.injectRouteDetailFragment(routeDetailFragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext leaves the superclass inflater unchanged and returns a new one bound to
        // the g_2.c result.
        return superInflater.cloneInContext(g_2.c(superInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        // ql.a_2.b gets this fragment and the superclass default, and its result is the factory a
        // ViewModelProvider built on this fragment uses when given none.
        return ql.a_2.b(this, factory);
    }
}
