/*
 * Base fragment that lazily builds a dependency component and wraps the fragment's context and
 * layout inflater so that they resolve dependencies through that component. It also injects the
 * concrete CollectionListFragment when it is attached. Both onAttach overloads set up the wrapped
 * context before injecting. The component manager is created once under a lock and shared by
 * generatedComponent, inject and the wrappers.
 */
package app.collection.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.collection.top.CollectionListFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltCollectionListFragment extends BaseFragment
    implements GeneratedComponentManager<Object> {
    private ContextWrapper contextWrapper;
    private boolean disableGetContextFix;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Volatile so that a manager published inside the synchronized block is seen fully built by
     * threads that skip the lock.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    /**
     * Guards inject so that the two onAttach overloads, or repeated attaches, inject fields only
     * once.
     */
    private boolean injected = false;

    /**
     * Creates the ComponentManager that handles generating the Component used by this Fragment.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /** Returns the generated ComponentManager that manages the creation of the Component. */
    public final FragmentComponentManager componentManager() {
        // Double checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    // Wraps the base context once
    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper =
                FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
            // The flag is read from the same base context at the same moment the wrapper is made,
            // so the two are always set together.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Without a base context there is nothing to wrap, unless the fix is disabled.
        if (super.getContext() == null && !disableGetContextFix) {
            // A detached fragment reports no context. With the flag set, a wrapper made during an
            // earlier attach keeps being returned instead.
            return null;
        }

        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
    }


    protected void inject() {
        if (!injected) {
            injected = true;
            // The generated component has to implement CollectionListInjector; otherwise this cast
            // throws ClassCastException.
            CollectionListInjector injector = (CollectionListInjector) generatedComponent();
            CollectionListFragment castedFragment = UnsafeCasts.unsafeCast(this);
            injector.inject(castedFragment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the fragment is attached again to a different activity
        ContextWrapper wrapper = contextWrapper;
        // This runs before initializeComponentContext, so a first attach passes with a null
        // wrapper. Any later attach must come from the activity that the existing wrapper was
        // built for.
        Preconditions.checkState(wrapper == null
                || FragmentComponentManager.findActivity(wrapper)
                == activity, "onAttach called multiple times with different Context! "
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
        // The clone carries the component-backed context, so views inflated for this fragment see
        // it instead of the plain context.
        return inflater.cloneInContext(
            FragmentComponentManager.createInflaterWrapper(inflater, /* fragment = */ this));
    }

}
