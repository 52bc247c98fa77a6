/*
 * Shows one move type as a radio-button menu row. The check state comes only from isChecked, and a
 * tap anywhere on the row runs onClickListener. For list diffing, a row is identified by its
 * moveType and counts as changed only when isChecked differs. The row's click updates nothing
 * itself, so the selection moves only when the list is rebuilt.
 */
package app.route.condition

import android.view.View
import app.databinding.SelectMoveTypeRadioButtonMenuBinding
import com.sysazo.travel.R
import com.sysazo.travel.constants.MoveType
import com.xwray.groupie.Item
import com.xwray.groupie.viewbinding.BindableItem

data class SelectMoveTypeRadioButtonItem(
    private val moveType: MoveType,
    private val isChecked: Boolean,
    private val onClickListener: () -> Unit,
) : BindableItem<SelectMoveTypeRadioButtonMenuBinding>() {

    override fun getLayout(): Int {
        return R.layout.list_item_select_move_type_radio_button_menu
    }

    override fun initializeViewBinding(view: View): SelectMoveTypeRadioButtonMenuBinding {
        return SelectMoveTypeRadioButtonMenuBinding.bind(view)
    }

    override fun bind(viewBinding: SelectMoveTypeRadioButtonMenuBinding, position: Int) {
        viewBinding.moveType = moveType
        viewBinding.radioButton.isChecked = isChecked
        viewBinding.root.setOnClickListener { onClickListener() }
    }

    /**
     * As a data class, equals also compares onClickListener, but these overrides decide identity
     * and content for the diff instead.
     */
    override fun isSameAs(other: Item<*>): Boolean {
        if (other !is SelectMoveTypeRadioButtonItem) {
            return super.isSameAs(other)
        }

        return other.moveType == moveType
    }

    override fun hasSameContentAs(other: Item<*>): Boolean {
        if (other !is SelectMoveTypeRadioButtonItem) {
            return super.hasSameContentAs(other)
        }

        return other.isChecked == isChecked
    }
}
