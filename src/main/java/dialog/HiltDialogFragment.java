/*
 * Abstract dialog fragment base that creates a dependency component lazily and injects the
 * concrete ConfirmationDialogFragment once it attaches. Both onAttach overloads build the wrapped
 * context before injecting. getContext and the layout inflater hand out that context. The
 * component manager is created under a lock, and the context and its flag are set together just
 * once.
 */
package dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class HiltDialogFragment extends DialogFragment implements GeneratedComponentManager {

    /**
     * Manager of the Hilt component for this {@code Fragment}.
     */
    private volatile g_2 componentManager;

    /**
     * The Context created for the component.
     */
    private ContextWrapper componentContext;

    /**
     * When set, getContext() returns the component context even while the base context is null.
     */
    private boolean contextFlag;

    /**
     * Guards the creation of the component manager.
     */
    private final Object lock = new Object();

    /**
     * Set by the first inject call so injection happens once even if both onAttach overloads run.
     */
    private boolean injected = false;

    /**
     * Package-private, so only classes in package dialog can subclass this base.
     */
    HiltDialogFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrappedContext = componentContext;
        // Checked before the context is built: true on first attach when componentContext is null.
        // Afterwards it requires g_2.d of the stored context to be the incoming activity.
        Preconditions.d(
                wrappedContext == null
                        || g_2.d(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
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
     * Fails with a cast error unless the component implements DialogComponent and e_2.a(this) is a
     * ConfirmationDialogFragment.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DialogComponent) generatedComponent()).inject((ConfirmationDialogFragment) e_2.a(this));
        }
    }

    @Override
    public Context getContext() {
        // Detached and no flag set: behave like a plain fragment.
        if (super.getContext() == null && !contextFlag) {
            return null;
        }
        // Reached when attached or when contextFlag is set; lazily creates the wrapped context if
        // attach has not yet done so.
        initializeComponentContext();
        return componentContext;
    }

    /**
     * super.getContext() is used because the overridden getContext calls into this method and
     * would recurse while componentContext is null.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    g_2.b(super.getContext(), /* fragment= */  this);
            contextFlag = nl.a_2.a(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    /**
     * With the volatile field, reads skip the lock after the first creation, and the inner recheck
     * keeps concurrent callers to one createComponentManager call.
     */
    public final g_2 componentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated by this dialog get the context from g_2.c through the cloned inflater.
        LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
        return result.cloneInContext(
                        g_2.c(result, /* fragment= */ this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ql.a_2.b(
                this, super.getDefaultViewModelProviderFactory());
    }
}
