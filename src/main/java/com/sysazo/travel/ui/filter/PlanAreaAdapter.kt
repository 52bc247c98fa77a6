/*
 * Backs a filter list whose first row is an "all areas" choice and whose other rows are one per
 * PlanArea, so the item count is the area count plus one. The owner pushes its current selection
 * in through updateSelection. Each bind checks a row by looking the area up in that copy, and the
 * all row is checked only while the copy is empty. Every row's binding gets the same listener,
 * which reports either the all row or a single area back to the owner.
 */
package com.sysazo.travel.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.PlanArea
import app.databinding.FilterItemBinding2
import app.databinding.PlanAreaFilterBinding

class PlanAreaAdapter(private val planAreaList: List<PlanArea>, private val listener: PlanAreaSelectionListener) :
        androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    /**
     * Holds a copy of the owner's selection; rows read it only when bound, so a change shows on
     * screen only after a rebind such as the one updateSelection triggers.
     */
    private val selectedPlanAreas = mutableListOf<PlanArea>()

    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AllAreaViewHolder -> holder.bind()
            // Position 0 is the "all areas" row, so areas start at position 1.
            is PlanAreaViewHolder -> holder.bind(planAreaList[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // The view type is itself a layout id, so the all row is inflated straight from it;
            // any other type falls back to the single-area layout.
            R.layout.list_item_filter_area_all -> AllAreaViewHolder(inflater.inflate(viewType, parent, false))
            else -> PlanAreaViewHolder(inflater.inflate(R.layout.list_item_filter_area, parent, false))
        }
    }

    fun updateSelection(list: List<PlanArea>) {
        selectedPlanAreas.clear()
        selectedPlanAreas.addAll(list)
        // Every row is rebound because one change can flip both the all row and area rows; with
        // three areas that is four rows.
        notifyDataSetChanged()
    }

    override fun getItemCount() = planAreaList.size + 1

    override fun getItemViewType(position: Int) = if (position == 0) R.layout.list_item_filter_area_all else R.layout.list_item_filter_area

    private inner class AllAreaViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? FilterItemBinding2

        fun bind() {
            binding?.setItem(listener)
            binding?.setChecked(selectedPlanAreas.isEmpty())
        }
    }

    private inner class PlanAreaViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? PlanAreaFilterBinding

        fun bind(planArea: PlanArea) {
            binding?.setPlanArea(planArea)
            binding?.setHandler(listener)
            binding?.setChecked(selectedPlanAreas.contains(planArea))
            binding?.executePendingBindings()
        }
    }

    interface PlanAreaSelectionListener {
        fun onAllAreaSelected()
        fun onPlanAreaSelected(planArea: PlanArea)
    }
}
