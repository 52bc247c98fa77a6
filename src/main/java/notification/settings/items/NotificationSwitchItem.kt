/*
 * Binds a switch row to a SettingsSwitchItemBinding2 view, with an optional help icon and a
 * premium mask. When premium is true, the mask and premium icon show, no toggle listener is
 * attached and the row ignores taps, while a tap on the mask reports false to checkedChangeAction.
 * Otherwise, when an action is given, a row tap drives the switch and each change is passed to the
 * action. Diffing matches rows by title and sends the new checked value as the payload.
 */
package notification.settings.items

import android.view.View
import app.databinding.SettingsSwitchItemBinding2
import bindable.BindableItem
import com.sysazo.travel.R
import item.DiffItem

class NotificationSwitchItem(
    private val title: String,
    private val checked: Boolean,
    private val subMenuVisible: Boolean = false,
    private val premium: Boolean = true,
    private val helpVisible: Boolean = false,
    private val helpAction: (() -> Unit)? = null,
    private val checkedChangeAction: ((Boolean) -> Unit)? = null

) : BindableItem<SettingsSwitchItemBinding2>() {

    override fun getLayoutRes(): Int {
        return R.layout.notification_settings_switch_item
    }

    override fun createBinding(v: View): SettingsSwitchItemBinding2 {
        return SettingsSwitchItemBinding2.bind(v)
    }

    override fun bind(viewBinding: SettingsSwitchItemBinding2, position: Int) {
        viewBinding.subMenuMargin.visibility = if (subMenuVisible) View.VISIBLE else View.GONE
        viewBinding.premiumIcon.visibility = if (premium) View.VISIBLE else View.GONE
        viewBinding.title.text = title
        viewBinding.premiumMask.visibility = if (premium) View.VISIBLE else View.GONE
        // A tap on the premium mask reports the switch as off.
        viewBinding.premiumMask.setOnClickListener { checkedChangeAction?.invoke(false) }
        viewBinding.helpIcon.visibility = if (helpVisible) View.VISIBLE else View.GONE
        viewBinding.helpIcon.setOnClickListener { helpAction?.invoke() }
        viewBinding.settingsSwitch.apply {
            // Direct taps on the switch are turned off, so it changes only through the row's
            // performClick.
            isClickable = false
            setOnCheckedChangeListener(null)
            // Both listeners are cleared before isChecked is set, so a view that was bound before
            // neither fires the old callback nor keeps an old row tap handler. For example,
            // premium true with an action set leaves the row unresponsive to taps.
            viewBinding.root.setOnClickListener(null)
            isChecked = checked
            if (checkedChangeAction != null && !premium) {
                setOnCheckedChangeListener { _, isChecked ->
                    checkedChangeAction.invoke(isChecked)
                }
                viewBinding.root.setOnClickListener { performClick() }
            }
        }
    }

    override fun isContentSame(other: DiffItem<*>): Boolean {
        return when (other) {
            is NotificationSwitchItem -> other.title == title && other.checked == checked
            else -> super.isContentSame(other)
        }
    }

    override fun isItemSame(other: DiffItem<*>): Boolean {
        return when (other) {
            is NotificationSwitchItem -> other.title == title
            else -> super.isItemSame(other)
        }
    }

    override fun getChangePayload(newItem: DiffItem<*>): Any? {
        return when (newItem) {
            is NotificationSwitchItem -> newItem.checked
            else -> super.getChangePayload(newItem)
        }
    }
}
