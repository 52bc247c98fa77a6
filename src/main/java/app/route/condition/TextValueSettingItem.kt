/*
 * Shows a title next to a text value and forwards row taps to a callback; the title identifies the
 * row for diffing, and only a changed value counts as new content.
 */
package app.route.condition

import android.view.View
import app.databinding.SpecialPassItemBinding
import com.sysazo.travel.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class TextValueSettingItem(
    private val title: String,
    private val value: String,
    private val onClick: () -> Unit
) : BindableItem<SpecialPassItemBinding>() {
    override fun bind(viewBinding: SpecialPassItemBinding, position: Int) {
        viewBinding.title.text = title
        viewBinding.specialPassValue.text = value

        // Set on every bind, replacing the listener left on a recycled view.
        viewBinding.root.setOnClickListener { onClick() }
    }

    override fun initializeViewBinding(view: View): SpecialPassItemBinding {
        return SpecialPassItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.route_search_condition_settings_text_value_item
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is TextValueSettingItem) {
            // Only the value is compared, since title equality is already settled by isSameAs.
            other.value == value
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is TextValueSettingItem) {
            other.title == title
        } else {
            super.isSameAs(other)
        }
    }
}
