/*
 * Returns the reservation-search view model's fully qualified class name as a constant.
 */
package app.reservation.search;

public final class ReservationSearchViewModelName {
    public static String getClassName() {
        return "com.sysazo.travel.ui.reservation.add.search.ReservationSearchViewModel";
    }
}
