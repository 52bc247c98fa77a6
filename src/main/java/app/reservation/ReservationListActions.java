/*
 * Declares callbacks for selecting or cancelling a reservation and for refreshing or retrying the
 * list.
 */
package app.reservation;

import com.sysazo.travel.data.server.contents.reservation.Reservation;

public interface ReservationListActions {
    void onReservationSelected(Reservation reservation);
    void onReservationCancel(Reservation reservation);
    void onRefresh();
    void onRetry();
}
