/*
 * Writes the given CheckPlanSnackbar straight into the fragment's snackBarCreator field. That
 * field must be public, because the fragment is in another package.
 */
package app.reservation;

import com.sysazo.travel.ui.reservation.list.ReservationListFragment;

import app.common.CheckPlanSnackbar;

import injectors.MembersInjector;

/** Sets the injected members of ReservationListFragment. */
public final class ReservationListFragmentMembersInjector implements MembersInjector<ReservationListFragment> {
  public static void injectFactory(ReservationListFragment instance, CheckPlanSnackbar factory) {
    instance.snackBarCreator = factory;
  }
}
