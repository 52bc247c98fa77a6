/*
 * A settings row with a title, an optional subtitle and description, and a switch whose state
 * comes from the constructor and whose changes are reported through a callback. bind fills the
 * views, hides empty texts and wires the switch. The diff methods identify rows by title and
 * compare the title and checked flag.
 */
package pridevo

import android.view.View
import androidx.core.view.isGone
import app.databinding.ItemSettingsSwitchBinding
import com.sysazo.travel.R
import listitem.DiffItem
import bindableitem.BindableItem

class PrideVoCheckBoxItem(
    private val title: String,
    private val subtitle: String? = null,
    private val description: String? = null,
    private val checked: Boolean,
    private val onCheckedChange: ((Boolean) -> Unit)? = null
) : BindableItem<ItemSettingsSwitchBinding>() {

    override fun bind(viewBinding: ItemSettingsSwitchBinding, position: Int) {
        viewBinding.titleView.text = title

        viewBinding.subTitleView.text = subtitle
        // A null or empty subtitle collapses its view so it takes no space.
        viewBinding.subTitleView.isGone = subtitle.isNullOrEmpty()

        viewBinding.descriptionView.text = description
        viewBinding.descriptionView.isGone = description.isNullOrEmpty()

        // Clearing the listener first stops a recycled row's old callback from firing when
        // isChecked is set from data.
        viewBinding.settingsSwitch.setOnCheckedChangeListener(null)
        viewBinding.settingsSwitch.isChecked = checked
        onCheckedChange?.let {
            viewBinding.settingsSwitch.setOnCheckedChangeListener { _, isChecked -> it.invoke(isChecked) }
            // A tap anywhere on the row goes through performClick, which toggles the switch and
            // fires the listener above.
            viewBinding.root.setOnClickListener { viewBinding.settingsSwitch.performClick() }
        }
    }

    override fun createBinding(view: View) = ItemSettingsSwitchBinding.bind(view)

    override fun getChangePayload(newItem: DiffItem<*>): Any? {
        return if (newItem is PrideVoCheckBoxItem) {
            // The payload is the new checked flag, so a rebind can target just the switch.
            newItem.checked
        } else {
            super.getChangePayload(newItem)
        }
    }

    override fun getLayoutId() = R.layout.hotel_settings_check_box_item

    override fun areContentsTheSame(other: DiffItem<*>): Boolean {
        return if (other is PrideVoCheckBoxItem)
            // A change to only the subtitle or description counts as the same contents.
            other.title == title && other.checked == checked else super.areContentsTheSame(other)
    }

    override fun areItemsTheSame(other: DiffItem<*>): Boolean {
        // Two rows with the same title are treated as the same item.
        return if (other is PrideVoCheckBoxItem) other.title == title else super.areItemsTheSame(other)
    }
}
