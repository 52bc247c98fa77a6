/*
 * Shows one radio-button row with a title and a description in a Groupie list. A tap anywhere on
 * the row calls onClick, but the radio button's state comes only from checked, so the selection
 * moves only when the caller rebuilds the list with new values. For diffing, the title identifies
 * the row and only the checked state counts as a content change.
 */
package app.route.condition

import android.view.View
import app.databinding.RadioItemBinding3
import com.sysazo.travel.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

class ConditionRadioButtonItem(
    private val title: String,
    private val description: String,
    private val checked: Boolean,
    private val onClick: () -> Unit,
) : BindableItem<RadioItemBinding3>() {

    override fun getLayout() = R.layout.route_search_condition_settings_radio_button_item

    override fun initializeViewBinding(view: View): RadioItemBinding3 {
        return RadioItemBinding3.bind(view)
    }

    override fun bind(viewBinding: RadioItemBinding3, position: Int) {
        viewBinding.title.text = title
        viewBinding.description.text = description
        viewBinding.radioButton.isChecked = checked
        viewBinding.root.setOnClickListener { onClick() }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is ConditionRadioButtonItem) {
            return super.isSameAs(other)
        }
        return other.title == title
    }

    /**
     * A row with the same title and checked state counts as unchanged even if its description
     * differs, so it is not rebound.
     */
    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is ConditionRadioButtonItem) {
            return super.hasSameContentAs(other)
        }
        return other.checked == checked
    }
}
