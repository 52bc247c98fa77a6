/*
 * Groupie row with a title, an optional subtitle and a switch for the plan creation screen, plus a
 * help icon when onClick is given. Toggles are reported through onCheckedChanged. DiffUtil matches
 * rows by title and subtitle and sends the new checked state as the change payload.
 */
package ui.plan.items

import android.view.View
import com.sysazo.travel.R
import com.sysazo.travel.databinding.CreatePlanSwitchItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * プラン作成画面のスイッチ項目。
 */
class PlanSwitchItem(
    private val title: String,
    private val checked: Boolean,
    private val subtitle: String? = null,
    private val onCheckedChanged: (Boolean) -> Unit,
    private val onClick: (() -> Unit)? = null
) : BindableItem<CreatePlanSwitchItemBinding>() {

    override fun getLayout(): Int = R.layout.create_plan_switch_item

    override fun initializeViewBinding(view: View): CreatePlanSwitchItemBinding {
        return CreatePlanSwitchItemBinding.bind(view)
    }

    override fun bind(viewBinding: CreatePlanSwitchItemBinding, position: Int) {
        viewBinding.titleView.text = title
        viewBinding.subTitleView.text = subtitle
        // A null or empty subtitle hides its view, so the title stands alone.
        viewBinding.subTitleView.visibility =
            if (viewBinding.subTitleView.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        viewBinding.switchButton.let {
            // The listener is removed before isChecked is set, so restoring the bound state does
            // not report a toggle, whether through this row's callback or a recycled view's old
            // one.
            it.setOnCheckedChangeListener(null)
            it.isChecked = checked
            it.setOnCheckedChangeListener { v, isChecked ->
                onCheckedChanged(isChecked)
            }

            if (onClick == null) {
                // performClick toggles the switch, which runs the listener set above and so
                // reports the change.
                viewBinding.root.setOnClickListener {
                    viewBinding.switchButton.performClick()
                }
            } else {
                viewBinding.root.setOnClickListener(null)
            }
        }

        viewBinding.helpButton.let {
            // onClick belongs to the help icon, so it is reachable only when given. In that case
            // this bind clears the row click listener.
            if (onClick == null) {
                // ヘルプアイコンは表示しない
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    onClick()
                }
            }
        }
    }

    /**
     * Example: the same row going from checked to unchecked matches in isSameAs, differs in
     * content, and yields false as the payload.
     */
    override fun getChangePayload(newItem: Item<*>): Any? {
        return if (newItem is PlanSwitchItem) {
            newItem.checked
        } else {
            super.getChangePayload(newItem)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is PlanSwitchItem) {
            return other.title == title &&
                other.subtitle == subtitle &&
                other.checked == checked
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        // Subtitle is part of identity, so a row whose subtitle changes is treated as removed,
        // with a new one inserted, rather than updated.
        return if (other is PlanSwitchItem) {
            other.title == title &&
                other.subtitle == subtitle
        } else {
            super.isSameAs(other)
        }
    }
}
