/*
 * Base class for SettingsFragment that hooks it into a dependency-injection component before use.
 * On attach it wraps the host context once, then injects members into this instance through
 * GeneralInfoInjector. componentManager keeps a single FragmentComponentManager per instance,
 * which generatedComponent and inject both use. The wrapper is what getContext returns and what
 * layout inflation uses, and default ViewModels are created through ViewModelFactoryProvider.
 */
package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;

import contexts.HiltContextUtil;

import app.di.FragmentComponentManager;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import viewmodel.ViewModelFactoryProvider;

public abstract class SettingsFragmentBase extends BaseFragment implements GeneratedComponentManager {
    /**
     * Built once on the first attach, or the first getContext with a host, and kept afterwards, so
     * re-attaches reuse it.
     */
    private ContextWrapper componentContext;
    /**
     * True only if isSafeContext accepted the host context when the wrapper was built. getContext
     * then keeps returning the wrapper after detach.
     */
    private boolean contextInitialized;
    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentLock = new Object();
    /**
     * Ensures members are injected once, although both onAttach overloads call inject.
     */
    private boolean injected = false;

    /**
     * Generated component.
     * 注入口。コンポーネントを返す。
     */
    @Override
    public final Object generatedComponent() {
        // The first call creates the manager through componentManager if attach has not already
        // done so.
        return componentManager().generatedComponent();
    }

    /**
     * Creates the component manager.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: no lock is taken once the manager exists,
        // and the inner check keeps concurrent callers from creating two.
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
        // Before the first attach, the host context is null and nothing is marked safe, so the
        // method returns null as a plain fragment would.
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
        // Passes only on the first attach or for the activity the stored wrapper already belongs
        // to. Otherwise it throws IllegalStateException.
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

            // コンポーネントを経由して、Fragmentへ注入。
            GeneralInfoInjector injector = (GeneralInfoInjector) generatedComponent();
            GeneralInfoInjector fragmentInjector = injector;
            // このクラス自身の取得。
            SettingsFragment fragment = (SettingsFragment) ComponentCaster.cast(this);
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
