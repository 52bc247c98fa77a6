/*
 * Fills the header row of a reservation detail list from one Reservation. Its type picks the icon,
 * the title and subtitle texts, and whether the departure and arrival block is shown. Each text
 * view is hidden when its text ends up empty. Diffing compares the whole reservation, so a change
 * to any field counts as a different item.
 */
package app.reservation.detail

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import app.common.formatDate
import app.common.formatTime
import com.sysazo.travel.R
import com.sysazo.travel.constants.ReservationType2
import com.sysazo.travel.data.server.contents.reservation.Reservation
import com.sysazo.travel.databinding.ReservationDetailHeaderItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import java.time.OffsetDateTime

class ReservationHeaderItem(
    private val reservation: Reservation
) : BindableItem<ReservationDetailHeaderItemBinding>() {

    override fun getLayout() = R.layout.reservation_detail_header_item

    override fun initializeViewBinding(view: View) = ReservationDetailHeaderItemBinding.bind(view)

    override fun bind(viewBinding: ReservationDetailHeaderItemBinding, position: Int) {

        // fromType maps the raw reservation type to the enum that drives every branch below.
        val type = ReservationType2.fromType(reservation.type)

        viewBinding.icon.setImageResource(type.iconResId)

        setupTitle(viewBinding.title, type, reservation)
        setupSubTitle(viewBinding.subTitle, type, reservation)

        // Only public transport shows start and end times; for other types the block is hidden and
        // its views are left unset.
        if (type.isPublicTransport()) {
            viewBinding.moveContent.visibility = View.VISIBLE
            setupMoveContent(viewBinding, type, reservation)
        } else {
            viewBinding.moveContent.visibility = View.GONE
        }
    }

    // For trains and flights the text is cleared when neither part is present
    @SuppressLint("SetTextI18n")
    private fun setupTitle(view: TextView, type: ReservationType2, reservation: Reservation) {

        // Reset first because the view may be recycled, and the train and flight branches can
        // leave the text unset.
        view.text = null
        when (type) {
            ReservationType2.TRAIN -> {
                val line = reservation.detail?.lineName
                val trainNo = reservation.detail?.trainNo
                if (!line.isNullOrEmpty()) {
                    // Example: line "Chuo" and train number "12" give two lines, "Chuo\n12"; with
                    // only one of them present, that part is shown alone.
                    view.text = if (!trainNo.isNullOrEmpty()) "$line\n$trainNo" else line
                } else if (!trainNo.isNullOrEmpty()) {
                    view.text = trainNo
                }
            }
            ReservationType2.FLIGHT -> {
                val corpName = reservation.detail?.corpName
                val flightNo = reservation.detail?.flightNo
                if (!corpName.isNullOrEmpty()) {
                    // Example: carrier "XX" and flight "101" give "XX 101" on one line.
                    view.text = if (!flightNo.isNullOrEmpty()) "$corpName $flightNo" else corpName
                } else if (!flightNo.isNullOrEmpty()) {
                    view.text = flightNo
                }
            }
            ReservationType2.BUS -> {
                view.text = reservation.detail?.busName
            }
            else -> {
                view.text = reservation.startName
            }
        }
        view.visibility = if (view.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun setupSubTitle(view: TextView, type: ReservationType2, reservation: Reservation) {

        // Only train, activity, restaurant and custom types have a subtitle source; orEmpty turns
        // a missing value into "" so the view is hidden.
        view.text = when (type) {
            ReservationType2.TRAIN -> reservation.detail?.trainName
            ReservationType2.ACTIVITY, ReservationType2.RESTAURANT, ReservationType2.CUSTOM -> reservation.detail?.name
            else -> ""
        }.orEmpty()

        view.visibility = if (view.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun setupMoveContent(viewBinding: ReservationDetailHeaderItemBinding, type: ReservationType2, reservation: Reservation) {
        // parse throws if startTime is not ISO-8601 text with an offset, so both times must be in
        // that form for public transport reservations.
        OffsetDateTime.parse(reservation.startTime).run {
            viewBinding.startDate.text = this.formatDate()
            viewBinding.startTime.text = this.formatTime()
        }

        OffsetDateTime.parse(reservation.endTime).run {
            viewBinding.endDate.text = this.formatDate()
            viewBinding.endTime.text = this.formatTime()
        }

        // Only flights show place codes; other transport types get "" here, which hides the view.
        viewBinding.startName.text = when (type) {
            ReservationType2.FLIGHT -> reservation.detail?.startCode
            else -> ""
        }
        viewBinding.startName.visibility = if (viewBinding.startName.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        viewBinding.endName.text = when (type) {
            ReservationType2.FLIGHT -> reservation.detail?.endCode
            else -> ""
        }
        viewBinding.endName.visibility = if (viewBinding.endName.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        // Identity and content use the same full-reservation equality.
        return if (other is ReservationHeaderItem) {
            other.reservation == reservation
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is ReservationHeaderItem) {
            other.reservation == reservation
        } else {
            super.isSameAs(other)
        }
    }
}
