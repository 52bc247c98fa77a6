/*
 * Builds a RecyclerView list of the plans the user owns or co-edits, optionally split into
 * labelled sections by whether each plan's dates cover a given start or end date. setPlans
 * rebuilds the backing list, where each entry holds either a plan or a section label string
 * resource. getItemViewType turns that into a layout id, and onCreateViewHolder uses the id to
 * pick the holder. Plan rows hand the plan and the listener to a data-binding layout.
 */
package com.sysazo.travel.ui.plan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.plan.PlanDetail
import app.common.isInRange
import app.databinding.ListItemPlanBinding
import app.databinding.ListItemPlanSectionBinding
import java.time.LocalDate

class PlanDetailAdapter(private val listener: PlanItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<SelectPlanDataItem> = mutableListOf()

    /**
     * setPlans sets exactly one field per entry: headers have a null plan and a label, and plan
     * rows have a plan and a null label.
     */
    data class SelectPlanDataItem(val plan: PlanDetail?, @StringRes val sectionLabel: Int?)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type is the layout id from getItemViewType, so any type other than the plan row
        // layout is built as a section header.
        return if (viewType == R.layout.list_item_plan) {
            val binding = ListItemPlanBinding.inflate(inflater, parent, false)
            PlanViewHolder(binding)
        } else {
            val binding = ListItemPlanSectionBinding.inflate(inflater, parent, false)
            SectionViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlanViewHolder) {
            val plan = items[position].plan ?: return
            holder.bind(plan)
        } else if (holder is SectionViewHolder) {
            items[position].sectionLabel?.let {
                holder.bind(it)
            }
        }
    }

    fun setPlans(
        data: List<PlanDetail>,
        isOnlyPublic: Boolean,
        startDate: LocalDate?,
        endDate: LocalDate?
    ) {
        items.clear()
        // Sections are used only when both dates are given and isOnlyPublic is false. Otherwise
        // every owned or co-edited plan is listed flat, in input order.
        if (!isOnlyPublic && startDate != null && endDate != null) {
            // 予約日が指定されている場合
            val planData = data.filter {
                it.isOwner || it.isCoediting
            }
            // 予約日の期間が入っているプランとそうでないプランを用途ごとに振り分ける
            val reservationPlans = mutableListOf<PlanDetail>()
            val nonReservationPlans = mutableListOf<PlanDetail>()
            planData.forEach { plan ->
                val planStartDate = plan.fromDate
                val planEndDate = plan.toDate
                // A plan joins the reservation group only if it has both dates and isInRange
                // accepts the given start or end date against its range. For example, a plan from
                // the 1st to the 5th with a reservation from the 4th to the 8th is tested on the
                // 4th. Only the two endpoints are tested, so a reservation that spans the whole
                // plan may match neither check.
                if (planStartDate != null
                    && planEndDate != null
                    && (startDate.isInRange(planStartDate, planEndDate)
                            || endDate.isInRange(planStartDate, planEndDate))
                ) {
                    reservationPlans += plan
                } else {
                    nonReservationPlans += plan
                }
            }
            // With no matching plan no header is added, so the list looks the same as the flat
            // case.
            if (reservationPlans.isEmpty()) {
                // 予約日が含まれるプランがない場合、セクションタイトルは不要
                items += nonReservationPlans.map { plan -> SelectPlanDataItem(plan, null) }
            } else {
                // 予約日が含まれるプランがある場合は、予約日が含まれるプランを区別
                items += SelectPlanDataItem(null, R.string.plan_with_reservation_date)
                items += reservationPlans.map { plan -> SelectPlanDataItem(plan, null) }
                // Returning here keeps the "other" header from appearing with no rows under it.
                // The order is header, matches, then optionally header and the rest.
                if (nonReservationPlans.isEmpty()) return
                items += SelectPlanDataItem(null, R.string.other_plan)
                items += nonReservationPlans.map { plan -> SelectPlanDataItem(plan, null) }
            }
        } else {
            // それ以外は自分のプランと共同編集中のプランをすべて表示
            val planData = data.filter { it.isOwner || it.isCoediting }
            items += planData.map { plan -> SelectPlanDataItem(plan, null) }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * A row is a header exactly when it carries a label, matching how setPlans builds entries.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position].sectionLabel != null) R.layout.list_item_plan_section
        else R.layout.list_item_plan

    private inner class PlanViewHolder(private val binding: ListItemPlanBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(plan: PlanDetail) {
            binding.apply {
                // The layout receives the listener as its presenter, so click handling lives in
                // the layout's bindings.
                this.plan = plan
                presenter = listener
            }
        }
    }

    private inner class SectionViewHolder(private val binding: ListItemPlanSectionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(@StringRes label: Int) {
            binding.sectionText.text = itemView.context.getString(label)
        }
    }

    interface PlanItemListener {
        fun onPlanClick(planDetail: PlanDetail)
    }
}
