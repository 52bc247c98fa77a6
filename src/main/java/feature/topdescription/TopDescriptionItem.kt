/*
 * Shows one descriptive text row, resolving the UiText message with the row's context at bind
 * time. Both m and q treat two TopDescriptionItems as matching when their messages are equal, and
 * they defer to the base class for any other item type.
 */
package feature.topdescription

import android.view.View
import com.sysazo.travel.R
import app.databinding.TextViewBinding
import hl.i_2
import il.a_2
import listitem.ListItemContracts
import app.util.UiText

internal class TopDescriptionItem(
    private val message: UiText
) : a_2<TextViewBinding>(), ListItemContracts.DiffItemCallback {

    override fun j(): Int = R.layout.feature_top_description_item

    override fun y(view: View): TextViewBinding = TextViewBinding.bind(view)

    override fun v(viewBinding: TextViewBinding, position: Int) {
        // The text is resolved again on each bind, using the bound view's context.
        viewBinding.textView.text = message.resolve(viewBinding.root.context)
    }

    override fun m(other: i_2<*>): Boolean {
        return if (other is TopDescriptionItem) {
            other.message == this.message
        } else {
            super.m(other)
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is TopDescriptionItem) {
            other.message == this.message
        } else {
            super.q(other)
        }
    }
}
