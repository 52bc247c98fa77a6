/*
 * Holds the fully qualified class name of the reservation top view model, used as its key string.
 */
package feature.reservation;

public final class ReservationViewModelName {
    public static String viewModelName() {
        return "com.sysazo.travel.ui.reservation.top.ReservationTopViewModel";
    }
}
