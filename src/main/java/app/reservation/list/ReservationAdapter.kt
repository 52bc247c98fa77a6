/*
 * Shows a fixed list of reservations as cards in a RecyclerView. Each card gets an icon from the
 * reservation's type, a title built from its transport details and its formatted start time. A tap
 * hands the reservation to ReservationListener. The list is passed once in the constructor, and
 * this adapter has no way to replace it.
 */
package app.reservation.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.server.contents.reservation.Reservation
import app.common.formatDateTime
import app.databinding.CardContentBinding
import java.time.OffsetDateTime
import strings.hasText
import strings.withSeparator
import app.ui.binding.setOnClick

class ReservationAdapter(
    private val reservations: List<Reservation>,
    private val listener: ReservationListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Receives the reservation whose card was tapped.
     */
    interface ReservationListener {
        fun onReservationSelected(reservation: Reservation)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.grid_item_reservation, parent, false)
        // There is one view type only, so viewType is ignored.
        return ReservationViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder, so this check always passes here.
        if (holder is ReservationViewHolder) {
            holder.bind(reservations[position])
        }
    }

    override fun getItemCount() = reservations.size

    private inner class ReservationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = itemView.run(CardContentBinding::bind)

        fun bind(reservation: Reservation) {
            // The type code is mapped once and reused for both the icon and the title.
            val type = ReservationType2.fromCode(reservation.type)

            // アイコン設定
            binding.icon.setImageResource(type.iconResId)

            // 予約タイトルを設定
            val context = binding.root.context
            val titleText = buildText(context, reservation, type)
            binding.title.text = titleText

            // 予約日時を設定
            val startTime = OffsetDateTime.parse(reservation.startTime)
            // startTime must be an ISO-8601 date-time with an offset; otherwise
            // OffsetDateTime.parse throws DateTimeParseException and this bind fails.
            binding.datetime.text = startTime.formatDateTime()

            // 選択イベント
            binding.cardContent.setOnClick {
                listener.onReservationSelected(reservation)
            }
        }

        /**
         * Titles transport bookings from their detail fields plus a mode label, and other bookings
         * from startName. For FLIGHT, corpName "AB" and flightNo "123" give "AB 123", then the
         * separator and the plane string. With no detail fields set, hasText() is false, so no
         * label is added and the title is empty.
         */
        private fun buildText(context: Context, reservation: Reservation, type: ReservationType2): String {
            return buildString {
                when (type) {
                    ReservationType2.FLIGHT -> {
                        reservation.detail?.also { detail ->
                            detail.corpName?.also {
                                append("$it ")
                            }
                            detail.flightNo?.also {
                                append(it)
                            }
                        }
                        if (hasText()) {
                            withSeparator().append(context.getString(R.string.transportation_plane))
                        }
                    }
                    ReservationType2.BUS -> {
                        reservation.detail?.also { detail ->
                            detail.busName?.also {
                                append(it)
                            }
                        }
                        if (hasText()) {
                            withSeparator().append(context.getString(R.string.transportation_bus))
                        }
                    }
                    // Train parts are joined with single spaces, so a missing trainNo leaves a
                    // trailing space before the separator.
                    ReservationType2.TRAIN -> {
                        reservation.detail?.also { detail ->
                            detail.lineName?.also {
                                append("$it ")
                            }
                            detail.trainName?.also {
                                append("$it ")
                            }
                            detail.trainNo?.also {
                                append(it)
                            }
                        }
                        if (hasText()) {
                            withSeparator().append(context.getString(R.string.transportation_train))
                        }
                    }
                    else -> {
                        append(reservation.startName)
                    }
                }
            }
        }
    }
}
