/*
 * Adds dependency injection to the flight reservation fragment subclass. On attach it wraps the
 * host context once. It then injects the fragment a single time through the component from a
 * lazily built, cached FragmentComponentManager. getContext hands out that wrapper, the layout
 * inflater is rebound to a wrapper too, and ViewModelFactoryProvider wraps the default ViewModel
 * factory.
 */
package app.reservation.mail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider.Factory;

import com.sysazo.travel.ui.BaseFragment;

import app.di.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import components.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import contexts.HiltContextUtil;

import viewmodel.ViewModelFactoryProvider;

public abstract class FlightReservationFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Null until the first onAttach or getContext call reaches initializeComponentContext.
     */
    private ContextWrapper componentContext;

    /**
     * When true, getContext still returns the wrapper while super.getContext() is null.
     */
    private boolean hasHiltContext;

    private volatile FragmentComponentManager cachedComponentManager;

    private final Object componentManagerLock = new Object();

    /**
     * Stops later onAttach calls from injecting a second time.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // Repeat calls are no-ops, so the first context seen decides both fields.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = HiltContextUtil.isHiltContext(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking with the volatile field: the inner check under the lock stops two
        // threads each creating a manager.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }
        return cachedComponentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Unattached without a recorded Hilt context: return null, as a plain fragment does.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.provideFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the call, so a throwing injection is not retried; unsafeCast
        // assumes this object is a FlightReservationFragment.
        if (!injected) {
            injected = true;
            ((FlightReservationInjector) generatedComponent()).injectFlightReservation(UnsafeCasts.<FlightReservationFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // The first attach passes since no wrapper exists yet; a later attach must resolve to the
        // same activity as the existing wrapper.
        Preconditions.checkCondition(contextWrapper == null ||
                        FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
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
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation goes through a clone of the inflater bound to the wrapper from
        // createInflaterWrapper.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this));
    }
}
