/*
 * Derives the view-model key by passing AddReservationViewModelName's class name to d_2.d.
 */
package app.reservation;

import vl.d_2;

import providers.ViewModelKeyProvider;

public final class AddReservationViewModelKey implements ViewModelKeyProvider {

    public static String getKey() {
        return d_2.d(AddReservationViewModelName.getClassName());
    }
}
