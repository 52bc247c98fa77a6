/*
 * Renders the reservation list header, a button and a banner that swap places on the visible flag,
 * with the button's drawable and enabled state following the enabled flag. v writes every view
 * property on each call, so a reused binding keeps nothing from an earlier item. q and m compare
 * this item with another one and pass any item of another kind to the base class.
 */
package app.reservation.list

import android.view.View
import com.sysazo.travel.R
import app.databinding.ItemReservationBinding
import extension.setClickListener
import hl.i_2
import il.a_2

class ReservationHeaderItem(
    private val enabled: Boolean,
    private val visible: Boolean,
    private val onClick: () -> Unit,
    private val onClickBanner: () -> Unit
) : a_2<ItemReservationBinding>() {

    override fun j(): Int {
        return R.layout.reservation_list_header_item
    }

    override fun y(view: View): ItemReservationBinding {
        return ItemReservationBinding.bind(view)
    }

    override fun v(viewBinding: ItemReservationBinding, position: Int) {
        viewBinding.reservationButton.apply {
            // GONE rather than INVISIBLE, so the hidden button takes no layout space. The banner
            // below inverts the same flag, so exactly one of the two is shown.
            visibility = if (visible) View.VISIBLE else View.GONE
            // The drawable is set next to isEnabled so the look and the enabled state always come
            // from the same flag.
            setBackgroundResource(
                when (enabled) {
                    true -> R.drawable.button_theme
                    else -> R.drawable.round_rect_hai
                }
            )
            isEnabled = enabled
            setClickListener { onClick.invoke() }
        }
        // The banner is shown only while the button is hidden
        viewBinding.reservationBanner.apply {
            visibility = if (visible) View.GONE else View.VISIBLE
            setClickListener { onClickBanner.invoke() }
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is ReservationHeaderItem) {
            // Only the onClick function object is compared here, so two headers with the same
            // callback but different flags still match.
            other.onClick == onClick
        } else {
            super.q(other)
        }
    }

    /**
     * Adds enabled and visible to the onClick check, so flipping either alone fails here while q still holds.
     */
    override fun m(other: i_2<*>): Boolean {
        return if (other is ReservationHeaderItem) {
            other.onClick == onClick && other.enabled == enabled && other.visible == visible
        } else {
            super.m(other)
        }
    }
}
