/*
 * Renders one settings row with a title, an optional subtitle and a switch, and reports taps
 * through a callback without changing its own state. Groupie's diffing uses the title as identity
 * and the checked and enabled flags as content, so a caller must supply a new item with the new
 * checked value to move the switch.
 */
package app.route.condition

import android.view.View
import androidx.core.view.isVisible
import app.databinding.SwitchItemBinding
import com.sysazo.travel.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import extension.setEnabledState

class SwitchSettingItem(
    private val title: String,
    private val subtitle: String? = null,
    private val checked: Boolean,
    private val enabled: Boolean = false,
    private val onClick: (Boolean) -> Unit
) : BindableItem<SwitchItemBinding>() {
    override fun bind(viewBinding: SwitchItemBinding, position: Int) {
        viewBinding.root.run {
            // The root gets the negation of enabled, so enabled = false passes true here.
            setEnabledState(!enabled)
            // A tap anywhere on the row reports the opposite of the bound state, e.g. checked =
            // true sends false; the switch itself is only ever set from checked below.
            setOnClickListener { onClick(!checked) }
        }
        viewBinding.title.text = title
        viewBinding.description.text = subtitle
        // Hidden for both null and empty text, so a missing subtitle takes no space.
        viewBinding.description.isVisible = !subtitle.isNullOrEmpty()
        viewBinding.switchButton.isChecked = checked
    }

    override fun initializeViewBinding(view: View): SwitchItemBinding {
        return SwitchItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.route_search_condition_settings_switch_item
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is SwitchSettingItem) {
            // Title and subtitle are not compared, so a text change alone is not seen as new
            // content.
            other.checked == checked && other.enabled == enabled
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Titles act as the key, so two rows with the same title count as the same item.
        return if (other is SwitchSettingItem) {
            (other.title == title)
        } else {
            super.isSameAs(other)
        }
    }

    override fun getChangePayload(newItem: Item<*>): Any? {
        return if (newItem is SwitchSettingItem) {
            // The payload is a Boolean that is true only when the new item is both checked and
            // enabled.
            newItem.checked && newItem.enabled
        } else {
            super.getChangePayload(newItem)
        }
    }
}
