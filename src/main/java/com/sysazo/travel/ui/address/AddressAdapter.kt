/*
 * Turns a fixed list of Address values into RecyclerView rows. Each row is inflated from
 * list_item_address and wrapped in a view holder that keeps the row's data binding. Binding hands
 * that binding the address and the click listener, so taps reach the listener through the layout's
 * handler variable rather than through code here.
 */
package com.sysazo.travel.ui.address

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Address
import app.databinding.AddressItemBinding2 as ListItemAddressBinding
/**
 * 住所一覧表示用アダプター
 */
class AddressAdapter(
    private val listData: List<Address>,
    val listener: OnAddressClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnAddressClickListener {
        /** 住所が選択されたときのハンドラ */
        fun onAddressSelected(address: Address)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_address, parent, false)
        return AddressViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AddressViewHolder) {
            // getOrNull turns an out-of-range position into null, which bind ignores, so a
            // recycled row keeps whatever it showed before.
            holder.bind(listData.getOrNull(position))
        }
    }

    override fun getItemCount(): Int = listData.size

    private inner class AddressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The safe cast leaves binding null when the view's binding is of another type, and bind
         * then sets nothing.
         */
        private val binding: ListItemAddressBinding? =
            DataBindingUtil.a<ViewDataBinding>(itemView) as? ListItemAddressBinding
        fun bind(address: Address?) {
            if (address == null) return
            binding?.address = address
            binding?.handler = listener
        }
    }
}
