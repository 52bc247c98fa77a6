/*
 * Tells the reservation top screen whether to open normally or go straight to flight search or to
 * the reservation list.
 */
package feature.reservation;

public enum ReservationTopAction {
    /**
     * 通常処理
     */
    NONE,

    /**
     * フライト検索画面へ直接遷移
     */
    SHOW_FLIGHT_SEARCH,

    /**
     * 予約商品の一覧画面へ直接遷移
     */
    SHOW_RESERVATION_LIST,
}
