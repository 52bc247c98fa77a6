/*
 * A label and value row whose look depends on whether a click callback was given. With a callback
 * the row is tappable, uses the selector background and draws the value in the accent color;
 * without one, all of that is undone.
 */
package app.reservation.detail

import android.view.View
import androidx.core.content.ContextCompat
import app.ui.binding.onClick
import com.sysazo.travel.R
import com.sysazo.travel.databinding.ReservationDetailTextValueItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ReservationTextValueItem(
    private val labelResId: Int,
    private val value: String,
    private val onClick: (() -> Unit)? = null
) : BindableItem<ReservationDetailTextValueItemBinding>() {

    override fun getLayout() = R.layout.reservation_detail_text_value_item

    override fun initializeViewBinding(view: View) = ReservationDetailTextValueItemBinding.bind(view)

    override fun bind(viewBinding: ReservationDetailTextValueItemBinding, position: Int) {
        viewBinding.labelView.text = viewBinding.root.context.getString(labelResId)
        viewBinding.valueView.text = value

        if (onClick != null) {
            viewBinding.root.onClick { onItemClick(it) }
            viewBinding.root.setBackgroundResource(R.drawable.selector_light_item)
            viewBinding.valueView.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.theme_accent))
        } else {
            // Each setting from the clickable branch is cleared explicitly, because a recycled
            // view may last have been bound to a clickable item.
            viewBinding.root.setOnClickListener(null)
            viewBinding.root.isClickable = false
            viewBinding.root.setBackgroundResource(0)
            viewBinding.valueView.setTextColor(ContextCompat.getColor(viewBinding.root.context, R.color.keshizumi))
        }
    }

    private fun onItemClick(view: View) = onClick?.invoke()

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is ReservationTextValueItem) {
            // The callback is not compared, so a change of callback alone does not mark the
            // content as changed.
            other.labelResId == labelResId && other.value == value
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is ReservationTextValueItem) {
            // Identity rests on the label only, so the value can change and the row is rebound in
            // place. Two rows with the same label in one list look like the same item.
            other.labelResId == this.labelResId
        } else {
            super.isSameAs(other)
        }
    }
}
