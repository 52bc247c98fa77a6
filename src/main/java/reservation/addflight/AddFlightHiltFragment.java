/*
 * Hilt base for FlightCompanyListFragment that fills the fragment's members once through the
 * generated component, cast to AddFlightComponent. The component manager is not built until
 * componentManager() or generatedComponent() first needs it, and its creation is guarded by a
 * lock. On attach, hiltContext is built from the base context and then inject() runs. After that,
 * getContext() and the layout inflater expose hiltContext.
 */
package reservation.addflight;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.reservation.add.flight.FlightCompanyListFragment;

/**
 * {@link AddFlightFragment} の Hilt 対応版継承クラス。
 */
public abstract class AddFlightHiltFragment extends BaseFragment
        implements dagger.hilt.internal.GeneratedComponentManager {
    // volatile so the lazily created manager is visible across threads.
    private volatile rl.g_2 componentManagerCache;
    /**
     * Monitor for the one-time build of componentManagerCache; reads after that bypass it.
     */
    private final Object componentLock = new Object();
    /**
     * Derived from the first attached base context and never replaced, which is why a re-attach to
     * another activity must be refused.
     */
    private ContextWrapper hiltContext;
    /**
     * Records the result of nl.a_2.a for the base context; getContext() consults it when the base
     * context is gone.
     */
    private boolean isHiltContext;

    /**
     * Prevents a second injection when both onAttach paths run for the same fragment.
     */
    private boolean injected = false;

    /**
     * Idempotent: only the first call that finds hiltContext still null computes the two fields.
     */
    private void initializeComponentContext() {
        if (hiltContext == null) {
            hiltContext = rl.g_2.b(super.getContext(), this);
            isHiltContext = nl.a_2.a(super.getContext());
        }
    }

    /**
     * コンポーネントマネージャを遅延生成して取得します。
     *
     * @return コンポーネントマネージャ。
     */
    public final rl.g_2 componentManager() {
        // The first check runs without the lock for speed; the repeated check inside the lock
        // keeps a single manager when two threads race.
        if (componentManagerCache == null) {
            synchronized (componentLock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Invoked only by componentManager() while the cache is empty.
     */
    protected rl.g_2 createComponentManager() {
        return new rl.g_2(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no base context and isHiltContext is false, as before
        // the first attach.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }

        initializeComponentContext();
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Subclasses that call new ViewModelProvider(this) receive the factory ql.a_2.b builds
        // around the default one.
        return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    protected void inject() {
        // Marks the fragment injected before calling the component, so a re-entrant call does
        // nothing.
        if (!injected) {
            injected = true;
            ((AddFlightComponent) this.generatedComponent()).injectAddFlight((FlightCompanyListFragment) ul.e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Hilt fragments must not be retained, so attaching to a different activity is rejected.
        ul.Preconditions.d(hiltContext == null
                || rl.g_2.d(hiltContext) == activity, "onAttach called multiple times with different Context!"
                + " Hilt Fragments should not be retained.");

        // initializeComponentContext() is idempotent, so calling it here as well is safe.
        initializeComponentContext();
        // Injection runs after hiltContext is set, keeping the same order as in the Context
        // overload.
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Builds hiltContext if it is still missing, then injects members.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning leaves the parent inflater untouched while this fragment's views get the context
        // from rl.g_2.c.
        return inflater.cloneInContext(rl.g_2.c(inflater, this));
    }
}
