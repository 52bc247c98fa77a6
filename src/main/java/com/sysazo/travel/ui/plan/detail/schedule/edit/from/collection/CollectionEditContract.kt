/*
 * Adapter that shows a fixed list of GallaNo items in a RecyclerView, one row per item. Each row
 * is inflated from list_item_collection_spot_for_plan and filled through data binding: the holder
 * hands the row its item and the shared listener, then flushes the bindings. The list and the
 * listener are fixed at construction and never replaced.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.GallaNo
import app.databinding.GallaNoBinding as ListItemGallaNoForPlanBinding
class CollectionEditContract(
    private val collectionSpots : List<GallaNo>,
    private val listener : SpotSelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface SpotSelectionListener {
        fun onSpotClick(gallaNo: GallaNo)
    }

    private inner class SpotViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView) {
        /**
         * If the inflated layout has no data binding of this type, the safe cast leaves this null
         * and bind() does nothing, so the row stays empty.
         */
        private val itemBinding : ListItemGallaNoForPlanBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? ListItemGallaNoForPlanBinding
        fun bind(gallaNo: GallaNo) {
            itemBinding?.apply {
                setGallaNo(gallaNo)
                setListener(this@CollectionEditContract.listener)
                // This applies the new values at once instead of on the next frame, so a recycled
                // row does not briefly show the previous item.
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SpotViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_collection_spot_for_plan, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SpotViewHolder is ever created here, so other holder types are skipped rather than
        // cast.
        val viewHolder = (holder as? SpotViewHolder) ?: return
        viewHolder.bind(collectionSpots[position])
    }

    override fun getItemCount(): Int = collectionSpots.size
}
