/*
 * Lists the spot search history under a fixed header row. Position 0 is always the header,
 * followed by either a single empty-history row or one row per stored spot, so each spot's
 * position is one more than its index in items. replaceSpots swaps the whole list and redraws
 * everything. The listener given to the constructor is set on the header binding and on each spot
 * row's binding, so their clicks reach it.
 */
package com.sysazo.travel.ui.explore.nearby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AbstractTwoLabelBinding
import app.databinding.SpotDataItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.SpotData

internal class NearbySpotHistoryAdapter(
    private val listener: NearbySpotHistoryListener,
    private val showDeleteAll: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by this adapter and changed only through replaceSpots.
     */
    private val items = mutableListOf<SpotData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.list_item_nearby_center_history_header ->
                HeaderViewHolder(
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                )
            R.layout.list_item_nearby_center_history_empty ->
                EmptyHistoryViewHolder(
                    LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                )
            else -> SpotViewHolder(
                LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            )
        }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty-history holder has nothing to bind and falls through. Spot rows read
        // items[position - 1] because the header takes position 0, so position 3 shows items[2].
        when (holder) {
            is HeaderViewHolder -> holder.bind(items.isEmpty())
            is SpotViewHolder -> holder.bind(items[position - 1])
        }
    }

    /**
     * Two rows when empty (header plus placeholder), otherwise one per spot plus the header; three
     * spots give 4 rows.
     */
    override fun getItemCount() = if (items.isEmpty()) 2 else items.size + 1

    /**
     * The header test comes first, so position 0 is a header even when items is empty; the empty
     * layout then goes to position 1, the only other row.
     */
    override fun getItemViewType(position: Int) = when {
        position == 0 -> R.layout.list_item_nearby_center_history_header
        items.isEmpty() -> R.layout.list_item_nearby_center_history_empty
        else -> R.layout.list_item_nearby_center_history
    }

    /**
     * Copies data into items, so later changes to the caller's list do not show until the next
     * call.
     */
    fun replaceSpots(data: List<SpotData>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    private inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView)
                as? AbstractTwoLabelBinding

        /**
         * Delete-all visibility comes from the constructor flag, and the expanded flag is set only
         * when the history is empty.
         */
        fun bind(isEmpty: Boolean) {
            binding?.setVisibleFlag(showDeleteAll)
            binding?.setExpandedFlag(isEmpty)
            binding?.setNearbyItem(listener)
        }
    }

    private inner class SpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView)
                as? SpotDataItemBinding

        fun bind(item: SpotData) {
            binding?.setSpotData(item)
            binding?.setNearbyListener(listener)
        }
    }

    private inner class EmptyHistoryViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView)

    interface NearbySpotHistoryListener {
        fun onSpotClick(spot: SpotData)
        fun onLocationClick()
        fun onHomeClick()
        fun onDeleteAllClick()
    }
}
