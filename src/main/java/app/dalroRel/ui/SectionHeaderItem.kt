/*
 * A section header row that resolves its UiText title against the row's context and shows it as
 * HTML, so markup in the resolved string becomes styled text. Two headers match, as items and in
 * content, only when their titles are equal.
 */
package app.dalroRel.ui

import android.view.View
import androidx.core.text.HtmlCompat
import app.databinding.RecommendTooltipBinding
import app.util.UiText
import com.sysazo.travel.R
import diff.DiffItem
import item.BindableItem
import listitem.ListItemContracts

class SectionHeaderItem(
    private val title: UiText
) : BindableItem<RecommendTooltipBinding>(), ListItemContracts.DiffItemCallback {

    override fun getLayout(): Int = R.layout.tt_item_section_header

    override fun createBinding(view: View): RecommendTooltipBinding {
        return RecommendTooltipBinding.bind(view)
    }

    override fun bind(viewBinding: RecommendTooltipBinding, position: Int) {
        // FROM_HTML_MODE_COMPACT separates block elements with single line breaks rather than
        // blank lines.
        viewBinding.titleText.text = HtmlCompat.fromHtml(
            title.resolve(viewBinding.root.context),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }

    override fun isSameAs(other: DiffItem<*>): Boolean {
        return if (other is SectionHeaderItem) {
            other.title == this.title
        } else {
            super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: DiffItem<*>): Boolean {
        return if (other is SectionHeaderItem) {
            other.title == this.title
        } else {
            super.hasSameContentAs(other)
        }
    }
}
