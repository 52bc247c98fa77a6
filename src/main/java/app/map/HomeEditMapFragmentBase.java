/*
 * Base class that connects a map screen fragment to a Dagger Hilt generated component and injects
 * a MapTopFragment through HomeEditMapComponent. On the first attach it builds a wrapped context,
 * then injects, and the injected flag keeps this to once per instance. The component manager is
 * created lazily under a lock. getContext, the default view model factory and the inflater all go
 * through the g_2 and ql helpers.
 */
package app.map;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class HomeEditMapFragmentBase extends MapScreenFragment implements GeneratedComponentManager {
    private ContextWrapper baseContext;
    private boolean contextInjected;
    /**
     * Volatile, so a thread that reads a non-null manager outside the lock sees it fully
     * constructed.
     */
    private volatile g_2 componentManagerCache;
    private boolean injected = false;
    private final Object componentLock = new Object();

    private void initializeComponentContext() {
        if (baseContext == null) {
            // The wrapped context is created once and reused for the life of the fragment.
            baseContext = g_2.b(super.getContext(), this);
            contextInjected = a_2.a(super.getContext());
        }
    }

    public final g_2 componentManager() {
        // Double-checked locking: the first test skips the lock once a manager exists, and the
        // second makes only one thread create it.
        if (this.componentManagerCache == null) {
            synchronized (this.componentLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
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
        // A detached fragment with contextInjected still false gets null. In every other case it
        // gets the lazily built wrapped context.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeComponentContext();
        return baseContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory and this fragment go to ql.a_2.b, and the result becomes the
        // default view model factory.
        return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        if (!injected) {
            // Set before the injection call, so the injection never runs twice for one instance.
            injected = true;
            ((HomeEditMapComponent) generatedComponent()).injectHomeEditMap((MapTopFragment) e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper baseContext2 = baseContext;
        // Passes only if no context has been built yet, or g_2.d of the built context is this same
        // activity. The message text covers the failing case.
        Preconditions.d(baseContext2 == null || g_2.d(baseContext2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment use the context returned by g_2.c, because the inflater
        // is cloned with it.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
