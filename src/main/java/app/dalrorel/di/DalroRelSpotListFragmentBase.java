/*
 * Abstract fragment base that injects dependencies into FreeWordSpotListFragment. On attach it
 * builds a wrapped context once, then injects once through the lazily created component cast to
 * DalroRelSpotListInjector. getContext and the cloned layout inflater hand out that same wrapper,
 * so onAttach must run before the wrapper is first needed while a host is present.
 */
package app.dalrorel.di;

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
import ul.e_2;

public abstract class DalroRelSpotListFragmentBase extends BaseFragment implements GeneratedComponentManager {

    private ContextWrapper componentContext;

    /**
     * Result of a_2.a on the raw context at first initialization; lets getContext keep returning
     * the wrapper after super.getContext() becomes null.
     */
    private boolean hasHiltContext;

    /**
     * Volatile so a thread skipping the lock in componentManager sees a fully built manager.
     */
    private volatile g_2 cachedComponentManager;

    private final Object componentLock = new Object();

    public final g_2 componentManager() {
        if (cachedComponentManager == null) {
            synchronized (componentLock) {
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

    /**
     * The body runs only while componentContext is null, so the first host context stays wrapped
     * for this instance's lifetime.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    g_2.b(super.getContext(), this);
            hasHiltContext = a_2.a(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Checked before initialization: on a repeat attach, g_2.d of the existing wrapper must
        // return this same activity.
        ul.Preconditions.d(componentContext == null || g_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private boolean injected = false;

    /**
     * Inject the fragment.
     */
    protected void inject() {
        // The flag is set before the call, so both onAttach overloads together inject at most
        // once.
        if (!injected) {
            injected = true;
            ((DalroRelSpotListInjector) generatedComponent()).injectSpotList(
                    (FreeWordSpotListFragment) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return inflater.cloneInContext(
                g_2.c(inflater, this));
    }

    @Override
    public Context getContext() {
        // Before any attach, super.getContext() is null and hasHiltContext false, so null is
        // returned without building a wrapper.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ql.a_2
                .b(this, super.getDefaultViewModelProviderFactory());
    }
}
