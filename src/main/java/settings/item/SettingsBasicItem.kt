/*
 * Describes a settings row with a title, an optional subtitle and detail text, a premium flag and
 * an optional click action, and writes them into a SpotIconRowBinding view. The enabled flag goes
 * to every text view. The row shows its icon view and accepts clicks only when an action was
 * given. The comparison overrides at the end match rows by title and subtitle, and the fuller
 * check also compares the enabled and premium flags.
 */
package settings.item

import android.view.View
import app.databinding.SpotIconRowBinding
import app.ui.binding.applyEnabledState
import app.ui.binding.setVisible
import com.sysazo.travel.R
import hl.i_2
import il.a_2

class SettingsBasicItem(
    private val title: String,
    private val subtitle: String? = null,
    private val detail: String? = null,
    private val enabled: Boolean = true,
    private val premium: Boolean = false,
    private val onClick: (() -> Unit)? = null
): a_2<SpotIconRowBinding>() {

    override fun v(viewBinding: SpotIconRowBinding, position: Int) {
        viewBinding.run {
            premiumIconView.setVisible(premium)
            titleView.text = title
            titleView.applyEnabledState(enabled)
            subTitleView.text = subtitle
            subTitleView.applyEnabledState(enabled)
            // Null and empty subtitles both set GONE, so the missing line takes no space.
            subTitleView.visibility = if (!subtitle.isNullOrEmpty()) View.VISIBLE else View.GONE
            descriptionView.text = detail
            descriptionView.applyEnabledState(enabled)
            descriptionView.visibility = if (!detail.isNullOrEmpty()) View.VISIBLE else View.GONE
            iconView.visibility = if (onClick != null) View.VISIBLE else View.GONE
            // A row with no action stays disabled even when enabled is true: enabled=true with
            // onClick=null gives isEnabled false.
            root.isEnabled = enabled && onClick != null
            if (onClick != null) {
                root.setOnClickListener { onClick.invoke() }
            }
        }
    }

    override fun j(): Int =
        R.layout.settings_basic_item

    override fun y(view: View): SpotIconRowBinding =
        SpotIconRowBinding.bind(view)

    /**
     * For another basic item this returns a Boolean built only from the new item's flags; any
     * other type gets the base result.
     */
    override fun h(newItem: i_2<*>): Any? =
        when (newItem) {
            is SettingsBasicItem -> newItem.enabled || newItem.premium
            else -> super.h(newItem)
        }

    override fun m(other: i_2<*>): Boolean =
        when (other) {
            is SettingsBasicItem ->
                title == other.title &&
                        subtitle == other.subtitle &&
                        enabled == other.enabled &&
                        premium == other.premium
            else -> super.m(other)
        }

    override fun q(other: i_2<*>): Boolean =
        when (other) {
            is SettingsBasicItem -> title == other.title && subtitle == other.subtitle
            else -> super.q(other)
        }
}
