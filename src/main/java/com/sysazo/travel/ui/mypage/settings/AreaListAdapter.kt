/*
 * Shows a single-choice list of areas in a RecyclerView, where row 0 is a fixed recommend row and
 * each later row holds one Address. The selected code is kept here, and setSelectedCode redraws
 * every row so the radio states follow it. Each row's binding receives the AreaSelectionListener.
 * A row's checked state comes from whether selectedCode is null or matches that row's address
 * code.
 */
package com.sysazo.travel.ui.mypage.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Address
import app.databinding.RadioItemBinding
import app.databinding.SettingsRadioBinding

class AreaListAdapter constructor(
    private val addresses: List<Address>,
    private val listener: AreaSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means no area is chosen, which checks the recommend row instead of any area row.
     */
    private var selectedCode: String? = null

    fun setSelectedCode(selectedCode: String?) {
        this.selectedCode = selectedCode
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        // The view type is itself a layout id, so it is inflated directly, and any type other than
        // the recommend layout gets an area holder.
        return if (viewType == R.layout.list_item_settings_notify_area_recommend) {
            val view = layoutInflater.inflate(viewType, viewGroup,false)
            RecommendViewHolder(view)
        } else {
            val view = layoutInflater.inflate(viewType, viewGroup,false)
            AreaViewHolder(view)
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is RecommendViewHolder -> viewHolder.bind()
            is AreaViewHolder -> viewHolder.bind(addresses[position - 1])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position  == 0) {
            R.layout.list_item_settings_notify_area_recommend
        } else {
            R.layout.list_item_settings_notify_area
        }
    }

    /**
     * One extra row is added for the recommend item, so an empty address list still shows that
     * row.
     */
    override fun getItemCount(): Int = addresses.size + 1

    interface AreaSelectionListener {
        fun onAreaSelected(address: Address)
        fun onClearSelection()
    }

    private inner class AreaViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The safe cast leaves binding null if the layout's binding class differs, and bind then
         * sets nothing.
         */
        private var binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? RadioItemBinding
        fun bind(address: Address) {
            binding?.address = address
            binding?.settingsItem = listener
            // A row is checked only when its address code equals the stored code, so a null
            // selectedCode also checks any address whose code is null.
            binding?.selected = address.code == selectedCode
            binding?.executePendingBindings()
        }
    }

    private inner class RecommendViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? SettingsRadioBinding
        fun bind() {
            binding?.item = listener
            // This row is checked exactly when no code is selected.
            binding?.isChecked = selectedCode == null
        }
    }
}
