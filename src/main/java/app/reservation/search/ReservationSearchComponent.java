/*
 * Declares the one injection entry point that receives a reservation-search fragment.
 */
package app.reservation.search;

public interface ReservationSearchComponent {
    void injectFragment(ReservationSearchFragment reservationSearchFragment);
}
