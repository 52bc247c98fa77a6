/*
 * Holds the reservation list API's response. items stays null when the list is not set.
 */
package com.sysazo.travel.data.server.contents.response

import com.sysazo.travel.data.server.contents.reservation.Reservation

/**
 * # ============================================================================
 * # Name        : ReservationListResponse
 * # Description : 予約一覧APIレスポンス格納用クラス
 *
 * @property items    予約リスト
 */
data class ReservationListResponse(
        @JvmField
        var items: List<Reservation>? = null) : AbstractContentsResponse() {

    companion object {
        /**
         * A fixed serialVersionUID keeps Java serialization from computing one that would change
         * whenever fields change.
         */
        private const val serialVersionUID = -876682621516782928L
    }
}
