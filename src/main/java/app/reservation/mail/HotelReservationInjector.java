/*
 * Method through which the component injects a HotelReservationFragment's dependencies.
 */
package app.reservation.mail;

public interface HotelReservationInjector {
    void injectHotelReservation(HotelReservationFragment hotelReservation);
}
