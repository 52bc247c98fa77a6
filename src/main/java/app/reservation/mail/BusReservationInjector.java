/*
 * Method through which the component injects a BusReservationFragment's dependencies.
 */
package app.reservation.mail;

public interface BusReservationInjector {
    void injectBusReservation(BusReservationFragment busReservation);
}
