/*
 * Declares the injection entry point that ReservationBaseFragment.inject calls to supply the
 * reservation top fragment's dependencies.
 */
package feature.reservation;

public interface ReservationComponent {
    void inject(ReservationTopFragment fragment);
}
