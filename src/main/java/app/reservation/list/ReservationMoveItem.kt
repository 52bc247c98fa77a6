/*
 * Renders one transport reservation as a list row: type icon, departure and arrival blocks, an
 * optional detail line, a logo and an add-to-plan button. v derives every view from the
 * reservation through formatTimeRange and buildDetailText. Start and end times are parsed as
 * offset date-times while binding, so a malformed time string throws there. q and m both compare
 * the whole reservation by equals, so their results always agree for two items of this class.
 */
package app.reservation.list

import android.view.View
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.server.contents.reservation.Reservation
import app.common.formatDate
import app.common.formatTime
import app.databinding.TravelMoveItemBinding
import extension.setClickListener
import hl.i_2
import il.a_2
import java.time.OffsetDateTime

class ReservationMoveItem(
    private val reservation: Reservation,
    private val onClickItem: () -> Unit,
    private val onClickAddToPlan: () -> Unit
) : a_2<TravelMoveItemBinding>() {

    override fun j(): Int {
        return R.layout.reservation_list_move_item
    }

    override fun y(view: View): TravelMoveItemBinding {
        return TravelMoveItemBinding.bind(view)
    }

    override fun v(viewBinding: TravelMoveItemBinding, position: Int) {
        val type = ReservationType2.fromCode(reservation.type)
        viewBinding.icon.setImageResource(type.iconResId)
        // Each block is the date, a newline and the time, then the place name on a third line when
        // it is present. A start with no name gives two lines.
        viewBinding.startInfo.text = formatTimeRange(reservation.startTime, reservation.startName)
        viewBinding.endInfo.text = formatTimeRange(reservation.endTime, reservation.endName)
        viewBinding.detailInfo.apply {
            text = buildDetailText(type)
            // The builder can return an empty string, for example a bus with no busName, and in
            // that case the detail line is removed.
            visibility = if (text.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        viewBinding.logo.visibility = if (reservation.isSysazoReserve) View.VISIBLE else View.GONE
        viewBinding.root.setClickListener { onClickItem.invoke() }
        viewBinding.addToPlanButton.apply {
            // The button is shown only when the reservation has coordinates. The listener is
            // attached in both cases.
            visibility = if (reservation.hasCoord()) View.VISIBLE else View.GONE
            setClickListener {
                onClickAddToPlan.invoke()
            }
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is ReservationMoveItem) {
            other.reservation == reservation
        } else {
            super.q(other)
        }
    }

    override fun m(other: i_2<*>): Boolean {
        return if (other is ReservationMoveItem) {
            other.reservation == reservation
        } else {
            super.m(other)
        }
    }

    private fun formatTimeRange(time: String, name: String?): String {
        // Needs ISO-8601 text with an offset. Any other format throws DateTimeParseException,
        // which stops this row from binding.
        val offsetDateTime = OffsetDateTime.parse(time)
        val hold = StringBuilder()
        hold.append(offsetDateTime.formatDate())
        hold.appendLine()
        hold.append(offsetDateTime.formatTime())
        if (!name.isNullOrEmpty()) {
            hold.appendLine()
            hold.append(name)
        }
        return hold.toString()
    }

    private fun buildDetailText(type: ReservationType2): String {
        val hold = StringBuilder()
        when (type) {
            ReservationType2.TRAIN -> {
                // For a train: the line name, then the train name on a new line, then the number
                // after a space. With no train name, the number joins the line name, so line X and
                // number 12 give "X 12". With no line name, the text starts with a newline.
                reservation.detail?.lineName?.let {
                    hold.append(it)
                }
                reservation.detail?.trainName?.let {
                    hold.appendLine()
                    hold.append(it)
                }
                reservation.detail?.trainNo?.let {
                    hold.append(" $it")
                }
            }
            ReservationType2.BUS -> {
                reservation.detail?.busName?.let {
                    hold.append(it)
                }
            }
            ReservationType2.FLIGHT -> {
                reservation.detail?.corpName?.let {
                    // A carrier with no flight number leaves "name " with a trailing space, which
                    // is not empty, so the detail line stays visible.
                    hold.append("$it ")
                }
                reservation.detail?.flightNo?.let {
                    hold.append(it)
                }
            }
            else -> {
                // Any other type repeats the start name, the same text the start block already
                // shows.
                hold.append(reservation.startName)
            }
        }
        return hold.toString()
    }
}
