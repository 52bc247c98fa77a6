/*
 * Implements Hilt's GeneratedComponentManager by exposing the generated component of its cached
 * g_2 manager. Injection casts that component to ScheduleMoveInjector before passing e_2.a(this)
 * cast to CongestionDegreeFragment. Until the superclass has a context, getContext returns null.
 * The first initialization, from an attach callback or getContext, caches a wrapper and flag from
 * the superclass context, and getContext returns that wrapper from then on. Layout inflation and
 * the default ViewModel factory are redirected through helper calls on g_2 and ql.a_2.
 */
package app.plan.move;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.plan.detail.schedule.move.CongestionDegreeFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

/**
 * Base for CongestionDegreeFragment that wires member injection on attach and lazily builds its
 * component manager.
 */
public abstract class ScheduleMoveFragmentBase extends BaseFragment implements GeneratedComponentManager {

    private ContextWrapper contextWrapper;

    private boolean contextFlag;

    @Override
    public Context getContext() {
        // With no superclass context and the flag still false, returning null avoids running
        // initialization with a null base.
        if ((super.getContext() == null) && (!contextFlag)) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            // Uses the superclass getter directly, since getContext() here would call back into
            // this method before the wrapper is set and recurse.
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
        // Stays false on a first attach, since no wrapper is cached; on a later attach it is true
        // whenever g_2.d of the cached wrapper is not this very activity object.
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
            // The flag is set before casting and calling the injector, so repeated onAttach calls,
            // even after an exception here, do not inject again.
            injected = true;
            ScheduleMoveInjector injector = (ScheduleMoveInjector) generatedComponent();
            CongestionDegreeFragment scheduleMoveFragment = (CongestionDegreeFragment) e_2.a(this);
            injector.injectScheduleMoveFragment(scheduleMoveFragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Replaces the superclass inflater with a clone bound to g_2.c's result, so views inflated
        // for this fragment are created with that context.
        return superInflater.cloneInContext(g_2.c(superInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return ql.a_2.b(this, factory);
    }
}
