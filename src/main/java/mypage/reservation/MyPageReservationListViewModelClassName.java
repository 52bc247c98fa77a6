/*
 * Supplies the fully qualified MyPageReservationListViewModel class name as a fixed string for
 * MyPageReservationListViewModelKey.
 */
package mypage.reservation;

/**
 * {@code MyPageReservationListViewModel} のクラス名を返すクラス。
 */
public final class MyPageReservationListViewModelClassName {

    public static String getViewModelClassName() {
        return "com.sysazo.travel.ui.mypage.reservation.MyPageReservationListViewModel";
    }
}
