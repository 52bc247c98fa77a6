/*
 * Writes the given CheckPlanSnackbar straight into the list fragment's snackBarCreator field; the
 * class keeps no state of its own.
 */
package mypage.reservation;

import com.sysazo.travel.ui.mypage.reservation.MyPageReservationListFragment;

import app.common.CheckPlanSnackbar;

/**
 * {@link com.sysazo.travel.ui.mypage.reservation.MyPageReservationListFragment} の依存性注入を行うクラス。
 */
public final class MyPageReservationListFragmentMembersInjector implements injectors.MembersInjector<MyPageReservationListFragment> {

    /**
     * Overwrites any earlier value; the argument is stored as passed, null included.
     */
    public static void injectViewModelFactory(final MyPageReservationListFragment fragment, final CheckPlanSnackbar snackBarCreator) {
        fragment.snackBarCreator = snackBarCreator;
    }

}
