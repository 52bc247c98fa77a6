/*
 * Renders one transportation-type check box row and reports the box's new checked value through
 * onClick. The enabled flag is applied to the whole row as well as to the box, so a disabled row
 * takes no taps. For diffing, rows are matched by moveType and rebound when checked or enabled
 * changes.
 */
package app.route.condition

import android.view.View
import app.databinding.RouteSearchCheckBoxItemBinding
import app.ui.binding.setEnabledRecursive
import com.sysazo.travel.R
import com.sysazo.travel.constants.TransportationType
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class MoveTypeCheckBoxItem(
    private val moveType: TransportationType,
    private val checked: Boolean,
    private val enabled: Boolean,
    private val onClick: (Boolean) -> Unit,
) : BindableItem<RouteSearchCheckBoxItemBinding>() {

    override fun getLayout() = R.layout.route_search_settings_check_box_item

    override fun initializeViewBinding(view: View): RouteSearchCheckBoxItemBinding {
        return RouteSearchCheckBoxItemBinding.bind(view)
    }

    override fun bind(viewBinding: RouteSearchCheckBoxItemBinding, position: Int) {
        viewBinding.setSettings(moveType)
        viewBinding.root.setEnabledRecursive(enabled)
        viewBinding.root.isEnabled = enabled
        viewBinding.checkBox.isChecked = checked
        viewBinding.checkBox.isEnabled = enabled

        // The check box toggles itself before its click listener runs, so isChecked here is
        // already the new value. A tap on the row goes through performClick, so both paths toggle
        // the box and report it the same way.
        viewBinding.checkBox.setOnClickListener { onClick(viewBinding.checkBox.isChecked) }
        viewBinding.root.setOnClickListener { viewBinding.checkBox.performClick() }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is MoveTypeCheckBoxItem) {
            return super.isSameAs(other)
        }
        return other.moveType == moveType
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is MoveTypeCheckBoxItem) {
            return super.hasSameContentAs(other)
        }
        return other.checked == checked && other.enabled == enabled
    }

    /**
     * For another MoveTypeCheckBoxItem this always returns a non-null Boolean: true when the new
     * row is checked or enabled, false otherwise. For example, checked=false and enabled=false
     * gives false. Only bind(viewBinding, position) is overridden here, so no code in this class
     * reads the payload.
     */
    override fun getChangePayload(newItem: Item<*>): Any? {
        if (newItem !is MoveTypeCheckBoxItem) {
            return super.getChangePayload(newItem)
        }
        return if (newItem.checked || newItem.enabled) {
            true
        } else {
            false
        }
    }
}
