/*
 * Base class for OutsourceArticleFragment that attaches it to a dependency-injection component
 * before use. On attach it wraps the host context once, then injects members into this instance
 * through ArticleSubFragmentInjector. componentManager keeps a single FragmentComponentManager per
 * instance, used by generatedComponent and inject. The wrapper is returned by getContext and
 * supplied to layout inflation, and default ViewModels are obtained through
 * ViewModelFactoryProvider.
 */
package app.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.article.OutsourceArticleFragment;
import com.sysazo.travel.ui.BaseFragment;

import contexts.HiltContextUtil;

import app.di.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import components.ComponentCaster;
import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactoryProvider;

public abstract class ArticleSubFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Created on the first attach, or the first getContext that has a host, and never replaced
     * afterwards.
     */
    private ContextWrapper componentContext;
    /**
     * True only if isSafeContext accepted the host context when the wrapper was made. getContext
     * then keeps returning the wrapper after detach.
     */
    private boolean contextInitialized;
    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentLock = new Object();
    /**
     * Makes injection happen once per instance, even though both onAttach overloads call inject.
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
        // Double-checked locking on a volatile field: there is no lock once the manager exists,
        // and the inner check prevents two managers under contention.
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
        // No host context and nothing cached means the fragment has not attached yet, so null is
        // returned.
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
        // Passes when there is no wrapper yet or the wrapper resolves to this same activity. A
        // retained instance re-attached elsewhere throws.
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
            // Throws ClassCastException unless the component implements ArticleSubFragmentInjector
            // and this object is an OutsourceArticleFragment.
            ArticleSubFragmentInjector injector = (ArticleSubFragmentInjector) generatedComponent();
            ArticleSubFragmentInjector fragmentInjector = injector;
            OutsourceArticleFragment fragment = (OutsourceArticleFragment) ComponentCaster.cast(this);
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
