/*
 * Supplies the view-model key, which is the reservation-search view model's fully qualified class
 * name passed through requireNonNullProvision.
 */
package app.reservation.search;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class ReservationSearchViewModelKey implements ViewModelKeyProvider {
    public static String getKey() {
        return Preconditions.requireNonNullProvision(ReservationSearchViewModelName.getClassName());
    }
}
