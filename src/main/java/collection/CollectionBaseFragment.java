/*
 * Gives the collection fragment its dependency-injection wiring: a lazily built
 * FragmentComponentManager supplies the generated component, and attaching wraps the host context
 * and then injects the fragment. Both onAttach overloads build the wrapper before they inject.
 * getContext and onGetLayoutInflater hand out the wrapped context instead of the host's, and
 * ViewModelFactoryProvider wraps the default view-model factory. The concrete subclass must be a
 * CollectionBulkDeleteSpotFragment, because inject casts this to that type.
 */
package collection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;

import com.sysazo.travel.ui.BaseFragment;

import contexts.HiltContextUtil;

import viewmodel.ViewModelFactoryProvider;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class CollectionBaseFragment extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Null until initializeComponentContext first runs; after that the same wrapper is returned by
     * getContext.
     */
    private ContextWrapper contextWrapper;
    /**
     * When true, getContext builds or returns the wrapper even with no host context instead of
     * returning null; it is taken from HiltContextUtil.isHiltContext on the host context.
     */
    private boolean disableGetContext;
    /**
     * Volatile so the unlocked read in componentManager sees a fully built manager that another
     * thread created.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Dedicated monitor for the one-time creation in componentManager, separate from the
     * fragment's own monitor.
     */
    private final Object componentManagerLock = new Object();
    /**
     * Limits injection to once per instance, even when both onAttach overloads run.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        // The early return keeps the first wrapper, so later attaches and getContext calls reuse
        // it rather than wrapping again.
        if (contextWrapper != null) return;
        contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        disableGetContext = HiltContextUtil.isHiltContext(super.getContext());
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked creation: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook for a different manager; componentManager calls it at most once per
     * fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On a repeat attach, an existing wrapper must belong to this same activity; a different
        // activity fails the state check with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        // Cloning with the wrapper means views inflated for this fragment get the fragment's
        // wrapped context, not the activity's.
        return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // With no host and disableGetContext false this returns null; otherwise the wrapper is
        // built or reused and returned.
        if (super.getContext() == null && !disableGetContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    protected void inject() {
        if (!injected) {
            // The flag is set before injecting, so any reentrant call during injection does
            // nothing.
            injected = true;
            ((CollectionComponent) generatedComponent()).inject((CollectionBulkDeleteSpotFragment) ComponentCaster.cast(this));
        }
    }
}
