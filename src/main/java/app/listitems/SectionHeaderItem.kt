package app.listitems

import android.view.View
import androidx.core.view.isVisible
import app.databinding.MoreButtonBinding
import listitem.ListItemContracts
import app.util.UiText
import com.sysazo.travel.R
import hl.i_2
import il.a_2

/**
 * An item that provides a UI that shows a header for a list of other items.
 *
 * @param title the title to show in the header
 * @param listener button click listener - pass not-null value for showing the button
 */
class SectionHeaderItem(
    private val title: UiText,
    private val listener: SectionHeaderListener? = null
) : a_2<MoreButtonBinding>(), ListItemContracts.CompatDiffItemCallback {

    override fun j(): Int = R.layout.item_section_header

    override fun y(view: View): MoreButtonBinding = MoreButtonBinding.bind(view)

    override fun v(viewBinding: MoreButtonBinding, position: Int) {
        // Resolved against the view's context at bind time.
        viewBinding.titleText.text = title.resolve(viewBinding.root.context)
        val moreButton = viewBinding.moreButton
        // A click listener is set only when one was passed; otherwise the button is hidden below.
        listener?.let { lis ->
            moreButton.setOnClickListener {
                lis.onAction()
            }
        }
        moreButton.isVisible = listener != null
    }

    /**
     * Only the title is compared. Two headers with the same title but different listeners count as
     * equal.
     */
    override fun m(other: i_2<*>): Boolean {
        return if (other is SectionHeaderItem) {
            other.title == title
        } else {
            super.m(other)
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is SectionHeaderItem) {
            other.title == title
        } else {
            super.q(other)
        }
    }

    fun interface SectionHeaderListener {
        /**
         * Called when the action is clicked
         */
        fun onAction()
    }
}
