/*
 * Abstract fragment base implementing Hilt's GeneratedComponentManager: it lazily builds one g_2
 * manager per instance and exposes that manager's generated component. On attach it caches a
 * context wrapper and flag from the host context. It then injects once by casting the component to
 * ExploreNearbyInjector and passing e_2.a(this) cast to NearbySpotSearchFragment. Afterwards
 * getContext returns the cached wrapper, while the inflater and default ViewModel factory come
 * from helper calls.
 */
package app.nearby;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.explore.nearby.NearbySpotSearchFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class ExploreNearbyFragmentBase
        extends BaseFragment
        implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;

    /**
     * Computed with the wrapper; once true, getContext keeps returning the wrapper even when the
     * superclass context has become null.
     */
    private boolean contextFlag;

    @Override
    public Context getContext() {
        // Before any attach the superclass context is null and the flag false, so this returns
        // null instead of initializing from a null context.
        if ((super.getContext() == null) && (!contextFlag)) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Uses super.getContext() because calling getContext() here would re-enter the
            // override while the wrapper is still null and recurse.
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
                // Rechecking under the lock stops two threads that both saw null from creating two
                // managers; the volatile field publishes the result.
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
        // True only on a repeat attach where g_2.d of the cached wrapper is not the same object as
        // the new activity; the first attach has no wrapper and passes.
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
            // Set before the injector call, so later attach callbacks skip injection even if this
            // first attempt threw.
            injected = true;
            ExploreNearbyInjector injector = (ExploreNearbyInjector) generatedComponent();
            NearbySpotSearchFragment nearbySpotSearchFragment = (NearbySpotSearchFragment) e_2.a(this);
            injector.injectExploreNearbyFragment(nearbySpotSearchFragment);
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
        return ql.a_2.b(this, factory);
    }
}
