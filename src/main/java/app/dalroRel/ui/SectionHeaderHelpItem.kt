/*
 * A section header row whose title is resolved from a UiText against the row's context at bind
 * time, so the text follows that context's resources. Two headers match, as items and in content,
 * exactly when their titles are equal.
 */
package app.dalroRel.ui

import android.view.View
import app.databinding.TtItemSectionHeaderHelpBinding
import app.util.UiText
import com.sysazo.travel.R
import diff.DiffItem
import item.BindableItem
import listitem.ListItemContracts

class SectionHeaderHelpItem(
    private val title: UiText,
) : BindableItem<TtItemSectionHeaderHelpBinding>(), ListItemContracts.DiffItemCallback {

    override fun getLayout(): Int =
        R.layout.tt_item_section_header_help

    override fun createBinding(view: View): TtItemSectionHeaderHelpBinding {
        return TtItemSectionHeaderHelpBinding.bind(view)
    }

    override fun bind(viewBinding: TtItemSectionHeaderHelpBinding, position: Int) {
        // The title is shown as plain text; unlike SectionHeaderItem, no HTML markup is
        // interpreted.
        viewBinding.titleText.text = title.resolve(viewBinding.root.context)
    }

    override fun isSameAs(other: DiffItem<*>): Boolean {
        return if (other is SectionHeaderHelpItem) {
            other.title == this.title
        } else {
            super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: DiffItem<*>): Boolean {
        return if (other is SectionHeaderHelpItem) {
            other.title == this.title
        } else {
            super.hasSameContentAs(other)
        }
    }
}
