/*
 * Produces the view model key by passing the reservation list view model's class name through
 * vl.d_2.d; no state is kept.
 */
package mypage.reservation;

/**
 * {@code com.sysazo.travel.ui.mypage.reservation.MyPageReservationListViewModel} のクラス名を返すクラス。
 */
public final class MyPageReservationListViewModelKey implements providers.ViewModelKeyProvider {
    public static String getViewModelKey() {
        return vl.d_2.d(MyPageReservationListViewModelClassName.getViewModelClassName());
    }

}
