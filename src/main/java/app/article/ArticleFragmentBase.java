/*
 * Base class for ArticleDetailFragment that hooks it into a dependency-injection component before
 * use. On attach it wraps the host context once, then injects members into this instance through
 * ArticleFragmentInjector. componentManager keeps a single FragmentComponentManager per instance
 * for generatedComponent and inject. The same wrapper is returned by getContext and used for
 * layout inflation, and default ViewModels come from ViewModelFactoryProvider.
 */
package app.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.article.ArticleDetailFragment;

import contexts.HiltContextUtil;

import app.di.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import components.ComponentCaster;
import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactoryProvider;

public abstract class ArticleFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built once, on the first attach or the first getContext with a host, and kept for the rest
     * of the instance's life.
     */
    private ContextWrapper componentContext;
    /**
     * Records whether isSafeContext accepted the host context at wrapper creation. When true,
     * getContext returns the wrapper even after detaching.
     */
    private boolean contextInitialized;
    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentLock = new Object();
    /**
     * Makes inject run its body once, although both onAttach overloads call it.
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
        // Double-checked locking on a volatile field: the lock is taken only while the manager is
        // still null, and the inner check prevents a second creation.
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
        // With no host context and no wrapper marked safe, null is returned, as for a fragment
        // that was never attached.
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
        // Passes on the first attach, or when the stored wrapper still belongs to this activity.
        // Any other activity throws IllegalStateException.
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
            // Casts fail with ClassCastException unless the component implements
            // ArticleFragmentInjector and this object is an ArticleDetailFragment.
            ArticleFragmentInjector injector = (ArticleFragmentInjector) generatedComponent();
            ArticleFragmentInjector fragmentInjector = injector;
            ArticleDetailFragment fragment = (ArticleDetailFragment) ComponentCaster.cast(this);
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
