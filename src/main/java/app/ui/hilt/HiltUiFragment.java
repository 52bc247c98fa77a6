package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import app.di.g_2;

/**
 * Base class for Hilt-injected UI fragments.
 *
 * @see HiltFragment
 * @see UiFragmentInjector
 * @see UiFragmentInjectorTarget
 */
public abstract class HiltUiFragment extends BaseFragment
        implements dagger.hilt.internal.GeneratedComponentManager {

    /** Lock object for thread safety. */
    private final Object componentLock = new Object();

    /** Generated component manager instance. */
    private volatile g_2 componentManagerInstance;

    /** Wrapped context for dependency injection. */
    private ContextWrapper componentContext;

    /**
     * Once true, getContext returns the kept wrapper even when the base context is null.
     */
    private boolean componentContextReady;

    /** Flag indicating whether fragment has been injected. */
    private boolean injected = false;


    /**
     * Creates the wrapped component context on first use.
     */
    private void initializeComponentContext() {
        // The wrapper is created only once. Later attaches reuse it, and the check in
        // onAttach(Activity) depends on that.
        if (componentContext == null) {
            componentContext =
                    g_2.b(super.getContext(), this);
            componentContextReady = nl.a_2.a(super.getContext());
        }
    }

    /**
     * Get the component manager instance.
     *
     * <p>Uses double-checked locking for thread-safe lazy initialization.</p>
     *
     * @return The component manager instance
     */
    public final g_2 componentManager() {
        // The unlocked read relies on the volatile field. The locked re-check keeps a single
        // instance when threads race.
        if (componentManagerInstance == null) {
            synchronized (componentLock) {
                if (componentManagerInstance == null) {
                    componentManagerInstance = createComponentManager();
                }
            }
        }
        return componentManagerInstance;
    }

    /**
     * Create a component manager for this fragment.
     *
     * @return The component manager instance
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    /**
     * Returns the wrapped component context, creating it on first use.
     *
     * @return The fragment context.
     */
    @Override
    public Context getContext() {
        // Null is returned before the first attach rather than building a wrapper around a null
        // context.
        if (super.getContext() == null && !componentContextReady) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Inject dependencies into this fragment.
     *
     * <p>If the method is called multiple times, the fragment will only be injected for the first time.</p>
     */
    protected void inject() {
        // Setting the flag first means the second onAttach overload of the same attach does not
        // inject again.
        if (!injected) {
            injected = true;
            ((UiFragmentInjector) generatedComponent())
                    .injectUiFragment((UiFragmentInjectorTarget) ul.e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // This rejects a retained fragment being attached to a new activity, since its kept
        // wrapper would still point to the old one.
        ul.Preconditions.d(wrapper == null
                        || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        // This must follow super.onAttach, which makes super.getContext() non-null.
        initializeComponentContext();
        inject();
    }

    /**
     * Called when fragment is attached to context.
     *
     * @param context The context this fragment is attached to
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    /**
     * Returns cloned layout inflater with wrapped context.
     *
     * @param savedInstanceState The saved instance state bundle
     * @return Inflater with wrapped context for dependency injection
     */
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the wrapped context. The base inflater is not
        // modified.
        return result.cloneInContext(g_2.c(result, this));
    }
}
