/*
 * Shows one special pass as a radio option with its name and an optional description. Rows are
 * matched by passName and count as changed only when checked differs, so a change to the
 * description alone does not rebind the row. A tap anywhere on the row runs onClickListener.
 */
package app.route.condition

import android.view.View
import app.databinding.ItemRadioOptionBinding
import app.ui.binding.setVisible
import com.sysazo.travel.R
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

data class SpecialPassListItem(
    private val passName: String,
    private val description: String?,
    private val checked: Boolean,
    private val onClickListener: () -> Unit,
) : BindableItem<ItemRadioOptionBinding>() {

    override fun getLayout() = R.layout.list_item_special_pass

    override fun initializeViewBinding(view: View): ItemRadioOptionBinding {
        return ItemRadioOptionBinding.bind(view)
    }

    override fun bind(viewBinding: ItemRadioOptionBinding, position: Int) {
        viewBinding.title.text = passName
        // The text is set even when null, and the description's visibility follows whether it has
        // any characters.
        viewBinding.description.text = description
        viewBinding.description.setVisible(!description.isNullOrEmpty())
        // The radio button is set only from checked, so the selection moves only when the list is
        // rebuilt with new values.
        viewBinding.radioButton.isChecked = checked
        viewBinding.root.setOnClickListener { onClickListener() }
    }

    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is SpecialPassListItem) {
            return super.isSameAs(other)
        }
        return other.passName == passName
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is SpecialPassListItem) {
            return super.hasSameContentAs(other)
        }
        return other.checked == checked
    }
}
