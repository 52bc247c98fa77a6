/*
 * Base class that prepares SignInFragment for injection through SignInComponent. Whichever
 * onAttach overload runs builds the ContextWrapper first, only once, and then injects a single
 * time, guarded by the injected flag. The generated component is obtained from a
 * FragmentComponentManager that is created lazily and cached. Context lookups go through the
 * wrapper, layout inflation through the manager's inflater wrapper, and view-model creation
 * through ViewModelFactoryProvider.
 */
package login;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;

import com.sysazo.travel.ui.BaseFragment;

import contexts.HiltContextUtil;

import viewmodel.ViewModelFactoryProvider;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class SignInBaseFragment extends BaseFragment implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    /**
     * Cached manager, made on the first componentManager call by createComponentManager, which
     * subclasses may override.
     */
    private volatile FragmentComponentManager componentManagerCache;
    private ContextWrapper contextWrapper;
    private boolean parentContextReady;
    private boolean injected = false;

    @Override
    public Context getContext() {
        // Without a host context, hand out nothing unless the flag allows the wrapper.
        if (super.getContext() == null && !parentContextReady) {
            return null;
        }
        // Reached with a live host context, or with the ready flag set after one was seen; builds
        // the wrapper on demand if getContext is called before attach.
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.provide(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;
        // Compares against the activity behind the existing wrapper; the first attach has no
        // wrapper yet and always passes.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone keeps the host inflater's settings but uses the context that
        // FragmentComponentManager builds from that inflater and this fragment.
        return inflater.cloneInContext(
                FragmentComponentManager.createInflaterWrapper(inflater, this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    private void initializeComponentContext() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            parentContextReady = HiltContextUtil.isParentReady(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    protected void inject() {
        // The flag is set before the cast and call, so even a failing injection is not retried on
        // a later attach.
        if (!injected) {
            injected = true;
            ((SignInComponent) generatedComponent())
                    .inject((SignInFragment) ComponentCaster.cast(this));
        }
    }
}
