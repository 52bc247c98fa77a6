/*
 * Lists saved plans as plain rows and hands each row's binding the plan plus the click listener
 * given to the adapter.
 */
package com.sysazo.travel.ui.favorite.valrozo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SavedPlanItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.saved.SavedValroZo

class SavedValroZoAdapter(
    savedValroZoList: List<SavedValroZo>,
    private val listener: OnValroZoClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnValroZoClickListener {
        fun onValroZoClick(valroZo: SavedValroZo)
    }

    private val modelPlans: List<SavedValroZo> = savedValroZoList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a layout id: getItemViewType returns list_item_saved_model_plan for every
        // position, and that resource is inflated here.
        val itemView = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return ValroZoViewHolder(itemView)
    }

    override fun getItemCount() = modelPlans.size

    /**
     * This cast is unchecked: any view type other than ValroZoViewHolder's would throw here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ValroZoViewHolder).bind(modelPlans[position])
    }

    /**
     * Every position yields the same type, so RecyclerView can recycle any row into any other.
     */
    override fun getItemViewType(position: Int) = R.layout.list_item_saved_model_plan

    private inner class ValroZoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<SavedPlanItemBinding>(itemView)

        fun bind(savedValroZo: SavedValroZo) {
            binding?.setSavedPlan(savedValroZo)
            // The listener goes to the binding's planItem variable; the adapter itself installs no
            // click handler.
            binding?.setPlanItem(listener)
        }
    }
}
