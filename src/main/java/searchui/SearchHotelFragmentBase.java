/*
 * Gives a fragment a dependency component and injects it through HotelSearchComponent while it
 * attaches. getContext returns a wrapper made once by FragmentComponentManager, componentManager
 * builds the manager lazily under a lock, and inject runs only on its first call. Inflaters and
 * the default ViewModel factory are wrapped in the same way, and injection requires this to be a
 * MapSearchHotelSettingFragment.
 */
package searchui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;
import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import contexts.HiltContextUtil;
import viewmodel.ViewModelFactoryProvider;

/**
 * Fragment that builds its Hilt component and injects itself once attached.
 */
public abstract class SearchHotelFragmentBase extends com.sysazo.travel.ui.BaseFragment
        implements GeneratedComponentManager {

    private ContextWrapper componentContext;

    /**
     * Set together with the wrapper; while it is false and no host context exists, getContext
     * returns null.
     */
    private boolean useHiltContext;

    private volatile FragmentComponentManager componentManagerInstance;

    private final Object componentLock = new Object();

    private boolean injected = false;

    @Override
    public Context getContext() {
        if (super.getContext() == null && !useHiltContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useHiltContext = HiltContextUtil.shouldUseHiltContext(super.getContext());
        }
    }

    /**
     * Double-checked creation: the unlocked check skips the lock once the manager exists, and the
     * locked one keeps two threads from each creating one.
     */
    public final FragmentComponentManager componentManager() {
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A wrapper left from an earlier attach must belong to the activity now attaching; a
        // different one fails the state check.
        ContextWrapper wrapper = componentContext;
        Preconditions.checkState(wrapper == null
                        || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        // Runs after the wrapper exists, so the component reached through generatedComponent is
        // built against this host.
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
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                FragmentComponentManager.createInflaterWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.createFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Setting the flag first means a repeated attach, or onAttach(Context) calling through to
     * onAttach(Activity), injects just once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            HotelSearchComponent component = (HotelSearchComponent) generatedComponent();
            component.injectHotelSearchFragment((MapSearchHotelSettingFragment) ComponentCaster.cast(this));
        }
    }
}
