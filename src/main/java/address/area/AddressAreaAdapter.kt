/*
 * Shows a list of address areas as grid cells and reports taps to a listener. The caller replaces
 * the whole list through setAreas, and each cell's view is filled through data binding with the
 * area at its position.
 */
package address.area

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AddressAreaBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.AddressArea

class AddressAreaAdapter(private val listener: AreaClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the adapter's own copy of the areas, so later changes to the caller's list do not
     * reach the grid until setAreas is called again.
     */
    private val areas = arrayListOf<AddressArea>()

    interface AreaClickListener {
        fun onAreaClick(area: AddressArea)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AreaViewHolder) holder.bind(areas[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.grid_item_area, parent, false)
        return AreaViewHolder(view)
    }

    /**
     * A null or empty list leaves the grid empty; notifyDataSetChanged redraws every cell because
     * no finer change is tracked.
     */
    fun setAreas(list: List<AddressArea>?) {
        areas.clear()
        if (!list.isNullOrEmpty()) areas.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return areas.size
    }

    private inner class AreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Stays null if the inflated layout does not bind to AddressAreaBinding; bind then only
         * sets the click listener.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? AddressAreaBinding

        fun bind(area: AddressArea) {
            binding?.setAddressArea(area)
            // The listener is set again on each bind, so a recycled view reports the area it now
            // shows rather than an earlier one.
            itemView.setOnClickListener { listener.onAreaClick(area) }
            // Applies the binding now, so a recycled cell does not briefly show the previous area.
            binding?.executePendingBindings()
        }
    }
}
