/*
 * Method through which the component injects a FlightReservationFragment's dependencies.
 */
package app.reservation.mail;

public interface FlightReservationInjector {
    void injectFlightReservation(FlightReservationFragment flightReservation);
}
