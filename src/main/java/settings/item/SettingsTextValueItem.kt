/*
 * Describes a settings row that shows a title next to a value, carries an enabled flag, and may
 * take a click action that receives the tapped view. Rows are identified by title, and the content
 * check also compares the value and the enabled flag.
 */
package settings.item

import android.view.View
import app.databinding.SeparatedTitleValueItemBinding
import app.ui.binding.applyEnabledState
import com.sysazo.travel.R
import hl.i_2
import il.a_2

class SettingsTextValueItem(
    private val title: String,
    private val value: String,
    private val enabled: Boolean = true,
    private val onClick: ((View) -> Unit)? = null
): a_2<SeparatedTitleValueItemBinding>() {

    override fun v(viewBinding: SeparatedTitleValueItemBinding, position: Int) {
        viewBinding.apply {
            title.run {
                // The qualified this points at the item's fields, because inside apply the
                // binding's title and value views hide them.
                text = this@SettingsTextValueItem.title
                applyEnabledState(enabled)
            }
            value.run {
                text = this@SettingsTextValueItem.value
                applyEnabledState(enabled)
            }
            root.run {
                // A disabled root view does not run its click listener, so a disabled row ignores
                // taps.
                isEnabled = enabled
                if (onClick != null) {
                    // Inside root.run, this is the root view, so the action receives the row
                    // itself.
                    setOnClickListener { onClick.invoke(this) }
                }
            }
        }
    }

    override fun j(): Int = R.layout.settings_text_value_item

    override fun y(view: View): SeparatedTitleValueItemBinding = SeparatedTitleValueItemBinding.bind(view)

    /**
     * For another text-value row this returns a Boolean built from the value and enabled
     * comparisons; any other type gets the base result.
     */
    override fun h(newItem: i_2<*>): Any? =
        when (newItem) {
            is SettingsTextValueItem -> newItem.value == value || newItem.enabled == enabled
            else -> super.h(newItem)
        }

    override fun m(other: i_2<*>): Boolean =
        when (other) {
            is SettingsTextValueItem -> title == other.title && value == other.value && enabled == other.enabled
            else -> super.m(other)
        }

    override fun q(other: i_2<*>): Boolean =
        when (other) {
            is SettingsTextValueItem -> title == other.title
            else -> super.q(other)
        }
}
