/*
 * Binds a settings row with a switch to a SettingsItemBinding view, showing the title, an optional
 * subtitle and description, and the checked state. When a checkedChangeAction is given, both the
 * switch and a tap anywhere on the row report the new checked value to it. Rows are matched by
 * title and count as changed when the title or checked state differs. The new checked value is
 * sent as the diff payload.
 */
package notification.settings.items

import android.view.View
import app.databinding.SettingsItemBinding
import bindable.BindableItem
import com.sysazo.travel.R
import item.DiffItem

/**
 * premiumVisible defaults to true here, so the premium icon shows unless the caller turns it off.
 */
class NotificationCheckBoxItem(
    private val title: String,
    private val subtitle: String? = null,
    private val description: String? = null,
    private val checked: Boolean,
    private val subMenuVisible: Boolean = false,
    private val premiumVisible: Boolean = true,
    private val checkedChangeAction: ((Boolean) -> Unit)? = null
) :
    BindableItem<SettingsItemBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.notification_settings_check_box_item
    }

    override fun createBinding(v: View): SettingsItemBinding {
        return SettingsItemBinding.bind(v)
    }

    override fun bind(viewBinding: SettingsItemBinding, position: Int) {
        viewBinding.subMenuMargin.visibility = if (subMenuVisible) View.VISIBLE else View.GONE
        viewBinding.premiumIcon.visibility = if (premiumVisible) View.VISIBLE else View.GONE
        viewBinding.titleText.text = title
        viewBinding.subTitleText.text = subtitle
        viewBinding.subTitleText.visibility =
            if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        viewBinding.descriptionText.text = description
        viewBinding.descriptionText.visibility =
            if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The old listener is removed first, so setting isChecked on a view that was bound before
        // does not fire the earlier row's callback.
        viewBinding.settingsSwitch.setOnCheckedChangeListener(null)
        viewBinding.settingsSwitch.isChecked = checked
        checkedChangeAction?.also {
            viewBinding.settingsSwitch.setOnCheckedChangeListener { _, isChecked ->
                checkedChangeAction.invoke(isChecked)
            }
            // A row tap goes through performClick, which toggles the switch and so reaches the
            // same checked-change listener.
            viewBinding.root.setOnClickListener {
                viewBinding.settingsSwitch.performClick()
            }
        }
    }

    override fun isContentSame(other: DiffItem<*>): Boolean {
        return when (other) {
            is NotificationCheckBoxItem -> other.title == title && other.checked == checked
            else -> super.isContentSame(other)
        }
    }

    override fun isItemSame(other: DiffItem<*>): Boolean {
        return when (other) {
            is NotificationCheckBoxItem -> other.title == title
            else -> super.isItemSame(other)
        }
    }

    override fun getChangePayload(newItem: DiffItem<*>): Any? {
        return when (newItem) {
            is NotificationCheckBoxItem -> newItem.checked
            else -> super.getChangePayload(newItem)
        }
    }
}
