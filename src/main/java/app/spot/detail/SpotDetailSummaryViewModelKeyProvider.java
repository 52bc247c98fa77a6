package app.spot.detail;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

/**
 * Shares its string with SpotDetailSummaryViewModelClassName, so both change together when the
 * view model moves.
 */
public final class SpotDetailSummaryViewModelKeyProvider implements ViewModelKeyProvider {

  /**
   * Returns the view model's class name as its key, checked to be non-null.
   */
  public static String getKey() {
    return Preconditions.requireNonNullProvision(SpotDetailSummaryViewModelClassName.getClassName());
  }
}
