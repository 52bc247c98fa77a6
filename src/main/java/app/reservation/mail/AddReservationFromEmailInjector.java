/*
 * Method through which the component injects an AddReservationFromEmailFragment's dependencies.
 */
package app.reservation.mail;

public interface AddReservationFromEmailInjector {
    void injectAddReservationFromEmail(AddReservationFromEmailFragment addReservationFromEmail);
}
