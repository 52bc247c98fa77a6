/*
 * Lets a BaseFragment take part in Hilt injection through a lazily built g_2 and its generated
 * component, which is cast to AltUiFragmentInjector. Each onAttach builds the wrapped component
 * context from the base context and then calls inject, which runs the injector at most once per
 * instance. getContext and onGetLayoutInflater hand out the wrapped context and an inflater cloned
 * onto the context from g_2.c, instead of the plain ones.
 */
package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import app.di.g_2;

/**
 * Base class for Hilt-injected UI fragments using {@link AltUiFragmentInjector}.
 */
public abstract class HiltUiFragmentAlt extends BaseFragment
        implements dagger.hilt.internal.GeneratedComponentManager {

    /** Lock object for thread safety. */
    private final Object componentLock = new Object();

    /** Generated component manager instance. */
    private volatile g_2 componentManagerInstance;

    /** Wrapped context for dependency injection. */
    private ContextWrapper componentContext;

    /**
     * Set together with componentContext. While the base context is null and this is false,
     * getContext returns null rather than building a wrapper.
     */
    private boolean componentContextReady;

    /** Flag indicating whether fragment has been injected. */
    private boolean injected = false;


    /**
     * Creates the wrapped component context on first use.
     */
    private void initializeComponentContext() {
        // Built only once, so later attaches keep the first wrapper, which is why
        // onAttach(Activity) compares it with the new activity.
        if (componentContext == null) {
            componentContext =
                    g_2.b(super.getContext(), this);
            componentContextReady = nl.a_2.a(super.getContext());
        }
    }

    public final g_2 componentManager() {
        if (componentManagerInstance == null) {
            // The volatile field lets readers skip the lock once it is set, and the second check
            // inside the lock stops two threads from both creating a manager.
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @Override
    public Context getContext() {
        if (super.getContext() == null && !componentContextReady) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so any later call does nothing, even if this
            // injection throws.
            injected = true;
            ((AltUiFragmentInjector) generatedComponent())
                    .injectAltUiFragment((AltUiFragmentInjectorTarget) ul.e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The check passes when no wrapper exists yet, or when g_2.d of the existing wrapper is
        // this same activity.
        ul.Preconditions.d(wrapper == null
                        || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(g_2.c(result, this));
    }
}
