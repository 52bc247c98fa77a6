/*
 * Shows a fixed list of PlanArea items as data-bound rows. onCreateViewHolder inflates the row
 * layout and keeps only its root view. Each AreaViewHolder gets the binding back from that view,
 * then passes its area and the shared OnAreaClickListener to the layout.
 */
package com.sysazo.travel.ui.explore.area

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlanAreaBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.PlanArea

class ExploreAreaAdapter(
        private val planList: List<PlanArea>,
        private val listener: OnAreaClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the root view is kept here, and AreaViewHolder gets the binding back from that
        // view.
        val itemView = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.horizontal_list_item_area, parent, false).root
        return AreaViewHolder(itemView)
    }

    override fun getItemCount() = planList.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? AreaViewHolder)?.bind(planList[position])
    }

    private inner class AreaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This is null when the view's binding is not a PlanAreaBinding, and then bind does
         * nothing.
         */
        private val binding = DataBindingUtil.getBinding<ViewDataBinding>(itemView) as? PlanAreaBinding

        fun bind(planArea: PlanArea) {
            binding?.setPlanArea(planArea)
            binding?.setAreaItem(listener)
            // Applies the new values right away, so a recycled row does not briefly show the area
            // it held before.
            binding?.executePendingBindings()
        }

    }

    /**
     * ExploreAreaViewModel implements this, so row clicks end up as its selectedArea events.
     */
    interface OnAreaClickListener {

        fun onAreaClick(area: PlanArea)
    }
}
