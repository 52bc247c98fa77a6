/*
 * A sub-header row that shows the string resource named by stringResId, read from the row's
 * context at bind time. Two sub-headers match, as items and in content, when they carry the same
 * resource id, so only a change of id counts as a change.
 */
package app.dalroRel.ui

import android.view.View
import app.databinding.SingleTextBinding2 as SingleTextBinding
import com.sysazo.travel.R
import diff.DiffItem
import item.BindableItem

class SubHeaderItem(
    private val stringResId: Int
) : BindableItem<SingleTextBinding>() {

    override fun getLayout(): Int {
        return R.layout.explore_recommend_section_sub_header_item
    }

    override fun createBinding(view: View): SingleTextBinding {
        return SingleTextBinding.bind(view)
    }

    override fun bind(viewBinding: SingleTextBinding, position: Int) {
        // getString throws if stringResId does not name a string resource.
        viewBinding.textView.text = viewBinding.root.context.getString(stringResId)
    }

    override fun isSameAs(other: DiffItem<*>): Boolean {
        if (other is SubHeaderItem) {
            return other.stringResId == stringResId
        }
        return super.isSameAs(other)
    }

    override fun hasSameContentAs(other: DiffItem<*>): Boolean {
        if (other is SubHeaderItem) {
            return other.stringResId == stringResId
        }
        return super.hasSameContentAs(other)
    }
}
