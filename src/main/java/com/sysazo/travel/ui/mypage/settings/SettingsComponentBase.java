/*
 * Gives a dialog fragment its Hilt component and fills its dependencies when the fragment
 * attaches. onAttach builds a context wrapper once for this fragment. inject then takes the
 * component from the lazily built FragmentComponentManager and passes it this fragment, cast to
 * SettingsNotifyAreaListDialogFragment. getContext, the layout inflater and the default ViewModel
 * factory also go through that manager's helpers. The wrapper, the availability flag and the
 * injected flag are set on the first attach, and no code here resets them.
 */
package com.sysazo.travel.ui.mypage.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.settings.SettingsInjector;

import app.di.FragmentComponentManager;

import contexts.HiltContextUtil;
import viewmodel.ViewModelFactoryProvider;
import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base dialog fragment that sets up its dependency-injection component and injects itself on attach.
 */
public abstract class SettingsComponentBase extends AppCompatDialogFragment implements GeneratedComponentManager {
    /**
     * Built from the host context on the first attach and kept for the rest of the fragment's
     * life.
     */
    private ContextWrapper componentContext;

    /**
     * Read once, together with the wrapper; it decides whether getContext may still return the
     * wrapper while the fragment has no host context.
     */
    private boolean contextAvailable;

    /**
     * Volatile, so a thread that sees a non-null value also sees a fully built manager under the
     * locking in componentManager.
     */
    private volatile FragmentComponentManager componentManagerCache;

    private final Object componentLock = new Object();

    /**
     * Both onAttach overloads and any repeated attach call inject, and this flag keeps the
     * component from filling fields more than once.
     */
    private boolean injected = false;

    SettingsComponentBase() {}

    /**
     * Overridable hook; componentManager calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    private void initializeComponentContext() {
        // Only the first call builds the wrapper and reads the flag; later attaches reuse them,
        // which is why onAttach(Activity) checks that the activity still matches.
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
            contextAvailable = HiltContextUtil.isContextAvailable(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    // Lazily creates the component manager with double-checked locking.
    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a manager.
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Before the first attach, the host context is null and the flag is still false, so this
     * returns null. After an attach, it returns the wrapper from the first attach, never the raw
     * host context.
     */
    @Override
    public Context getContext() {
        // Without an attached context, only hand out the wrapper when the flag allows it.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.createFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Injects this fragment's dependencies once.
     */
    protected void inject() {
        if (!injected) {
            // The flag is set before the call, so if injection throws it is not tried again. The
            // cast throws ClassCastException unless the object is a
            // SettingsNotifyAreaListDialogFragment.
            injected = true;
            ((SettingsInjector) generatedComponent()).injectFragment((SettingsNotifyAreaListDialogFragment) ComponentCaster.cast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper componentContext = this.componentContext;
        // Passes on the first attach, when there is no wrapper, or when the wrapper's activity is
        // this same activity. Attaching to a different activity fails with the message below,
        // because the wrapper is never rebuilt.
        Preconditions.checkState(componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should"
                        + " not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When both overloads run for one attach, this second pass does nothing, since the wrapper
        // and the injected flag are already set.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned over a wrapper from createInflaterWrapper, so views inflated for
        // this fragment resolve against its component.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, /* fragment= */ this));
    }
}
