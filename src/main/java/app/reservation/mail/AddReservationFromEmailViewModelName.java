/*
 * Supplies the fully qualified class name of the add-from-email ViewModel.
 */
package app.reservation.mail;

public final class AddReservationFromEmailViewModelName {
    public static String viewModelClassName() {
        return "com.sysazo.travel.ui.reservation.add.mail.AddReservationFromEmailViewModel";
    }
}
