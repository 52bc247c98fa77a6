/*
 * Base class supplying ArticleListFragment with injected members through ExploreLatestComponent.
 * Attaching by either onAttach overload first creates a component-aware ContextWrapper around the
 * host context, then runs a one-time injection. The component comes from a
 * FragmentComponentManager that is made on first request under componentLock and then cached.
 * getContext hands out the wrapper rather than the raw host context, the inflater is cloned over a
 * FragmentComponentManager wrapper, and ViewModelFactoryProvider decorates the default view-model
 * factory.
 */
package explore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.explore.latest.ArticleListFragment;

import contexts.HiltContextUtil;

import viewmodel.ViewModelFactoryProvider;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ExploreLatestBaseFragment extends BaseFragment implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    /**
     * Read outside the lock in componentManager, so it is volatile; it is written once, under
     * componentLock.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private ContextWrapper contextWrapper;
    /**
     * Captured together with contextWrapper, from HiltContextUtil.isParentReady on the host
     * context, when the wrapper is created.
     */
    private boolean parentContextReady;
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Without a host context, hand out nothing unless the flag allows the wrapper.
        if (super.getContext() == null && !parentContextReady) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.provide(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // If a wrapper already exists, the activity behind it must be this activity; a retained
        // fragment reattached elsewhere fails the check.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextReady = HiltContextUtil.isParentReady(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the unlocked test skips synchronization once the manager exists,
        // and the locked retest stops two threads from each creating one.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected void inject() {
        // Set before injecting, so a repeat attach or the second onAttach overload returns without
        // injecting again.
        if (!injected) {
            injected = true;
            ((ExploreLatestComponent) generatedComponent())
                    .inject((ArticleListFragment) ComponentCaster.cast(this));
        }
    }
}
