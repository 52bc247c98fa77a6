/*
 * Groupie row for one field of the plan creation screen, showing a title and a value that turns to
 * the error color when flagged. DiffUtil identifies rows by title, compares title, value and error
 * for content, and passes the new value as the change payload.
 */
package ui.plan.items

import android.view.View
import androidx.core.content.ContextCompat
import com.sysazo.travel.R
import com.sysazo.travel.databinding.CreatePlanBasicItemBinding
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

/**
 * プラン作成画面の基本的な編集項目を表すgroupieのアイテム。
 */
class PlanBasicItem(
    private val title: String,
    private val value: String,
    private val hint: String? = null,
    private val error: Boolean = false,
    private val onClick: (() -> Unit)? = null
) : BindableItem<CreatePlanBasicItemBinding>() {

    override fun getLayout(): Int = R.layout.create_plan_basic_item

    override fun initializeViewBinding(view: View): CreatePlanBasicItemBinding {
        return CreatePlanBasicItemBinding.bind(view)
    }

    override fun bind(viewBinding: CreatePlanBasicItemBinding, position: Int) {
        viewBinding.title.text = title
        viewBinding.value.text = value
        viewBinding.value.hint = hint
        // The color is set on every bind, since a recycled view may still show the error color
        // from another row.
        viewBinding.value.setTextColor(
            ContextCompat.getColor(
                viewBinding.value.context,
                if (error) R.color.error else R.color.theme_accent
            )
        )
        // Without onClick, this bind clears the click listener on the row.
        if (onClick != null) {
            viewBinding.root.setOnClickListener { onClick() }
        } else {
            viewBinding.root.setOnClickListener(null)
        }
    }

    /**
     * Consulted only for rows matched by title whose content differs, so the payload marks a
     * changed value on the same row instead of a replaced row.
     */
    override fun getChangePayload(newItem: Item<*>): Any? {
        return if (newItem is PlanBasicItem) {
            newItem.value
        } else {
            super.getChangePayload(newItem)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is PlanBasicItem) {
            return other.title == title && other.value == value && other.error == error
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is PlanBasicItem) {
            // Titles act as row identity, so two rows with the same title in one list would be
            // matched to each other.
            other.title == title
        } else {
            super.isSameAs(other)
        }
    }
}
