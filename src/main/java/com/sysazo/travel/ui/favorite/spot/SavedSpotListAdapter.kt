/*
 * Shows saved spots from a paged list as multi-choice rows and can add one progress row after
 * them. While status is UiResult.Idle, the adapter counts one extra item and getItemViewType
 * reports the progress layout for the last position. onCreateViewHolder then inflates whichever
 * layout id it gets as the view type. Spot rows read and report their selection through the shared
 * FavoriteDeleteSpotListViewModel, which holds selectedSpots and receives each checkbox tap.
 */
package com.sysazo.travel.ui.favorite.spot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.saved.SavedSpot
import app.common.UiResult
import app.databinding.SavedSpotBinding

internal class SavedSpotListAdapter(private val viewModel: FavoriteDeleteSpotListViewModel) :
    PagedListAdapter<SavedSpot, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Null until setStatus first runs on a non-empty list; only UiResult.Idle counts as loading,
     * so any other value hides the extra row.
     */
    private var status: UiResult<Unit>? = null

    private inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind() {
            itemView.visibility = if (status is UiResult.Idle) View.VISIBLE else View.GONE
        }
    }

    interface SavedSpotClickListener {
        fun onSpotClick(savedSpot: SavedSpot)
    }

    private inner class SavedSpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null when DataBindingUtil cannot bind the inflated view, and then bind leaves the row
         * untouched.
         */
        private val binding: SavedSpotBinding?

        init {
            binding = DataBindingUtil.bind(itemView)
        }

        fun bind(savedSpot: SavedSpot) {
            binding?.let {
                binding.setSpotListener(viewModel)
                binding.setSavedSpot(savedSpot)
                // Selection is matched by code rather than by object equality, so a spot reloaded
                // as a new instance stays checked.
                binding.setSelected(viewModel.selectedSpots.map { it.code }.contains(savedSpot.code))
                binding.setSpotName(itemView.context.getString(R.string.spot_no_name))
                // With 50 spots already selected, a tap on an unchecked box checks it, the guard
                // below unchecks it again, and viewModel.onSpotClick is still called with the
                // spot.
                it.checkBox?.setOnClickListener {
                    val checkBox = binding.checkBox
                    // Undo the check once 50 spots are already selected
                    if (checkBox.isChecked && viewModel.selectedSpots.size >= 50) {
                        checkBox.isChecked = !checkBox.isChecked
                    }
                    viewModel.onSpotClick(savedSpot)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SavedSpotViewHolder) {
            // getItem can return null for a position the paged list has not loaded; such a row is
            // left unbound.
            val savedSpot = getItem(position) ?: return
            holder.bind(savedSpot)
        } else if (holder is ProgressViewHolder) {
            holder.bind()
        }
    }

    private fun hasLoadingStatus(): Boolean = status is UiResult.Idle

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types are layout resource ids, so the id can be inflated directly; any other id
        // gets a progress holder.
        return if (viewType == R.layout.list_item_saved_spot_multi_choice) {
            val view = inflater.inflate(viewType, parent, false)
            SavedSpotViewHolder(view)
        } else {
            val view = inflater.inflate(viewType, parent, false)
            ProgressViewHolder(view)
        }
    }

    fun setStatus(status: UiResult<Unit>) {
        // On a null or empty list the call is dropped and status keeps its old value, so no
        // progress row appears before items exist.
        if (currentList.isNullOrEmpty()) return
        val hadStatus = hasLoadingStatus()
        this.status = status
        val hasStatus = hasLoadingStatus()
        if (hadStatus != hasStatus) {
            // super.getItemCount is the data item count, which is also the progress row's index:
            // with 30 spots, starting loading inserts at 30 and getItemCount becomes 31.
            val loadingPos = super.getItemCount()
            // Drop the loading row when loading ends, add it when loading starts
            if (hadStatus) {
                notifyItemRemoved(loadingPos)
            } else {
                notifyItemInserted(loadingPos)
            }
        }
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (hasLoadingStatus()) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount already includes the extra row, so the last position is the progress row only
        // while loading.
        val isLoadingRow = hasLoadingStatus() && position == itemCount - 1
        return if (isLoadingRow) R.layout.list_item_progressbar
        else R.layout.list_item_saved_spot_multi_choice
    }

    companion object {

        /**
         * Items are the same spot when their codes match; contents use equals, so any changed
         * field rebinds the row.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SavedSpot>() {
            override fun areContentsTheSame(oldItem: SavedSpot, newItem: SavedSpot): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: SavedSpot, newItem: SavedSpot): Boolean =
                oldItem.code == newItem.code
        }
    }
}
