package app.di;

import inject.Preconditions;

import dagger.hilt.android.ActivityRetainedLifecycle;

import providers.ViewModelKeyProvider;

/**
 * Provides the module's ViewModel component builder, checked to be non-null.
 */
public final class ViewModelComponentProvider implements ViewModelKeyProvider {
  /**
   * Returns a new builder on every call. The check fails only if the module returns null.
   */
  public static ActivityRetainedLifecycle moduleBuilder() {
    return Preconditions.requireNonNullProvision(ViewModelComponentHolder.ViewModelComponentModule.viewModelComponentBuilder());
  }
}
