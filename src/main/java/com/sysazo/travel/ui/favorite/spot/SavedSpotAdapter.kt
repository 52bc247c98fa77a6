/*
 * Lists saved spots from a paged list and, while the stored status is UiResult.Idle, adds one
 * progress row after the last spot. The item count, the view type and the visibility of the
 * progress view all read that one status. setStatus tells RecyclerView when that row appears or
 * goes away.
 */
package com.sysazo.travel.ui.favorite.spot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.saved.SavedSpot
import app.common.UiResult
import app.databinding.SavedSpotItemBinding2
import androidx.paging.PagedListAdapter

class SavedSpotAdapter(private val listener: SavedSpotListener) : PagedListAdapter<SavedSpot, RecyclerView.ViewHolder>(diffCallback) {

    companion object {

        /**
         * Two rows are the same spot when their codes match, and a matching spot is redrawn only
         * when it is no longer equal to the old one.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SavedSpot>() {

            override fun areItemsTheSame(oldItem: SavedSpot, newItem: SavedSpot): Boolean {
                return oldItem.code == newItem.code
            }

            override fun areContentsTheSame(oldItem: SavedSpot, newItem: SavedSpot): Boolean {
                return oldItem == newItem
            }

        }

    }

    interface SavedSpotListener {

        fun onSpotSelected(spot: SavedSpot)

        fun onSpotRemoveRequested(spot: SavedSpot)

    }

    private var status: UiResult<Unit>? = null

    /**
     * True only for a stored Idle status. Before any status is set it is false, so no progress row
     * is shown.
     */
    private val isLoading: Boolean get() = status?.run { this is UiResult.Idle } ?: false

    override fun getItemViewType(position: Int): Int {
        return when {
            // The progress row is always the last position. With 5 spots and an Idle status,
            // itemCount is 6 and position 5 gets the progress layout.
            isLoading && position == itemCount - 1 -> R.layout.list_item_progressbar

            else -> R.layout.list_item_saved_spot
        }
    }

    override fun getItemCount(): Int = super.getItemCount() + when {
        isLoading -> 1
        else -> 0
    }

    //
    // RecyclerView.Adapter
    //
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return LayoutInflater.from(parent.context).let {

            when (viewType) {
                R.layout.list_item_saved_spot -> {
                    SpotViewHolder(it.inflate(viewType, parent, false))
                }

                else -> {
                    ProgressViewHolder(it.inflate(viewType, parent, false))
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is SpotViewHolder -> {
                // getItem can return null, for example for a paged placeholder, and the holder is
                // then left unbound.
                getItem(position)?.also { spot -> holder.bind(spot) }
            }

            is ProgressViewHolder -> {
                holder.bindProgress()
            }

        }

    }

    //
    // Refresh
    //
    fun setStatus(status: UiResult<Unit>) {

        // With a null or empty list the new status is not stored at all, so no progress row is
        // ever added below an empty list.
        if (currentList?.isNotEmpty() != true) {
            return
        }

        val wasLoading = this.isLoading
        this.status = status
        val isLoading = this.isLoading

        if (wasLoading != isLoading) {
            // The footer sits just after the last spot, so its index equals the spot count: with 5
            // spots it is inserted or removed at 5.
            val itemCount = super.getItemCount()
            when {
                wasLoading -> notifyItemRemoved(itemCount)
                else -> notifyItemInserted(itemCount)
            }
        }

    }

    //
    // Private
    //
    private inner class SpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = DataBindingUtil.bind<SavedSpotItemBinding2>(itemView)

        fun bind(savedSpot: SavedSpot) {
            // The listener is bound as the item's view model, so the layout can pass select and
            // remove taps to it.
            binding?.setViewModel(listener)
            binding?.setSpot(savedSpot)
        }

    }

    private inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindProgress() {
            itemView.visibility = if (status is UiResult.Idle) View.VISIBLE else View.GONE
        }
    }

}
