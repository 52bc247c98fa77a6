package tutorial;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.sysazo.travel.ui.BaseFragment;

import app.di.g_2;

import dagger.hilt.internal.GeneratedComponentManager;
import ul.Preconditions;
import ul.e_2;

/**
 * inject() casts e_2.a(this) to TutorialPageFragment, so any other subclass throws
 * ClassCastException on attach.
 */
public abstract class HiltTutorialPageFragment extends BaseFragment
    implements GeneratedComponentManager {
  // The cached ContextWrapper for this Fragment.
  private ContextWrapper contextWrapper;

  /**
   * Set together with contextWrapper on the first initialization, and false until then.
   */
  private boolean useHiltContext;

  // Lazily creates the cached ContextWrapper.
  private void initializeComponentContext() {
    if (contextWrapper == null) {
      contextWrapper =
          g_2.b(super.getContext(), /*fragment=*/ this);
      useHiltContext = nl.a_2.a(super.getContext());
    }
  }

  // Lazily initialized and guarded by 'componentManagerLock'.
  private volatile g_2 componentManagerInstance;

  // The lock for lazily component manager instance.
  private final Object componentManagerLock = new Object();

  @NonNull
  public final g_2 componentManager() {
    if (componentManagerInstance == null) {
      synchronized (componentManagerLock) {
        // The second null check under the lock stops two racing threads from each creating a
        // manager. volatile lets threads that skip the lock see the finished instance.
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the component manager. This method can be overridden to change the behavior of the
   * {@link #componentManager()} getter.
   *
   * @see #componentManager()
   */
  // Override this method if this behavior needs to be changed.
  protected g_2 createComponentManager() {
    return new g_2(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public Context getContext() {
    // Before the first initialization useHiltContext is false, so a missing host context returns
    // null. Once it is true, the cached wrapper is returned even without a host context.
    if (super.getContext() == null && !useHiltContext) {
      return null;
    }
    initializeComponentContext();
    return contextWrapper;
  }

  @Override
  @NonNull
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ql.a_2.b(
      /*owner=*/ this,
      /*delegateFactory=*/ super.getDefaultViewModelProviderFactory());
  }

  // Injects the dependencies only once; later calls do nothing.
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so if the cast or the injection throws, a later attach
      // does not retry.
      injected = true;
      TutorialPageInjector injector = ((TutorialPageInjector) generatedComponent());
      injector.injectTutorialPage((TutorialPageFragment) e_2.a(this));
    }
  }

  private boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // This check must run before initializeComponentContext. On the first attach contextWrapper is
    // null and the check passes; on a re-attach the wrapper must lead back to the same activity.
    Preconditions.d(
        contextWrapper == null || g_2.d(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // AndroidX super.onAttach(Context) also calls onAttach(Activity) when an activity hosts the
    // fragment, and then these two calls do nothing.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this fragment get the wrapped context instead of the host's.
    return inflater.cloneInContext(g_2.c(inflater, this));
  }
}
