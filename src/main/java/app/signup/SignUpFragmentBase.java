/*
 * Abstract fragment base acting as a Hilt GeneratedComponentManager: one g_2 manager is created on
 * first use and then reused for the generated component. Each attach callback derives a wrapper
 * and flag from the superclass context on first use. It then runs a one-time injection via
 * SignUpInjector, passing e_2.a(this) cast to SignUpFragment. The cached wrapper is then returned
 * by getContext, and helpers replace the inflater and default ViewModel factory.
 */
package app.signup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class SignUpFragmentBase extends BaseFragment implements GeneratedComponentManager {

    /**
     * Null until first initialization, then fixed; getContext returns it instead of the superclass
     * context.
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

    public final g_2 componentManager() {
        if (cachedComponentManager == null) {
            synchronized (lock) {
                // The recheck inside the lock ensures only one manager is created when several
                // threads arrive before the field is set.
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
        boolean equals = wrapper != null && g_2.d(wrapper) != activity;
        Preconditions.d(!equals, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        // No repeated-attach check in this overload; if both overloads run for one attach, the
        // guards turn the second initialization and injection into no-ops.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            // Flips before the casts and injector call, so a later attach returns at once even if
            // this first attempt threw.
            injected = true;
            SignUpInjector injector = (SignUpInjector) generatedComponent();
            SignUpFragment signUpFragment = (SignUpFragment) e_2.a(this);
            injector.injectSignUpFragment(signUpFragment);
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
        // The default factory used by a ViewModelProvider built on this fragment without an
        // explicit factory is whatever ql.a_2.b returns for this fragment and the superclass
        // factory.
        return ql.a_2.b(this, factory);
    }
}
