/*
 * Base for a list fragment that gets its members from a generated component. On attach it wraps
 * the host context once and then injects the fragment a single time through
 * ValroZoListComponent.injectList. getContext and onGetLayoutInflater hand out that wrapped
 * context. The component manager behind generatedComponent is created lazily the first time it is
 * needed.
 */
package app.valrozo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import app.di.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltFragmentListBase extends BaseFragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapped context returned by getContext; it is built once and reused on every later attach.
     */
    private ContextWrapper contextWrapper;

    /**
     * When true, getContext keeps returning the wrapper after the fragment's own context is gone;
     * it is read from the FragmentGetContextFix flag when the wrapper is built.
     */
    private boolean useParentContext;

    /**
     * Volatile so that the double-checked locking in componentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentHolder;

    private final Object lock = new Object();
    /**
     * Guards inject so that both onAttach overloads, and repeated attaches, inject only once.
     */
    private boolean injected = false;

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            useParentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The outer check skips the lock once the manager exists; the inner check stops two racing
     * threads from each creating a manager.
     */
    public final FragmentComponentManager componentManager() {
        if (componentHolder == null) {
            synchronized (lock) {
                if (componentHolder == null) {
                    componentHolder = createComponentManager();
                }
            }
        }
        return componentHolder;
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
        // Before the first attach, both super.getContext() and the flag are unset, so this returns
        // null; once the flag is true, the wrapper is returned even after detach.
        if (super.getContext() == null && !useParentContext) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag is set before the call, so if injectList fails it is not retried on a later
        // attach.
        if (!injected) {
            injected = true;
            ((ValroZoListComponent) generatedComponent()).injectList(UnsafeCasts.unsafeCast(this));
        }
    }


    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper wrapper = contextWrapper;
        // A second attach must be to the activity the wrapper was built around, because the
        // wrapper is not rebuilt and injection does not run again.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a wrapper built from it and this fragment, so views inflated
        // here receive the wrapped context.
        return inflater.cloneInContext(
                FragmentComponentManager.createInflaterWrapper(inflater, this));
    }
}
