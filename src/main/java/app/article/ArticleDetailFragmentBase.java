/*
 * Base class for the related-spot map fragment that connects it to a dependency-injection
 * component before use. On attach it wraps the host context once, then injects members into this
 * instance, as a RelatedSpotListMapFragment, through ArticleDetailInjector. componentManager
 * builds a single FragmentComponentManager per instance, which generatedComponent and inject
 * share. The same wrapper backs getContext and layout inflation, and default ViewModels are
 * created through ViewModelFactoryProvider.
 */
package app.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.article.RelatedSpotListMapFragment;

import app.map.MapScreenFragment;
import app.di.FragmentComponentManager;
import contexts.HiltContextUtil;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import components.ComponentCaster;

import viewmodel.ViewModelFactoryProvider;

public abstract class ArticleDetailFragmentBase extends MapScreenFragment implements GeneratedComponentManager {
    /**
     * Created on the first attach, or the first getContext with a host, and never replaced, so a
     * later attach keeps the first wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * True only if isSafeContext accepted the host context when the wrapper was built. In that
     * case getContext keeps returning the wrapper after the host context is gone.
     */
    private boolean contextInitialized;
    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentLock = new Object();
    /**
     * Set on the first inject call, so the second onAttach overload or a re-attach does not inject
     * again.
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
        // Double-checked locking on a volatile field: the outer check skips the lock once the
        // manager exists, and the inner check stops two threads from each building one.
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
        // Before any attach there is no host context and nothing is cached, so null is returned
        // instead of a wrapper around null.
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
        // Fails if a wrapper from an earlier attach resolves to a different activity, as when a
        // retained instance is attached to a new activity.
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
            // Throws ClassCastException unless the component implements ArticleDetailInjector and
            // this object is a RelatedSpotListMapFragment.
            ArticleDetailInjector injector = (ArticleDetailInjector) generatedComponent();
            ArticleDetailInjector fragmentInjector = injector;
            RelatedSpotListMapFragment fragment = (RelatedSpotListMapFragment) ComponentCaster.cast(this);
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
