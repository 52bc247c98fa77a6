/*
 * Supplies the reservation top view model's class name as a string key, through a static provide
 * and an instance get that delegates to it; a null name would fail with NullPointerException.
 */
package feature.reservation;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class ReservationViewModelKey implements ViewModelKeyProvider
{
  public static String provide() {
    return Preconditions.requireNonNullProvision(ReservationViewModelName.viewModelName());
  }

  @Override
  public String get() {
    return provide();
  }
}
