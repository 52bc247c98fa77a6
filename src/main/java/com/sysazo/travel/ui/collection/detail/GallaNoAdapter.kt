/*
 * Shows a fixed list of GallaNo items in data-bound rows. Each row gets its item, the shared
 * listener and the editable flag, all applied immediately. The row's delete button opens a popup
 * menu, and the add-to-plan, edit and delete choices are passed to the matching Listener
 * callbacks. The list is only read, through getItemCount and bind.
 */
package com.sysazo.travel.ui.collection.detail

import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.GallaNo
import app.common.tintMenuItem
import app.databinding.GallaNoItemBinding as CollectionSpotBinding
class GallaNoAdapter(
    private val gallaNoList: List<GallaNo>,
    private val editable: Boolean,
    private val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The popup menu calls onAddToPlan, onEdit and onDelete. The whole listener is also handed to
     * each row's binding.
     */
    interface Listener {
        fun onSpotClick(gallaNo: GallaNo)
        fun onAddToPlan(gallaNo: GallaNo)
        fun onDelete(gallaNo: GallaNo)
        fun onEdit(gallaNo: GallaNo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot stays false because RecyclerView attaches the row itself.
        val view = layoutInflater.inflate(R.layout.list_item_collection_spot, parent, /*attachToRoot*/ false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The adapter is declared over the base holder type, so any other holder is left unbound.
        if (holder is ViewHolder) {
            holder.bind(gallaNoList[position])
        }
    }

    override fun getItemCount(): Int = gallaNoList.size

    private inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is null when the inflated layout's binding is not a CollectionSpotBinding.
         * Every step in bind then does nothing.
         */
        private val binding: CollectionSpotBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? CollectionSpotBinding

        fun bind(gallaNo: GallaNo) {
            binding?.spot = gallaNo
            binding?.listener = listener
            // The editable flag goes into the binding's selected variable.
            binding?.setSelected(editable)
            binding?.deleteButton?.setOnClickListener { showMenu(gallaNo, it) }
            // Applies the new values at once, so a recycled row shows this item when it is laid
            // out.
            binding?.executePendingBindings()
        }

        private fun showMenu(gallaNo: GallaNo, anchor: View) {
            val popupMenu = PopupMenu(anchor.context, anchor, Gravity.CENTER).apply {
                inflate(R.menu.menu_collection_spot)
                // The delete entry is tinted with the error colour to set it apart from the other
                // actions.
                menu.findItem(R.id.delete).tintMenuItem(anchor.context, R.color.error)
                setOnMenuItemClickListener { onMenuItemSelected(gallaNo, it) }
            }
            popupMenu.show()
        }

        /**
         * Returns true for the three known items so the click counts as handled, and false for any
         * other id.
         */
        private fun onMenuItemSelected(gallaNo: GallaNo, item: MenuItem): Boolean {
            return when (item.itemId) {
                R.id.addToPlan -> {
                    listener.onAddToPlan(gallaNo)
                    true
                }
                R.id.edit -> {
                    listener.onEdit(gallaNo)
                    true
                }
                R.id.delete -> {
                    listener.onDelete(gallaNo)
                    true
                }
                else -> false
            }
        }

    }

}
