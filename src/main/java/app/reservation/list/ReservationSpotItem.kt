/*
 * Renders a stay-style reservation, such as a hotel or car rental, as a list row: type icon, start
 * name, optional detail name, a two-line start/end timestamp block, a logo and an add-to-plan
 * button. v builds the timestamp block from buildStartLabel and buildEndLabel. Each label parses
 * one reservation time and picks a string resource by type. q and m compare the whole reservation
 * by equals, so their results always agree for two items of this class.
 */
package app.reservation.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.server.contents.reservation.Reservation
import app.common.formatDateTime
import app.databinding.ScheduleItemBinding2
import extension.setClickListener
import hl.i_2
import il.a_2
import java.time.OffsetDateTime

class ReservationSpotItem(
    private val reservation: Reservation,
    private val onClickItem: () -> Unit,
    private val onClickAddToPlan: () -> Unit
) : a_2<ScheduleItemBinding2>() {

    override fun j(): Int {
        return R.layout.reservation_list_spot_item
    }

    override fun y(view: View): ScheduleItemBinding2 {
        return ScheduleItemBinding2.bind(view)
    }

    /**
     * The timestamp lines join a localized label and a formatted time with a fixed " : " in code.
     * That concatenation is what this lint suppression covers.
     */
    @SuppressLint("SetTextI18n")
    override fun v(viewBinding: ScheduleItemBinding2, position: Int) {
        val type = ReservationType2.fromCode(reservation.type)
        viewBinding.icon.setImageResource(type.iconResId)
        viewBinding.startNameText.text = reservation.startName
        viewBinding.detailNameText.apply {
            text = reservation.detail?.name
            // The text is read back after the assignment, so a null or an empty detail name both
            // hide the line.
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewBinding.datetimeText.apply {
            // appendLine puts the end label on a second line with no trailing newline, giving
            // "start label : time" and then "end label : time".
            text = buildString {
                appendLine(buildStartLabel(context, type))
                append(buildEndLabel(context, type))
            }
        }
        viewBinding.logo.visibility = if (reservation.isSysazoReserve) View.VISIBLE else View.GONE
        viewBinding.root.setClickListener { onClickItem.invoke() }
        viewBinding.addToPlanButton.apply {
            // Same rule as for the transport rows: the button is shown only with coordinates, and
            // the listener is attached either way.
            visibility = if (reservation.hasCoord()) View.VISIBLE else View.GONE
            setClickListener {
                onClickAddToPlan.invoke()
            }
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is ReservationSpotItem) {
            other.reservation == reservation
        } else {
            super.q(other)
        }
    }

    override fun m(other: i_2<*>): Boolean {
        return if (other is ReservationSpotItem) {
            other.reservation == reservation
        } else {
            super.m(other)
        }
    }

    private fun buildStartLabel(context: Context, type: ReservationType2): String {
        // Throws DateTimeParseException when startTime is not an ISO-8601 offset date-time, which
        // stops the whole row from binding.
        val offsetDateTime = OffsetDateTime.parse(reservation.startTime)
        val dateTime = offsetDateTime.formatDateTime()
        // Hotel and car rental have their own labels. Every other type, transport ones included,
        // falls back to the generic label.
        val startId = when (type) {
            ReservationType2.HOTEL -> {
                R.string.reservation_hotel_start
            }
            ReservationType2.CAR_RENTAL -> {
                R.string.reservation_rent_car_start
            }
            else -> {
                R.string.reservation_other_start
            }
        }
        return "${context.getString(startId)} : $dateTime"
    }

    private fun buildEndLabel(context: Context, type: ReservationType2): String {
        val offsetDateTime = OffsetDateTime.parse(reservation.endTime)
        val dateTime = offsetDateTime.formatDateTime()
        // Makes the same type choice as the start label, so both lines use labels from one
        // matching pair.
        val endId = when (type) {
            ReservationType2.HOTEL -> {
                R.string.reservation_hotel_end
            }
            ReservationType2.CAR_RENTAL -> {
                R.string.reservation_rent_car_end
            }
            else -> {
                R.string.reservation_other_end
            }
        }
        return "${context.getString(endId)} : $dateTime"
    }
}
