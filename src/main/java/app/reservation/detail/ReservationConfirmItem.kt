/*
 * A tappable confirm row for a Groupie list. Binding puts a click handler on the whole row that
 * runs the callback given at construction. Diffing treats two such rows as equal only when their
 * callbacks compare equal.
 */
package app.reservation.detail

import android.view.View
import app.ui.binding.onClick
import com.sysazo.travel.R
import com.sysazo.travel.databinding.ReservationDetailConfirmItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ReservationConfirmItem(
    private val onClick: () -> Unit
) : BindableItem<ReservationDetailConfirmItemBinding>() {

    override fun getLayout() = R.layout.reservation_detail_confirm_item

    override fun initializeViewBinding(view: View) = ReservationDetailConfirmItemBinding.bind(view)

    override fun bind(viewBinding: ReservationDetailConfirmItemBinding, position: Int) {
        viewBinding.root.onClick { onItemClick(it) }
    }

    private fun onItemClick(view: View) = onClick()

    /**
     * Content and identity use the same test, so a row whose callback changes is treated as a new
     * row, not rebound.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is ReservationConfirmItem) {
            other.onClick == onClick
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is ReservationConfirmItem) {
            other.onClick == onClick
        } else {
            super.isSameAs(other)
        }
    }
}
