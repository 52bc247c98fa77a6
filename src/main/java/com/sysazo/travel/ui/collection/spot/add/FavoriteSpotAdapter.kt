/*
 * Shows saved spots from a paged list as rows, plus an optional progress row after the last spot.
 * The row count is the paged count plus one while the stored status is Idle, and updateStatus
 * tells RecyclerView when that extra row appears or disappears. Layout resource ids serve as view
 * types, so onCreateViewHolder inflates the view type directly. Each spot row gets the listener as
 * its binding's viewModel, so taps reach SpotListener.
 */
package com.sysazo.travel.ui.collection.spot.add

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.UiResult
import app.databinding.SpotAddItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.saved.SavedSpot

class FavoriteSpotAdapter(private val listener: SpotListener) :
    PagedListAdapter<SavedSpot, RecyclerView.ViewHolder>(SPOT_DIFF_CALLBACK) {

    /**
     * Last status passed to updateStatus; null until the first stored call, which means no
     * progress row.
     */
    private var status: UiResult<Unit>? = null

    /**
     * Position last marked by setSelectedPosition, kept so it can be rebound when cleared or
     * replaced.
     */
    private var selectedPosition: Int? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.list_item_add_spot_from_fav_spot -> {
                val view = inflater.inflate(viewType, parent, false)
                SpotViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(viewType, parent, false)
                ProgressViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SpotViewHolder -> {
                // If no item is loaded at this position, the row keeps whatever it was bound to
                // before.
                val spot = getItem(position) ?: return
                holder.bind(spot)
            }
            is ProgressViewHolder -> {
                holder.bind()
            }
        }
    }

    fun updateStatus(status: UiResult<Unit>) {
        // On an empty list the status is not stored either, so no progress row is shown.
        if (currentList.isNullOrEmpty()) {
            return
        }

        // Visibility must be read before status changes so old and new can be compared. Example:
        // with 30 spots and status turning Idle, the row appears at position 30, after the last
        // spot at 29, so notifyItemInserted(30) is sent; leaving Idle removes position 30.
        val wasProgressVisible = isProgressVisible

        this.status = status

        val isProgressVisible = isProgressVisible
        if (wasProgressVisible != isProgressVisible) {
            if (wasProgressVisible) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        }
    }

    /**
     * Rebinds the row at [position] (and the one selected before it) after its spot was added.
     */
    fun setSelectedPosition(position: Int) {
        clearSelectedPosition()
        selectedPosition = position
        notifyItemChanged(position)
    }

    fun clearSelectedPosition() {
        // With nothing selected, nothing is rebound.
        selectedPosition?.let { notifyItemChanged(it) }
        selectedPosition = null
    }

    // While loading, an extra progress row is shown after the last spot.
    private val isProgressVisible: Boolean
        get() = status is UiResult.Idle

    override fun getItemCount(): Int {
        return super.getItemCount() + if (isProgressVisible) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount here includes the progress row, so while loading its last position is the
        // progress row: with 30 spots, position 30.
        return if (isProgressVisible && position == itemCount - 1) {
            R.layout.list_item_progressbar
        } else
            R.layout.list_item_add_spot_from_fav_spot
    }

    private inner class SpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: SpotAddItemBinding? = DataBindingUtil.bind(itemView)

        fun bind(savedSpot: SavedSpot) {
            binding?.viewModel = listener
            binding?.spot = savedSpot
        }
    }

    private inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            // Hidden once status is no longer Idle, covering a progress holder bound after its row
            // should have gone.
            itemView.visibility = if (isProgressVisible) View.VISIBLE else View.GONE
        }
    }

    companion object {
        private val SPOT_DIFF_CALLBACK: DiffUtil.ItemCallback<SavedSpot> =
            object : DiffUtil.ItemCallback<SavedSpot>() {
                override fun areItemsTheSame(
                    oldItem: SavedSpot,
                    newItem: SavedSpot
                ): Boolean {
                    return oldItem == newItem
                }

                override fun areContentsTheSame(
                    oldItem: SavedSpot,
                    newItem: SavedSpot
                ): Boolean {
                    return oldItem.code == newItem.code
                }
            }
    }

    /**
     * Implemented by AddSpotFromFavoriteViewModel, the object each spot row binding receives as
     * its viewModel.
     */
    interface SpotListener {
        fun onAddClicked(savedSpot: SavedSpot)
        fun onSpotClicked(savedSpot: SavedSpot)
    }
}
