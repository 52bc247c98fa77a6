/*
 * Gives a dialog fragment a Hilt fragment component that is built lazily, and only once. It routes
 * the fragment's context, layout inflater and default view-model factory through wrappers tied to
 * this fragment.
 */
package itinerary;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;

import contexts.HiltContextUtil;
import viewmodel.ViewModelFactoryProvider;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of {@link ItineraryInfoDialog}: the fragment's component, its context and the view-model factory
 * its view model comes from. The dialog has no injected fields.
 */
public abstract class ItineraryDialogBase extends AppCompatDialogFragment implements GeneratedComponentManager {
    private ContextWrapper componentContext;

    private boolean contextAvailable;

    /**
     * volatile, so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextAvailable = HiltContextUtil.isContextAvailable(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (this) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public Context getContext() {
        // Answers null while the fragment has no context and no earlier wrap recorded one as
        // available. Otherwise the wrapper is built on first use and then reused.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is handed to ViewModelFactoryProvider, which builds the factory used
        // for this fragment's view models.
        return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a context that FragmentComponentManager wraps for this
        // fragment, so views inflated here get that wrapped context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
