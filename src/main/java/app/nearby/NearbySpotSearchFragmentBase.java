/*
 * Abstract fragment base that serves as a Hilt GeneratedComponentManager, creating its g_2 manager
 * on first request and reusing it. Attaching first derives a wrapper and flag from the superclass
 * context. It then performs a one-time injection: the generated component is cast to
 * NearbySpotSearchInjector and given e_2.a(this) cast to ExploreNearbyFragment. getContext,
 * onGetLayoutInflater and getDefaultViewModelProviderFactory then replace the superclass values
 * with the wrapper or helper results.
 */
package app.nearby;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.explore.nearby.ExploreNearbyFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class NearbySpotSearchFragmentBase
        extends BaseFragment
        implements GeneratedComponentManager {

    /**
     * Assigned once, on the first initialization that finds it null; getContext hands this out
     * instead of the superclass context.
     */
    private ContextWrapper contextWrapper;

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

    /**
     * Double-checked locking: the unsynchronized read skips the lock once a manager exists, and
     * the inner check under the lock stops a second creation.
     */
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
        // A first attach has a null wrapper, so this is false; it turns true only when an earlier
        // attach cached a wrapper whose g_2.d result differs from this activity, and
        // Preconditions.d is then handed false with the retained-fragment message.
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
            // The flag flips before the casts, so a ClassCastException here still leaves the
            // instance marked as injected.
            injected = true;
            NearbySpotSearchInjector injector = (NearbySpotSearchInjector) generatedComponent();
            ExploreNearbyFragment exploreNearbyFragment = (ExploreNearbyFragment) e_2.a(this);
            injector.injectNearbySpotSearchFragment(exploreNearbyFragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone is bound to what g_2.c returns for this inflater and fragment, so views
        // inflated through this fragment get that context rather than the original.
        return superInflater.cloneInContext(g_2.c(superInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return ql.a_2.b(this, factory);
    }
}
