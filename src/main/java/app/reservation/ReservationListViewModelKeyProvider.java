package app.reservation;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

/**
 * An {@link ViewModelKeyProvider} that provides the key
 * for ReservationListViewModel
 */
public final class ReservationListViewModelKeyProvider implements ViewModelKeyProvider {
  /**
   * The key is the view model's fully qualified class name; a null name fails the provision check.
   */
  public static String getViewModelKey() {
    return Preconditions.requireNonNullProvision(ReservationListViewModelClassName.getViewModelClassName());
  }
}
