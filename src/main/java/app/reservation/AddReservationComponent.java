/*
 * Injection entry point that AddReservationHiltFragment reaches by casting its generated component
 * to this type.
 */
package app.reservation;

import com.sysazo.travel.ui.reservation.add.AddReservationFragment;

public interface AddReservationComponent {
    void inject(AddReservationFragment addReservationFragment);
}
