/*
 * Base fragment that lazily creates and caches a g_2 manager and a wrapped context so that a
 * generated component can inject the fragment when it attaches. Both onAttach overloads build the
 * wrapped context first and then call inject. inject casts the generated component to
 * MyPageComponent and passes the fragment as a MyPagePagerFragment. getContext and the layout
 * inflater both route through g_2 using the same cached state.
 */
package app.mypage;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.e_2;

public abstract class HiltComponentFragment extends BaseFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;
    private boolean contextAttached;
    /**
     * Volatile so that the unlocked first null check in componentManager sees a fully published
     * value.
     */
    private volatile g_2 componentManagerCache;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Does work only while componentContext is null, so the wrapper and contextAttached are set
     * once per fragment instance.
     */
    private void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = g_2.b(super.getContext(), this);
            this.contextAttached = nl.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking: the outer check skips the lock once the manager exists, and the
     * inner check stops two racing threads from each creating one.
     */
    public final g_2 componentManager() {
        if (this.componentManagerCache == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerCache == null) {
                    this.componentManagerCache = createComponentManager();
                }
            }
        }
        return this.componentManagerCache;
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
        // Returns null only when there is no base context and contextAttached was never set, so no
        // wrapper is built over a null context.
        if (super.getContext() == null && !this.contextAttached) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // The flag makes a second attach, through either onAttach overload, a no-op for injection.
        if (!this.injected) {
            this.injected = true;
            ((MyPageComponent) generatedComponent()).injectFragment((MyPagePagerFragment) e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        // Fails unless no wrapper exists yet, or the existing one maps through g_2.d back to this
        // same activity.
        ul.Preconditions.d(contextWrapper == null || g_2.d(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(g_2.c(onGetLayoutInflater, this));
    }
}
