/*
 * An expand/collapse row that shows the close text when expanded and the open text otherwise. A
 * tap calls the optional callback. The diff methods compare only the expanded flag and pass it as
 * the change payload.
 */
package pridevo

import android.view.View
import androidx.core.view.isVisible
import app.databinding.ExpandableTextRowBinding
import com.sysazo.travel.R
import listitem.DiffItem
import bindableitem.BindableItem

class PrideVoSwitchItem(
    private val expanded: Boolean,
    private val onClick: (() -> Unit)?
) : BindableItem<ExpandableTextRowBinding>() {

    override fun bind(viewBinding: ExpandableTextRowBinding, position: Int) {
        viewBinding.closeTextView.isVisible = expanded
        viewBinding.openTextView.isVisible = !expanded
        // With a null onClick, the row still takes taps but does nothing.
        viewBinding.root.setOnClickListener { onClick?.invoke() }
    }

    override fun createBinding(view: View) = ExpandableTextRowBinding.bind(view)

    override fun getChangePayload(newItem: DiffItem<*>): Any? {
        return if (newItem is PrideVoSwitchItem) {
            // Example: going from collapsed to expanded yields true as the payload.
            newItem.expanded
        } else {
            super.getChangePayload(newItem)
        }
    }

    override fun getLayoutId() = R.layout.hotel_settings_list_view_switch_item

    override fun areContentsTheSame(other: DiffItem<*>): Boolean {
        return if (other is PrideVoSwitchItem)
            // Expanded is the only state, so equal flags mean nothing to redraw.
            other.expanded == expanded else super.areContentsTheSame(other)
    }
}
