/*
 * Shows one fixed string as a row of the area top list by writing it into the text view of the
 * description layout. Identity and content are both decided by equal text, so a changed text is
 * diffed as a removal plus an insertion rather than as a rebind in place.
 */
package app.area.top

import android.view.View
import com.sysazo.travel.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem
import app.databinding.TextViewBinding

class AreaTopDescriptionItem(
    private val text: String
) : BindableItem<TextViewBinding>() {
    override fun getLayout(): Int {
        return R.layout.area_top_description_item
    }

    override fun initializeViewBinding(view: View): TextViewBinding {
        return TextViewBinding.bind(view)
    }

    override fun isSameAs(other: Item<*>): Boolean {
        return if (other is AreaTopDescriptionItem) {
            other.text == this.text
        } else {
            super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        return if (other is AreaTopDescriptionItem) {
            other.text == this.text
        } else {
            super.hasSameContentAs(other)
        }
    }

    override fun bind(viewBinding: TextViewBinding, position: Int) {
        viewBinding.textView.text = text
    }
}
