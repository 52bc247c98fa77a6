/*
 * Declares a single inject call that takes a ReservationDetailFragment.
 */
package app.reservation.detail;

public interface ReservationDetailInjector {
    void inject(ReservationDetailFragment fragment);
}
