/*
 * Contract that MyPageReservationHiltFragment.inject() casts the generated component to, so it can
 * fill the list fragment's members.
 */
package mypage.reservation;

import com.sysazo.travel.ui.mypage.reservation.MyPageReservationListFragment;

/**
 * {@link com.sysazo.travel.ui.mypage.reservation.MyPageReservationListFragment} 向けのコンポーネントインターフェース。
 */
public interface MyPageReservationListFragmentInjector {
    void injectFragment(MyPageReservationListFragment fragment);

}
