/*
 * Describes a settings row with a title and an on/off switch, and writes the checked state and an
 * optional change callback into a SettingsSwitchItemBinding view. Rows are identified by title
 * alone, so flipping the checked state leaves the same row with new content.
 */
package settings.item

import android.view.View
import app.databinding.SettingsSwitchItemBinding
import com.sysazo.travel.R
import hl.i_2
import il.a_2

class SettingsSwitchItem(
    private val title: String,
    private val checked: Boolean,
    private val onCheckedChange: ((Boolean) -> Unit)?
): a_2<SettingsSwitchItemBinding>() {
    override fun v(viewBinding: SettingsSwitchItemBinding, position: Int) {
        viewBinding.apply {
            titleText.text = title
            // Removing the old listener before setting isChecked stops this programmatic change
            // from firing a callback left on a recycled view.
            settingsSwitch.setOnCheckedChangeListener(null)
            settingsSwitch.isChecked = checked
            if (onCheckedChange != null) {
                // The callback receives the switch's new state, true or false.
                settingsSwitch.setOnCheckedChangeListener { _, isChecked -> onCheckedChange.invoke(isChecked) }
                // A tap on the row toggles the switch
                root.setOnClickListener { settingsSwitch.performClick() }
            }
        }
    }

    override fun j(): Int = R.layout.settings_switch_item

    override fun y(view: View): SettingsSwitchItemBinding = SettingsSwitchItemBinding.bind(view)

    /**
     * For another switch row this returns the new row's checked state.
     */
    override fun h(newItem: i_2<*>): Any? =
        when (newItem) {
            is SettingsSwitchItem -> newItem.checked
            else -> super.h(newItem)
        }

    override fun m(other: i_2<*>): Boolean =
        when (other) {
            is SettingsSwitchItem -> title == other.title && other.checked == checked
            else -> super.m(other)
        }

    override fun q(other: i_2<*>): Boolean =
        when (other) {
            is SettingsSwitchItem -> other.title == title
            else -> super.q(other)
        }
}
