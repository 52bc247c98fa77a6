package app.plan.dialog;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

/**
 * Shares its string with ScheduleViewModelClassName, so both change together when the view model
 * moves.
 */
public final class ScheduleViewModelKeyProvider implements ViewModelKeyProvider {

  /**
   * Returns the view model's class name as its key, checked to be non-null.
   */
  public static String getKey() {
    return Preconditions.requireNonNullProvision(ScheduleViewModelClassName.getClassName());
  }
}
