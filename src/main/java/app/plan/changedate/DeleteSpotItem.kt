/*
 * Presents one plan Event as a checkable row built from list_item_delete_spot. Against another
 * DeleteSpotItem, q matches on an equal event, m matches on an equal selected flag, and h returns
 * the new item's selected flag. Any other item type falls back to the base class.
 */
package app.plan.changedate

import android.view.View
import app.databinding.ListItemDeleteSpotBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.Event
import hl.i_2
import il.a_2

class DeleteSpotItem(
    private val event: Event,
    private val selected: Boolean,
    private val onClick: (Boolean) -> Unit
) : a_2<ListItemDeleteSpotBinding>() {

    override fun q(other: i_2<*>): Boolean {
        return if (other is DeleteSpotItem) other.event == event else super.q(other)
    }

    override fun m(other: i_2<*>): Boolean {
        return if (other is DeleteSpotItem) other.selected == selected else super.m(other)
    }

    override fun h(newItem: i_2<*>): Any? {
        return if (newItem is DeleteSpotItem) newItem.selected else super.h(newItem)
    }

    override fun v(viewBinding: ListItemDeleteSpotBinding, position: Int) {
        viewBinding.setEvent(event)

        viewBinding.checkBox.isChecked = selected
        // Passes on the checked state after the click has toggled it; selected itself is never
        // changed here.
        viewBinding.checkBox.setOnClickListener {
            onClick(viewBinding.checkBox.isChecked)
        }

        // Row taps go through performClick so they toggle the box and reach onClick just as a
        // direct tap does.
        viewBinding.root.setOnClickListener {
            viewBinding.checkBox.performClick()
        }
    }

    override fun j(): Int = R.layout.list_item_delete_spot

    override fun y(view: View): ListItemDeleteSpotBinding = ListItemDeleteSpotBinding.bind(view)
}
