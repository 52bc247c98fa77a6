/*
 * Method through which the component injects a TrainReservationFragment's dependencies.
 */
package app.reservation.mail;

public interface TrainReservationInjector {
    void injectTrainReservation(TrainReservationFragment trainReservation);
}
