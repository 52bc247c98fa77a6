/*
 * Shows one list row with a message and a numeric count on a TtPointCardBinding, and sends taps on
 * its button to DalroRelView.refresh(). Both m and q treat two such rows as the same when message
 * and count are equal, and hand any other item type to the superclass.
 */
package app.dalroRel.ui

import android.view.View
import com.sysazo.travel.R
import app.databinding.TtPointCardBinding
import hl.i_2
import il.a_2
import listitem.ListItemContracts
import dalrorel.DalroRelView

class DalroRelMessageItem(
    private val count: Int,
    private val message: String,
    private val listener: DalroRelView
) : a_2<TtPointCardBinding>(), ListItemContracts.DiffItemCallback {

    override fun v(binding: TtPointCardBinding, position: Int) {
        binding.messageView.text = message
        // count is an Int, so it is turned into text first; a count of 5 shows as "5".
        binding.pointView.text = count.toString()
        binding.buttonView.setOnClickListener {
            listener.refresh()
        }
    }

    override fun y(view: View): TtPointCardBinding {
        return TtPointCardBinding.bind(view)
    }

    override fun j(): Int {
        return R.layout.tt_poc_user_massage_item
    }

    override fun m(other: i_2<*>): Boolean {
        return if (other is DalroRelMessageItem) {
            other.message == message && other.count == count
        } else {
            super.m(other)
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is DalroRelMessageItem) {
            other.message == message && other.count == count
        } else {
            super.q(other)
        }
    }
}
