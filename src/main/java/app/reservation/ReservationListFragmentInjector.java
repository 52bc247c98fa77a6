/*
 * The base fragment's inject() casts its generated component to this type and passes in the
 * fragment.
 */
package app.reservation;

import com.sysazo.travel.ui.reservation.list.ReservationListFragment;

/** Injects the dependencies of ReservationListFragment. */
public interface ReservationListFragmentInjector {
  void injectReservationListFragment(ReservationListFragment reservationListFragment);
}
