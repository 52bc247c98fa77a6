package obmenix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.collection.spot.add.AddSpotFromFavoriteFragment;

import nl.a_2;

import app.di.g_2;

import ul.e_2;

/** Hilt base fragment that injects AddSpotFromFavoriteFragment */
public abstract class ComponentFragment extends BaseFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /** ContextWrapper instance */
    private ContextWrapper componentContext;
    /** Whether getContext() keeps returning the wrapper when the fragment has no context */
    private boolean contextReady;
    /** Volatile instance for the fragment component manager */
    private volatile g_2 componentManagerCache;
    /** Lock guarding creation of the component manager */
    private final Object lock = new Object();
    /** Whether injection has already run */
    private boolean injected = false;

    /** Initialize component context */
    private void initializeComponentContext() {
        // The wrapper is built once. Later calls keep the first one, even after the fragment's
        // context changes.
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            // Captured together with the first wrapper and never updated afterwards.
            contextReady = a_2.a(super.getContext());
        }
    }

    /**
     * Returns the component manager, creating it once with double-checked locking.
     *
     * @return Fragment Component Manager
     */
    public final g_2 componentManager() {
        // The volatile field lets threads skip the lock once the manager has been published.
        if (componentManagerCache == null) {
            synchronized (lock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Creates the component manager for this fragment.
     *
     * @return A new component manager
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * @return The generated component of the component manager
     */
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * @return The wrapped component context, or null when there is no context to wrap
     */
    @Override
    public Context getContext() {
        // Returns null only while the fragment has no context and contextReady is false. Otherwise
        // it builds the wrapper lazily.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    /**
     * @return Factory wrapping the default view model factory
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /** Injects this fragment once */
    protected void inject() {
        if (!injected) {
            // Set before injecting, so the two onAttach overloads together inject only once.
            injected = true;
            ((SpotFragmentInjector) generatedComponent()).injectFragment((AddSpotFromFavoriteFragment) e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // The condition holds when no wrapper exists yet or when g_2.d of the wrapper is this
        // activity.
        ul.Preconditions.d(
                wrapper == null
                        || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! "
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

    /**
     * @return Layout inflater cloned in the wrapped context
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the context from g_2.c instead of the plain
        // inflater's context.
        return inflater.cloneInContext(g_2.c(inflater, this));
    }
}
