/*
 * Shows a list of flight companies in a RecyclerView, one data-bound row per entry.
 * onCreateViewHolder inflates list_item_flight_company for every position, and onBindViewHolder
 * hands the company at that position, together with the shared listener, to that row's binding.
 */
package com.sysazo.travel.ui.reservation.add.flight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FlightCompanyItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.FlightCompany

class FlightCompanyAdapter(
        private val listData: List<FlightCompany>,
        val listener: OnCompanySelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private inner class FlightCompanyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The safe cast leaves binding null when the inflated layout's binding is not a
         * FlightCompanyItemBinding, and bind then sets nothing on the row.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? FlightCompanyItemBinding

        fun bind(company: FlightCompany?) {
            // Rows whose company is null are skipped. This happens when getOrNull gets a position
            // outside listData.
            company ?: return
            binding?.setFlightCompany(company)
            binding?.setListener(listener)
        }
    }

    interface OnCompanySelectedListener {
        fun onCompanySelected(company: FlightCompany)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_flight_company, parent, false)
        return FlightCompanyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FlightCompanyViewHolder -> holder.bind(listData.getOrNull(position))
            else -> {
            }
        }
    }
}
