/*
 * Base class for ArticleListFragment that wires it to a dependency-injection component before it
 * is used. On attach it wraps the host context once and then injects members into this instance
 * through ArticleListInjector. componentManager creates a single FragmentComponentManager per
 * instance, shared by generatedComponent and inject. That wrapper is what getContext returns and
 * what layout inflation uses, and default ViewModels are built via ViewModelFactoryProvider.
 */
package app.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.article.ArticleListFragment;
import com.sysazo.travel.ui.BaseFragment;

import contexts.HiltContextUtil;

import app.di.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import components.ComponentCaster;
import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactoryProvider;

public abstract class ArticleListFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built once and never replaced, so a later attach still sees the context from the first one.
     */
    private ContextWrapper componentContext;
    /**
     * Set from isSafeContext when the wrapper is built. If true, getContext keeps returning the
     * wrapper after the host context is cleared.
     */
    private boolean contextInitialized;
    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentLock = new Object();
    /**
     * Guards inject so members are set only once, whichever onAttach overload runs first.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: the first check avoids locking after
        // creation, and the second keeps two threads from both calling createComponentManager.
        if (componentManagerHolder == null) {
            synchronized (componentLock) {
                if (componentManagerHolder == null) {
                    componentManagerHolder = createComponentManager();
                }
            }
        }
        return componentManagerHolder;
    }

    @Override
    public Context getContext() {
        // Returns null before the first attach, since no host context or safe wrapper exists yet.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = HiltContextUtil.isSafeContext(super.getContext());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContext = componentContext;
        // Rejects a re-attach to a different activity, because the kept wrapper would still point
        // at the old one.
        Preconditions.checkState(
                hiltContext == null
                        || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the component implements ArticleListInjector and
            // this object is an ArticleListFragment.
            ArticleListInjector injector = (ArticleListInjector) generatedComponent();
            ArticleListInjector fragmentInjector = injector;
            ArticleListFragment fragment = (ArticleListFragment) ComponentCaster.cast(this);
            fragmentInjector.injectFragment(fragment);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        LayoutInflater layoutInflater = inflater;
        return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.provide(this, super.getDefaultViewModelProviderFactory());
    }
}
