/*
 * Shows a fixed list of integer distances, one row per entry, each inflated from the distance
 * settings row layout and filled through data binding. Each row binding gets its distance and the
 * adapter's listener, and no adapter code calls that listener itself.
 */
package com.sysazo.travel.ui.map.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import app.databinding.MapSearchCountBinding as ListItemMapSearchDistanceSettingsBinding
class DistanceSettingsAdapter(
    private val distanceList: List<Int>,
    private val listener: OnDistanceSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? DistanceViewHolder)?.apply {
            bind(distanceList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DistanceViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.list_item_map_search_distance_settings, parent, false
            )
        )
    }

    override fun getItemCount() = distanceList.size

    private inner class DistanceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null when the view has no binding or one of another type. In that case bind does nothing
         * and the row keeps its inflated defaults.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? ListItemMapSearchDistanceSettingsBinding

        internal fun bind(distance: Int) {
            // Passes the distance value itself, not the adapter position, despite the setter name.
            binding?.setPosition(distance)
            binding?.setHandler(listener)
        }
    }

    interface OnDistanceSelectedListener {
        fun onDistanceSelected(distance: Int)
    }
}
