/*
 * Hilt base for MyPageReservationListFragment. When the fragment is attached, it sets up its
 * context once and then injects the concrete fragment's members once, through the generated
 * component cast to MyPageReservationListFragmentInjector. The component manager is built lazily
 * under a lock and backs generatedComponent(). getContext() and onGetLayoutInflater() hand out the
 * hiltContext object rather than the base context. Each onAttach overload runs
 * initializeComponentContext() before inject(), so hiltContext is already set when injection runs.
 */
package mypage.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.mypage.reservation.MyPageReservationListFragment;

/**
 * {@link com.sysazo.travel.ui.mypage.reservation.MyPageReservationListFragment} の Hilt 対応版継承クラス。
 */
public abstract class MyPageReservationHiltFragment extends BaseFragment
        implements dagger.hilt.internal.GeneratedComponentManager {
    // volatile so the lazily created manager is visible across threads.
    private volatile rl.g_2 componentManagerCache;
    /**
     * Lock used only for the first creation of componentManagerCache; once the cache is set,
     * callers read the volatile field without locking.
     */
    private final Object componentLock = new Object();
    /**
     * Filled once from the base context and kept afterwards, so every later getContext() call
     * returns this same object.
     */
    private ContextWrapper hiltContext;
    private boolean isHiltContext;

    /**
     * Both onAttach overloads call inject(); this flag makes member injection happen at most once
     * per instance.
     */
    private boolean injected = false;

    /**
     * The null check makes repeated calls no-ops; both fields are taken from super.getContext() at
     * the first call only.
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
        // Double-checked locking: the outer read skips the lock once the manager exists, and the
        // inner read stops two threads that both saw null from each building a manager.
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
     * Called at most once per instance, from componentManager(); subclasses may override it to
     * supply a different manager.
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
        // Before the first attach there is no base context and isHiltContext is still false, so
        // null is returned instead of building hiltContext from null. Once isHiltContext is true,
        // the stored hiltContext is returned even without a base context.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }

        initializeComponentContext();
        return hiltContext;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes this fragment and the framework's default factory to ql.a_2.b, so new
        // ViewModelProvider(this) in the subclass gets the factory it returns.
        return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Fragment のコンポーネントレベルの依存性注入への参加を提供するメソッド。
     */
    protected void inject() {
        // The flag is set before the component call, so a nested inject() during injection returns
        // without injecting again.
        if (!injected) {
            injected = true;
            ((MyPageReservationListFragmentInjector) this.generatedComponent())
                    .injectFragment((MyPageReservationListFragment) ul.e_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Hilt fragments must not be retained, so attaching to a different activity is rejected.
        Preconditions: {
        }
        // On the first attach hiltContext is null and the check passes; on later attaches
        // rl.g_2.d(hiltContext) must return this very activity instance.
        ul.Preconditions.d(hiltContext == null
                || rl.g_2.d(hiltContext) == activity, "onAttach called multiple times with different Context!"
                + " Hilt Fragments should not be retained.");

        // initializeComponentContext() is idempotent, so calling it here as well is safe.
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Same initialise-then-inject order as the Activity overload, without the re-attach check.
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Every view this fragment inflates gets the context returned by rl.g_2.c instead of the
        // one the parent inflater carried.
        return inflater.cloneInContext(rl.g_2.c(inflater, this));
    }
}
