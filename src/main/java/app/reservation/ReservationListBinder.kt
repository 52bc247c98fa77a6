/*
 * Turns a nullable list of reservations into the rows of a RecyclerView backed by a Groupie
 * adapter. It builds one header item, then one row per reservation, picking a transport row or a
 * spot row from the reservation's type code. It wires listener callbacks into each item and hands
 * the finished list to the adapter's c0 in one call.
 */
@file:JvmName("ReservationListBinder")

package app.reservation

import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.reservation.list.ReservationHeaderItem
import app.reservation.list.ReservationMoveItem
import app.reservation.list.ReservationSpotItem

fun RecyclerView.bindReservationItems(
    reservationList: List<Reservation>?,
    isConnectionError: Boolean,
    listener: ReservationListActions,
    isLoading: Boolean,
) {
    // A null list leaves the current adapter and its rows untouched. An empty list still goes on
    // and shows the header alone.
    if (reservationList == null) return

    // 初回アクセス時のみ
    if (adapter == null) {
        // The adapter is created once and reused on later calls. The cast at the end relies on it
        // being a GroupAdapter.
        adapter = GroupAdapter<GroupieViewHolder>()
    }

    val items: MutableList<Group> = mutableListOf()
    items.apply {
        // 予約リストのヘッダー
        add(
            ReservationHeaderItem(
                enabled = !isConnectionError,
                visible = isLoading,
                onClick = listener::onRefresh,
                onClickBanner = listener::onRetry
            )
        )

        // Rows keep the input order, after the header. For example, three reservations give four
        // groups: header, then rows one to three.
        reservationList.forEach { reservation ->
            when (ReservationType2.fromCode(reservation.type).isPublicTransport()) {
                // 交通機関予約
                true -> add(
                    ReservationMoveItem(
                        reservation,
                        onClickAddToPlan = { listener.onReservationSelected(reservation) },
                        onClickItem = { listener.onReservationCancel(reservation) }
                    )
                )
                // スポット予約
                else -> add(
                    ReservationSpotItem(
                        reservation,
                        onClickAddToPlan = { listener.onReservationSelected(reservation) },
                        onClickItem = { listener.onReservationCancel(reservation) }
                    )
                )
            }
        }
    }
    (adapter as GroupAdapter<*>).c0(items)
}
