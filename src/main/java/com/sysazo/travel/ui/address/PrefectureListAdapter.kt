/*
 * Renders one flat list in which REGION items appear as section headers and all other items as
 * prefecture rows. getItemViewType turns each item's type into a layout resource ID,
 * onCreateViewHolder inflates the binding that matches that ID, and onBindViewHolder fills the
 * holder from the item at the same position. Rows receive the listener through data binding.
 */
package com.sysazo.travel.ui.address

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.sysazo.travel.R
import com.sysazo.travel.data.local.AddressPrefectureListItem
import com.sysazo.travel.data.server.contents.Address
import app.databinding.PrefectureHeaderBinding
import app.databinding.PrefectureItemBinding

class PrefectureListAdapter(
    private val listData: List<AddressPrefectureListItem>,
    private val listener: AddressPrefectureViewModel
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Implemented by whatever the caller passes as listener; ItemViewHolder gives it to each row
     * binding as prefectureViewModel.
     */
    interface AddressPrefectureViewModel {
        fun onAddressSelected(address: Address)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val item = listData.getOrNull(position)
                holder.bind(item)
            }

            is ItemViewHolder -> {
                val item = listData.getOrNull(position)
                holder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // View types are the layout IDs from getItemViewType, so the two methods must stay in
            // step; any other value throws.
            R.layout.list_item_address_prefecture -> {
                val binding = PrefectureItemBinding.inflate(inflater, parent, false)
                ItemViewHolder(binding)
            }

            R.layout.list_item_address_prefecture_header -> {
                val binding = PrefectureHeaderBinding.inflate(inflater, parent, false)
                HeaderViewHolder(binding)
            }

            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    override fun getItemCount(): Int = listData.size

    override fun getItemViewType(position: Int): Int {
        val item = listData.getOrNull(position)
        // A missing item or any type other than REGION falls through to the prefecture row layout.
        return when (item?.viewType) {
            AddressPrefectureListItem.Type.REGION -> {
                R.layout.list_item_address_prefecture_header
            }

            else -> {
                R.layout.list_item_address_prefecture
            }
        }
    }

    private inner class HeaderViewHolder(
        private val binding: PrefectureHeaderBinding
    ) : ViewHolder(binding.root) {

        fun bind(item: AddressPrefectureListItem?) {
            // On a null item, the recycled view keeps whatever it showed before.
            item ?: return
            binding.regionName.setText(item.region)
        }
    }

    private inner class ItemViewHolder(
        private val binding: PrefectureItemBinding
    ) : ViewHolder(binding.root) {

        fun bind(item: AddressPrefectureListItem?) {
            item ?: return
            binding.address = item.address
            // The same listener instance is bound to every row.
            binding.prefectureViewModel = listener
        }
    }
}
