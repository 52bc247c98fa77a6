/*
 * Binds a list of schedule insert-position items to four row kinds: a spot row and first, middle
 * and last selector rows. Each item's type picks a layout resource id, which doubles as the view
 * type from which onCreateViewHolder inflates the matching holder. Holders push the item, its
 * position, a display flag and the ScheduleEditCallback into their data binding, so the layouts
 * reach the callback themselves. setItems and the two selector setters replace state and redraw
 * every row.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.sysazo.travel.R
import com.sysazo.travel.data.local.ScheduleInsertPositionListItem
import app.databinding.InsertPositionBinding
import app.databinding.ScheduleInsertPositionBinding
import app.databinding.ScheduleInsertPositionBinding3
import app.databinding.SchedulePositionItemBinding

import java.time.LocalDateTime

class ScheduleInsertPositionAdapter(
    private val listener: ScheduleEditCallback,
    private val selectorEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter calls none of these itself; it only hands the listener to each selector row's
     * binding.
     */
    interface ScheduleEditCallback {
        fun onItemMoved(fromPosition: Int, toPosition: Int)
        fun onItemInserted(item: ScheduleInsertPositionListItem, position: Int)
        fun onTimeRangeSelected(startTime: LocalDateTime?, endTime: LocalDateTime?)
        fun onItemsExchanged(fromPosition: Int, toPosition: Int)
        fun onItemClicked(item: ScheduleInsertPositionListItem?)
        fun onItemSelected(item: ScheduleInsertPositionListItem?, position: Int)
    }

    /**
     * Both start false until set; the first flag feeds only first-selector rows and the last flag
     * only last-selector rows, while selectorEnabled is fixed at construction.
     */
    private var firstSelectorEnabled: Boolean = false
    private var lastSelectorEnabled: Boolean = false
    private val items = arrayListOf<ScheduleInsertPositionListItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setFirstSelectorEnabled(enabled: Boolean) {
        this.firstSelectorEnabled = enabled
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setLastSelectorEnabled(enabled: Boolean) {
        this.lastSelectorEnabled = enabled
        notifyDataSetChanged()
    }

    /**
     * Items are copied into the adapter's own list, so later changes to listData are not seen
     * until setItems is called again; an empty list clears all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setItems(listData: List<ScheduleInsertPositionListItem>) {
        this.items.clear()
        if (listData.isNotEmpty()) {
            this.items.addAll(listData)
        }
        notifyDataSetChanged()
    }

    /**
     * getOrNull gives null past the end of the list, and each bind then returns without touching
     * the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SpotViewHolder -> holder.bind(items.getOrNull(position))
            is SelectorViewHolder -> holder.bind(items.getOrNull(position), position)
            is FirstSelectorViewHolder -> holder.bind(items.getOrNull(position), position)
            is LastSelectorViewHolder -> holder.bind(items.getOrNull(position), position)
        }
    }

    /**
     * Works only with the ids returned by getItemViewType; any other view type throws
     * IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LayoutInflater.from(parent.context).let {
        when (viewType) {
            R.layout.list_item_insert_position_first_selector -> FirstSelectorViewHolder(it.inflate(viewType, parent, false))
            R.layout.list_item_insert_position_last_selector -> LastSelectorViewHolder(it.inflate(viewType, parent, false))
            R.layout.list_item_insert_position_selector -> SelectorViewHolder(it.inflate(viewType, parent, false))
            R.layout.list_item_insert_position_spot -> SpotViewHolder(it.inflate(viewType, parent, false))
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    override fun getItemCount() = items.size

    /**
     * Layout ids serve as view types. An item with a null or unmatched type, or a position past
     * the end, falls back to the spot layout.
     */
    override fun getItemViewType(position: Int) = when (items.getOrNull(position)?.type) {
        ScheduleInsertPositionListItem.Type.POINT -> R.layout.list_item_insert_position_spot
        ScheduleInsertPositionListItem.Type.SELECTOR -> R.layout.list_item_insert_position_selector
        ScheduleInsertPositionListItem.Type.SELECTOR_FIRST -> R.layout.list_item_insert_position_first_selector
        ScheduleInsertPositionListItem.Type.SELECTOR_LAST -> R.layout.list_item_insert_position_last_selector
        else -> R.layout.list_item_insert_position_spot
    }

    private inner class SpotViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        /**
         * The safe cast leaves binding null if the layout's binding is another class, and every
         * assignment in bind is then skipped.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? InsertPositionBinding

        fun bind(item: ScheduleInsertPositionListItem?) {
            if (item == null) return
            binding?.item = item
            // title takes the URL of the poi's first image, or null when the poi or its images are
            // missing or the image list is empty.
            binding?.title = item.poi?.images?.firstOrNull()?.url
        }
    }

    private inner class SelectorViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? ScheduleInsertPositionBinding3

        fun bind(item: ScheduleInsertPositionListItem?,position: Int) {
            if (item == null) return
            binding?.item = item
            binding?.position = position
            // Middle selector rows follow only the constructor flag, so their selected state never
            // changes after creation.
            binding?.isSelected = selectorEnabled
            binding?.mode = listener
        }
    }

    private inner class FirstSelectorViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? ScheduleInsertPositionBinding

        fun bind(item: ScheduleInsertPositionListItem?,position: Int) {
            if (item == null) return
            binding?.item = item
            binding?.index = position
            // The start line follows selectorEnabled and the end line follows
            // firstSelectorEnabled, so this row changes after setFirstSelectorEnabled.
            binding?.showStartLine = selectorEnabled
            binding?.showEndLine = firstSelectorEnabled
            binding?.editPresenter = listener
        }
    }

    private inner class LastSelectorViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? SchedulePositionItemBinding

        fun bind(item: ScheduleInsertPositionListItem?,position: Int) {
            if (item == null) return
            binding?.item = item
            binding?.position = position
            // enabled follows lastSelectorEnabled, which setLastSelectorEnabled refreshes by
            // redrawing every row.
            binding?.enabled = lastSelectorEnabled
            binding?.editListener = listener
        }
    }
}
