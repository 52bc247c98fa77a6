package app.favorite;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

/**
 * Provides the fully qualified name of the favorite delete pager ViewModel.
 */
public final class FavoriteDeleteViewModelNameProvider implements ViewModelKeyProvider {
  /**
   * The name is a constant, so the non-null provision check never throws here.
   */
  public static String viewModelName() {
    return Preconditions.requireNonNullProvision(FavoriteDeleteViewModelName.viewModelClassName());
  }
}
