/*
 * A list row with one switch. bind sets the switch from the checked value it was built with and
 * forwards later user changes to setLoading on the DalroRelView. All SwitchItems match one another
 * as items and in content, so a new checked value alone is not seen as a change.
 */
package app.dalroRel.ui

import android.view.View
import app.databinding.SwitchItemBinding2 as SwitchItemBinding
import com.sysazo.travel.R
import diff.DiffItem
import item.BindableItem
import listitem.ListItemContracts
import dalrorel.DalroRelView

class SwitchItem(
    private val listener: DalroRelView,
    private val checked: Boolean
) : BindableItem<SwitchItemBinding>(), ListItemContracts.DiffItemCallback {

    override fun getLayout(): Int =
        R.layout.tt_default_show_tt_tab_switch_item

    override fun createBinding(view: View): SwitchItemBinding =
        SwitchItemBinding.bind(view)

    override fun bind(viewBinding: SwitchItemBinding, position: Int) {
        viewBinding.switchView.apply {
            // The listener is removed before isChecked is set, so restoring the saved state does
            // not itself call setLoading. It is added back only afterwards.
            setOnCheckedChangeListener(null)
            isChecked = checked
            setOnCheckedChangeListener { _, isChecked ->
                onCheckedChange(isChecked)
            }
        }
    }

    override fun isSameAs(other: DiffItem<*>): Boolean {
        return if (other is SwitchItem) {
            true
        } else {
            super.isSameAs(other)
        }
    }

    override fun hasSameContentAs(other: DiffItem<*>): Boolean {
        return if (other is SwitchItem) {
            true
        } else {
            super.hasSameContentAs(other)
        }
    }

    private fun onCheckedChange(isChecked: Boolean) {
        listener.setLoading(isChecked)
    }
}
