/*
 * Shows a header row first, then one row per collection, or a single empty-state row when there
 * are none, and then a footer row. Each row's layout resource ID is also its view type:
 * getItemViewType picks the layout from the position, and onCreateViewHolder inflates that ID and
 * chooses the matching holder. Header, collection and footer rows each put the same listener into
 * their binding, so clicks reach the caller through OnSaveDestinationListener.
 */
package com.sysazo.travel.ui.spot.save

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.CollectionSaveItemBinding
import app.databinding.SaveSpotBinding
import app.databinding.SpotSaveBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.Collection

internal class SaveDestinationAdapter(
    private val mCollections: List<Collection>?,
    private val isSelected: Boolean,
    private val mListener: OnSaveDestinationListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter only hands this listener to the bindings and never calls it itself, so all of
     * these callbacks come from the row layouts.
     */
    interface OnSaveDestinationListener {
        fun onCreateClicked()

        fun onCollectionSelected(collection: Collection, isChecked: Boolean)

        fun onCheckedChanged(isChecked: Boolean)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Empty-state rows fall into the else branch because they have nothing to bind.
        when (holder) {
            is HeaderViewHolder -> holder.bind()
            is CollectionViewHolder -> holder.bind(position)
            is FooterViewHolder -> holder.bind()
            else -> {
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.list_item_select_where_to_save_header -> {
                val itemView = inflater.inflate(viewType, parent, false)
                HeaderViewHolder(itemView)
            }
            R.layout.list_item_select_where_to_save_collection_empty -> {
                val itemView = inflater.inflate(viewType, parent, false)
                EmptyViewHolder(itemView)
            }
            R.layout.list_item_select_where_to_save_footer -> {
                val itemView = inflater.inflate(viewType, parent, false)
                FooterViewHolder(itemView)
            }
            else -> {
                // Any view type not matched above is a collection row, which getItemViewType only
                // returns for positions between the header and the footer.
                val itemView = inflater.inflate(viewType, parent, false)
                CollectionViewHolder(itemView)
            }
        }
    }

    // Header and footer around the collections, or around a single empty row
    override fun getItemCount(): Int {
        return if (!mCollections.isNullOrEmpty()) mCollections.size + 2 else 3
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> R.layout.list_item_select_where_to_save_header
            // The footer test runs before the empty test. With no collections (count 3), position
            // 1 is the empty row and position 2 is the footer. With four collections (count 6),
            // positions 1 to 4 are collection rows.
            position == itemCount - 1 -> R.layout.list_item_select_where_to_save_footer
            mCollections.isNullOrEmpty() -> R.layout.list_item_select_where_to_save_collection_empty
            else -> R.layout.list_item_select_where_to_save_collection
        }
    }

    private inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Because of as?, binding stays null when the layout's generated binding is another type,
         * and bind() then sets nothing.
         */
        private val binding: SaveSpotBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? SaveSpotBinding

        fun bind() {
            binding?.spot = mListener
            // Only the header shows the adapter-wide isSelected flag. Collection rows take their
            // checked state from each collection.
            binding?.selected = isSelected
        }
    }

    private inner class CollectionViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding: CollectionSaveItemBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? CollectionSaveItemBinding

        fun bind(position: Int) {
            // The position is shifted by one to skip the header. With collections [A, B], position
            // 1 reads index 0 (A) and position 2 reads index 1 (B).
            mCollections?.get(position - 1)?.let {
                binding?.collection = it
                binding?.viewModel = mListener
                binding?.selected = it.isSelected
            }
        }
    }

    private inner class EmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: SpotSaveBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? SpotSaveBinding

        fun bind() {
            binding?.spotSaveItem = mListener
        }
    }
}
