/*
 * A delete-button row for a Groupie list that runs the constructor callback. Unlike the confirm
 * row, only the inner delete button takes the click, not the whole row.
 */
package app.reservation.detail

import android.view.View
import app.ui.binding.onClick
import listitem.ListItemContracts
import com.sysazo.travel.R
import com.sysazo.travel.databinding.ReservationDetailDeleteButtonItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ReservationDeleteItem(
    private val onClick: () -> Unit
) : BindableItem<ReservationDetailDeleteButtonItemBinding>(), ListItemContracts.DiffItemCallback {

    override fun getLayout() = R.layout.reservation_detail_delete_button_item

    override fun initializeViewBinding(view: View) = ReservationDetailDeleteButtonItemBinding.bind(view)

    override fun bind(viewBinding: ReservationDetailDeleteButtonItemBinding, position: Int) {
        // The handler is set on every bind, so a recycled view gets this item's callback.
        viewBinding.deleteButton.onClick { onItemClick(it) }
    }

    private fun onItemClick(view: View) = onClick()

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is ReservationDeleteItem) {
            other.onClick == onClick
        } else {
            super.hasSameContentAs(other)
        }
    }

    /**
     * Identity and content both depend only on the callback. Two delete rows match only when their
     * callbacks compare equal with ==, so the row is either wholly the same or wholly different.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is ReservationDeleteItem) {
            other.onClick == onClick
        } else {
            super.isSameAs(other)
        }
    }
}
