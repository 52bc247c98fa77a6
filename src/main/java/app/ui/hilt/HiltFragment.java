package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.g_2;

/**
 * Base class for Hilt-injected fragments.
 */
public abstract class HiltFragment extends DialogFragment
        implements dagger.hilt.internal.GeneratedComponentManager {

    /** Lock object for thread safety. */
    private final Object componentLock = new Object();

    /** Generated component manager instance. */
    private volatile g_2 componentManagerInstance;

    /** Wrapped context for dependency injection. */
    private ContextWrapper componentContext;

    /**
     * Once true, getContext keeps returning the wrapped context even after the base context
     * becomes null.
     */
    private boolean componentContextReady;

    /** Flag indicating whether fragment has been injected. */
    private boolean injected = false;

    /**
     * Package-private, so only classes in app.ui.hilt can extend this directly.
     */
    HiltFragment() {
    }

    /**
     * Creates the wrapped component context on first use.
     */
    private void initializeComponentContext() {
        // The wrapper is built once and kept for later attaches. That is why onAttach(Activity)
        // checks that it still wraps the same activity.
        if (componentContext == null) {
            componentContext = g_2.b(super.getContext(), this);
            componentContextReady = nl.a_2.a(super.getContext());
        }
    }

    /**
     * Get the component manager instance.
     *
     * <p>Uses double-checked locking to create the instance lazily and thread-safely.</p>
     *
     * @return The component manager instance
     */
    public final g_2 componentManager() {
        // The volatile field lets this unlocked read see a fully built instance. The second check
        // inside the lock stops two threads from each creating one.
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
     * Creates the component manager.
     *
     * @return New component manager instance
     */
    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    /**
     * @return wrapped context with dependency injection, or null
     */
    @Override
    public Context getContext() {
        // Before attach the base context is null, so null is returned instead of wrapping a null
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
     * Injects dependencies once.
     */
    protected void inject() {
        // The flag is set before injecting. Both onAttach overloads can run for one attach, and
        // injection still happens only once.
        if (!injected) {
            injected = true;
            FragmentInjector FragmentInjector =
                    ((FragmentInjector) generatedComponent());
            FragmentInjectorTarget  FragmentInjectorTarget =
                    (FragmentInjectorTarget) ul.e_2.a(this);
            FragmentInjector.injectFragment(FragmentInjectorTarget);
        }
    }

    /**
     * Called when fragment is attached to activity.
     *
     * @param activity The activity this fragment is being attached to
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // This fails when the fragment is re-attached to a different activity than the kept
        // wrapper was built for, because the wrapper is never rebuilt.
        ul.Preconditions.d(wrapper == null
                        || g_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! " +
                "Hilt Fragments should not be retained.");
        // super.onAttach runs first so super.getContext() is non-null when the wrapper is created.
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
        // Cloning gives views inflated here the wrapped context and leaves the base inflater
        // unchanged.
        return result
                .cloneInContext(g_2.c(result, this));
    }
}
