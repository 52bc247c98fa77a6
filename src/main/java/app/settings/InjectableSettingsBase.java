/*
 * Base class for the user name dialog that connects it to a dependency-injection component before
 * use. On attach it wraps the host context once, then injects members into this instance as a
 * SettingsUserNameDialogFragment through InjectableActivityComponent. componentManager creates a
 * single FragmentComponentManager per instance, which generatedComponent and inject share. The
 * same wrapper is returned by getContext and used by onGetLayoutInflater, and default ViewModels
 * are created through ViewModelFactoryProvider.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProvider;

import contexts.HiltContextUtil;

import app.di.FragmentComponentManager;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactoryProvider;

// SettingUserNameダイアログ用。
public abstract class InjectableSettingsBase extends AppCompatDialogFragment implements GeneratedComponentManager {
    /**
     * Set once by initializeComponentContext and never replaced, so every later attach works with
     * the first wrapper.
     */
    private ContextWrapper componentContext;
    /**
     * Holds the isSafeContext result for the host context at wrapper creation. When true,
     * getContext returns the wrapper even after the host context is gone.
     */
    private boolean contextInitialized;
    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentLock = new Object();
    /**
     * Set on the first inject call, so the second onAttach overload or a re-attach skips
     * injection.
     */
    private boolean injected = false;

    /**
     * The package-private constructor means only classes in app.settings can extend this base.
     */
    InjectableSettingsBase() {
    }

    @Override
    public final Object generatedComponent() {
        // Goes through componentManager, so the first call creates the manager if no attach has
        // done so yet.
        return componentManager().generatedComponent();
    }

    /**
     * Creates the component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: the unlocked check avoids the lock after
        // creation, and the locked check stops two threads from building two managers.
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
        // Null before the first attach, because there is no host context and no wrapper marked
        // safe.
        if (super.getContext() == null && !contextInitialized) {
            return null;
        }
        initializeComponentContext();

        return componentContext;
    }

    // base Contextを作成する
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext =
                    FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInitialized = HiltContextUtil.isSafeContext(super.getContext());
        }
    }

    /**
     * 現在のActivityと関連付けされたときに呼ばれる。
     * Hilt利用のため、Contextを関連付け。
     * @param activity セットする対象のActivity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Check if this is being called for the first time.
        ContextWrapper hiltContext = componentContext;
        // Throws IllegalStateException if an existing wrapper resolves to another activity, as
        // happens when a retained instance is attached again.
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
            // Throws ClassCastException unless the component implements
            // InjectableActivityComponent and this object is a SettingsUserNameDialogFragment.
            InjectableActivityComponent injector = (InjectableActivityComponent) generatedComponent();
            injector.injectActivity((SettingsUserNameDialogFragment) ComponentCaster.cast(this));

        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        LayoutInflater layoutInflater = inflater;

        // コンテキストを差し替えて、新規にLayoutInflaterを生成
        return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(layoutInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactoryProvider.provide(this, super.getDefaultViewModelProviderFactory());
    }
}
