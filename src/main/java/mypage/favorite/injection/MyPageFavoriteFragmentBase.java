/*
 * Wires a fragment into its component: either onAttach overload first sets up a wrapped context
 * once, then injects once by passing this fragment, cast to MyPageFavoriteFragment, to the
 * MyPageFavoriteComponent from a g_2 that is created lazily and reused by all later calls.
 */
package mypage.favorite.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;
import com.sysazo.travel.ui.mypage.favorite.MyPageFavoriteFragment;

import nl.a_2;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

public abstract class MyPageFavoriteFragmentBase extends BaseFragment implements GeneratedComponentManager {
  /**
   * Volatile so the unlocked read in componentManager sees a fully set value; it stays null until
   * the first component lookup.
   */
  private volatile g_2 cachedComponentManager = null;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * Taken from a_2.a on the first context setup; lets getContext keep returning the wrapper after
   * super.getContext() turns null.
   */
  private boolean hasComponentContext;

  private boolean injected = false;

  protected void inject() {
    if (!injected) {
      // The flag is set before the component call, so a second attach skips injection even if the
      // first attempt threw.
      injected = true;
      MyPageFavoriteFragment injectedFragment = (MyPageFavoriteFragment) e_2.a(this);
      ((MyPageFavoriteComponent) generatedComponent()).injectFavoriteFragment(injectedFragment);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ql.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public Context getContext() {
    // Before any attach, both checks hold, so this returns null instead of building a wrapper from
    // a null base context.
    if (super.getContext() == null && !hasComponentContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = g_2.b(super.getContext(), this);
      hasComponentContext = a_2.a(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater baseInflater = super.onGetLayoutInflater(savedInstanceState);
    // cloneInContext makes views inflated by this fragment use the context from g_2.c instead of
    // the base inflater's own.
    return baseInflater.cloneInContext(g_2.c(baseInflater, this));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Passes Preconditions.d the condition that no wrapper exists yet or that the earlier wrapper
    // maps through g_2.d to this same activity.
    Preconditions.d(contextWrapper == null ||
          g_2.d(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final g_2 componentManager() {
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        // The second null check inside the lock keeps two threads that both saw null from creating
        // two managers.
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  /**
   * Creates the component manager.
   */
  protected g_2 createComponentManager() {
    return new g_2(this);
  }
}
