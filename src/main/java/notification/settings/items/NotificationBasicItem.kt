/*
 * Binds one settings row to a SubMenuItemBinding view: title, optional subtitle, description and
 * current value, an optional arrow icon and a tap handler. Optional texts are hidden when null or
 * empty. The item keeps its arrowDirection as mutable state, so a tap on an UP or DOWN row swaps
 * it and redraws the icon before clickAction runs, and a later bind of the same instance shows the
 * flipped arrow. Diffing keys rows by title and subtitle and sends the new enabled flag as the
 * payload.
 */
package notification.settings.items

import android.graphics.drawable.Icon
import android.view.View
import androidx.annotation.DrawableRes
import app.databinding.SubMenuItemBinding
import app.ui.binding.TextBindings
import bindable.BindableItem
import com.sysazo.travel.R
import item.DiffItem

class NotificationBasicItem(
    private val title: String,
    private val subtitle: String? = null,
    private val description: String? = null,
    private val enabled: Boolean = true,
    private val subMenuVisible: Boolean = false,
    private val premiumVisible: Boolean = false,
    private val currentValue: String? = null,
    private var arrowDirection: ArrowDirection = ArrowDirection.NONE,
    private val clickAction: (() -> Unit)? = null,
) : BindableItem<SubMenuItemBinding>() {

    override fun getLayoutRes(): Int {
        return R.layout.notification_settings_basic_item
    }

    override fun createBinding(v: View): SubMenuItemBinding {
        return SubMenuItemBinding.bind(v)
    }

    override fun bind(viewBinding: SubMenuItemBinding, position: Int) {
        viewBinding.subMenuMargin.visibility = if (subMenuVisible) View.VISIBLE else View.GONE
        viewBinding.premiumIcon.visibility = if (premiumVisible) View.VISIBLE else View.GONE
        viewBinding.title.apply {
            text = title
            with(TextBindings) { bindAlphaByEnabled(enabled) }
        }
        viewBinding.subTitle.apply {
            text = subtitle
            with(TextBindings) { bindAlphaByEnabled(enabled) }
            // Null and empty both hide the view: a subtitle of "" is GONE, while " " stays VISIBLE
            // because it is not empty.
            visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        viewBinding.description.apply {
            text = description
            with(TextBindings) { bindAlphaByEnabled(enabled) }
            visibility = if (description.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        if (currentValue.isNullOrEmpty()) {
            viewBinding.currentValue.visibility = View.GONE
        } else {
            viewBinding.currentValue.text = currentValue
            viewBinding.currentValue.visibility = View.VISIBLE
        }
        if (arrowDirection != ArrowDirection.NONE) {
            viewBinding.icon.visibility = View.VISIBLE
            // Only NONE has a null iconRes, and this branch excludes NONE, so the !! cannot fail
            // here.
            viewBinding.icon.setImageIcon(
                android.graphics.drawable.Icon.createWithResource(
                    viewBinding.root.context,
                    arrowDirection.iconRes!!
                )
            )
        } else {
            viewBinding.icon.visibility = View.GONE
        }
        // A row with no clickAction is disabled even when enabled is true, and a disabled view
        // ignores taps, so the listener below then never runs from a touch.
        viewBinding.root.isEnabled = enabled && clickAction != null
        viewBinding.root.setOnClickListener {
            // An up/down arrow flips on each click; other directions stay as they are.
            (when (arrowDirection) {
                ArrowDirection.UP -> ArrowDirection.DOWN
                ArrowDirection.DOWN -> ArrowDirection.UP
                else -> null
            })?.let { newArrowDirection ->
                arrowDirection = newArrowDirection
                viewBinding.icon.setImageIcon(
                    android.graphics.drawable.Icon.createWithResource(
                        viewBinding.root.context,
                        arrowDirection.iconRes!!
                    )
                )
            }
            // This runs after the arrow has flipped, so clickAction sees the row already showing
            // its new direction.
            clickAction?.invoke()
        }
    }

    override fun isContentSame(other: DiffItem<*>): Boolean {
        return when (other) {
            is NotificationBasicItem -> {
                // Description, currentValue, arrowDirection and the visibility flags are not
                // compared, so a change to only those fields does not count as new content.
                return other.title == this.title && other.subtitle == this.subtitle && other.enabled == this.enabled
            }
            else -> super.isContentSame(other)
        }
    }

    override fun isItemSame(other: DiffItem<*>): Boolean {
        return when (other) {
            is NotificationBasicItem -> {
                return other.title == this.title && other.subtitle == this.subtitle
            }
            else -> super.isItemSame(other)
        }
    }

    override fun getChangePayload(newItem: DiffItem<*>): Any? {
        return when (newItem) {
            is NotificationBasicItem -> {
                return newItem.enabled
            }
            else -> super.getChangePayload(newItem)
        }
    }

    /**
     * NONE carries no drawable and hides the icon, while RIGHT keeps its arrow on tap because only
     * UP and DOWN swap.
     */
    enum class ArrowDirection(@DrawableRes val iconRes: Int?) {
        NONE(null), RIGHT(R.drawable.ic_disc_right_gray), UP(R.drawable.ic_disc_up_gray), DOWN(R.drawable.ic_disc_down_gray);
    }
}
