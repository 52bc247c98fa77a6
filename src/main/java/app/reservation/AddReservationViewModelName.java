/*
 * Provides the view-model class name that AddReservationViewModelKey turns into its key.
 */
package app.reservation;

public final class AddReservationViewModelName {

    public static String getClassName() {
        return "com.sysazo.travel.ui.reservation.add.AddReservationViewModel";
    }
}
