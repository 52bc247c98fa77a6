/*
 * Returns the ViewModel key: the class name from FlightReservationViewModelName, passed through
 * Preconditions.requireNonNullProvision.
 */
package app.reservation.mail;

import inject.Preconditions;

import providers.ViewModelKeyProvider;

public final class FlightReservationViewModelKey implements ViewModelKeyProvider {
    public static String viewModelKey() {
        return Preconditions.requireNonNullProvision(FlightReservationViewModelName.viewModelClassName());
    }
}
