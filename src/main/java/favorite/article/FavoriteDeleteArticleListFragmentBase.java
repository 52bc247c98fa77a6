/*
 * Base fragment that hooks an ArticleListFragment subclass into a generated dependency component.
 * When attached, it builds a wrapper around the host context once and checks that any later attach
 * comes from the same activity. It then injects the subclass a single time through
 * FavoriteDeleteArticleListComponent. A FragmentComponentManager, created lazily under a lock,
 * supplies the component. Both getContext and the layout inflater expose the wrapped context.
 */
package favorite.article;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.di.FragmentComponentManager;

import com.sysazo.travel.ui.BaseFragment;

import components.ComponentCaster;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import contexts.HiltContextUtil;
import viewmodel.ViewModelFactoryProvider;

public abstract class FavoriteDeleteArticleListFragmentBase extends BaseFragment implements GeneratedComponentManager {
  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean hasFragmentContext;

  /**
   * Volatile so that the lock-free first read in componentManager sees a manager written by
   * another thread.
   */
  private volatile FragmentComponentManager componentManagerCache;

  /**
   * Flipped before injecting, so a second call from the other onAttach overload does nothing; an
   * injection that throws is not attempted again.
   */
  private boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      // Recorded at the same moment as the wrapper; getContext consults it once the host context
      // has gone away.
      hasFragmentContext = HiltContextUtil.isContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a host context and with the flag false, the fragment reports no context; in every
    // other case the wrapper is returned, created if needed.
    if (super.getContext() == null && !hasFragmentContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ViewModelFactoryProvider.createFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Creates the {@link FragmentComponentManager}. Subclasses may override this to supply a custom one.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Returns the {@link FragmentComponentManager} for this fragment, creating it on first use.
   */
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
    if (!injected) {
      injected = true;
      ((FavoriteDeleteArticleListComponent) generatedComponent()).inject((ArticleListFragment) ComponentCaster.cast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Because the wrapper outlives detach, reattaching to a different activity fails this check;
    // the first attach passes since no wrapper exists yet.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the returned inflater receive the context from createInflaterWrapper
    // rather than the host context itself.
    return inflater.cloneInContext(FragmentComponentManager.createInflaterWrapper(inflater, this));
  }
}
