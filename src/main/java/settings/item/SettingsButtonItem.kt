/*
 * Describes a settings row with a title, an optional subtitle and an optional button, and writes
 * them into a TitleSubtitleButtonBinding view. The button and the row each take their own optional
 * action, so a tap on the button and a tap elsewhere on the row can do different things. Other
 * button rows are compared by title, and the fuller check adds the button label.
 */
package settings.item

import android.view.View
import app.databinding.TitleSubtitleButtonBinding
import com.sysazo.travel.R
import hl.i_2
import il.a_2

class SettingsButtonItem(
    private val title: String,
    private val subtitle: String?,
    private val buttonTitle: String,
    private val onButtonClick: (() -> Unit)?,
    private val onRowClick: (() -> Unit)?
    ): a_2<TitleSubtitleButtonBinding>() {
    override fun v(viewBinding: TitleSubtitleButtonBinding, position: Int) {
        viewBinding.apply {
            // The qualified this is needed because inside apply the binding's own title view hides
            // the item's title field.
            title.text = this@SettingsButtonItem.title
            subTitle.text = subtitle
            subTitle.visibility = if (!subtitle.isNullOrEmpty()) View.VISIBLE else View.GONE
            buttonText.text = buttonTitle
            buttonText.visibility = if (onButtonClick != null) View.VISIBLE else View.GONE
            if (onButtonClick != null) {
                buttonText.setOnClickListener { onButtonClick.invoke() }
            }
            if (onRowClick != null) {
                root.setOnClickListener { onRowClick.invoke() }
            } else {
                // Clearing the listener stops a recycled view from running the row action of an
                // earlier item.
                root.setOnClickListener(null)
            }
        }
    }

    override fun j(): Int = R.layout.settings_button_item

    override fun y(view: View): TitleSubtitleButtonBinding =
        TitleSubtitleButtonBinding.bind(view)

    override fun h(newItem: i_2<*>): Any? =
        when (newItem) {
            is SettingsButtonItem -> newItem.buttonTitle == buttonTitle
            else -> super.h(newItem)
        }

    override fun m(other: i_2<*>): Boolean =
        when (other) {
            is SettingsButtonItem -> title == other.title && buttonTitle == other.buttonTitle
            else -> super.m(other)
        }

    override fun q(other: i_2<*>): Boolean =
        when (other) {
            is SettingsButtonItem -> title == other.title
            else -> super.q(other)
        }
}
