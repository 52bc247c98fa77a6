/*
 * Shows a list of spots in a RecyclerView, using one row layout for the whole list, picked by the
 * simpleLayout flag given at construction. onCreateViewHolder inflates either the simple row or
 * the full row. onBindViewHolder casts the holder to the matching type, hands the spot at that
 * position and the listeners to the row's data binding, and applies them at once. The simple row
 * gets only the click listener, and the full row also gets the optional action listener.
 */
package com.sysazo.travel.ui.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import app.databinding.ArticleSpotBinding
import app.databinding.ArticleSpotBinding3 as ArticleSpotSimpleBinding
import com.sysazo.travel.R
import com.sysazo.travel.constants.AffiliateReservationType
import com.sysazo.travel.data.server.mocha.Affiliate
import com.sysazo.travel.data.server.mocha.SpotData

class RelatedSpotAdapter(
        private val listData: List<SpotData>,
        private val simpleLayout: Boolean,
        private val spotClickListener: OnSpotClickListener,
        private val actionListener: SpotActionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnSpotClickListener {
        fun onSpotClick(spot: SpotData?)
    }

    interface SpotActionListener {
        fun onAffiliateClick(affiliate: Affiliate, type: AffiliateReservationType)
        fun onSpotPlanAdd(spot: SpotData?)
        fun onSpotDetailClick(spot: SpotData)
    }

    private inner class SimpleSpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * If the binding for the inflated row is not this type, the safe cast gives null and every
         * call in bind does nothing.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? ArticleSpotSimpleBinding

        fun bind(position: Int) {
            // getOrNull gives a null spot for a position outside the list instead of throwing.
            binding?.setSpot(listData.getOrNull(position))
            binding?.setListener(spotClickListener)
            // Applies the bound values now rather than on the next frame, so a recycled row does
            // not briefly show its previous spot.
            binding?.executePendingBindings()
        }
    }

    private inner class SpotViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? ArticleSpotBinding

        fun bind(position: Int) {
            binding?.setSpot(listData.getOrNull(position))
            binding?.setListener(spotClickListener)
            // actionListener may be null, and then the row's handler is bound as null.
            binding?.setHandler(actionListener)
            binding?.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, so every row in one adapter uses the same layout.
        return if (simpleLayout) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_related_spot_simple, parent, false)
            SimpleSpotViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_related_spot, parent, false)
            SpotViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This branch must match the one in onCreateViewHolder, because a holder of the other type
        // fails the cast and is silently left unbound.
        if (simpleLayout) {
            (holder as? SimpleSpotViewHolder)?.bind(position)
        } else {
            (holder as? SpotViewHolder)?.bind(position)
        }
    }

    override fun getItemCount(): Int {
        return listData.size
    }
}
