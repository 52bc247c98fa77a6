/*
 * Shows plan members as RecyclerView rows: submitList hands a copy of each list to ListAdapter,
 * which diffs it against the current list with DIFF_CALLBACK. Each row's data-binding layout then
 * receives its PlanMember together with the owner flag and listener given to the constructor.
 * Every row therefore shares one owner value and one listener, so a row click reaches whichever
 * PlanMemberListener created the adapter.
 */
package com.sysazo.travel.ui.plan.member

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemPlanMemberBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.plan.PlanMember

class MemberListAdapter(
        val owner: Boolean,
        val listener: PlanMemberListener
) : ListAdapter<PlanMember, MemberListAdapter.MemberViewHolder>(DIFF_CALLBACK) {

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PlanMember>() {
            // Decides whether a row that is kept must be rebound, using PlanMember's own equals;
            // when this returns false the row is rebound with the new item.
            override fun areContentsTheSame(oldItem: PlanMember, newItem: PlanMember): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: PlanMember, newItem: PlanMember): Boolean {
                return oldItem.tripId == newItem.tripId
            }
        }
    }

    // Submits a copy so the differ does not share the caller's list instance
    override fun submitList(list: List<PlanMember>?) {
        super.submitList(list?.toList())
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        val data = getItem(position)
        holder.bind(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MemberViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_plan_member, parent, false)
        return MemberViewHolder(view)
    }

    interface PlanMemberListener {
        fun onMemberClick(member: PlanMember)
    }

    inner class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ListItemPlanMemberBinding.bind(itemView)

        fun bind(data: PlanMember) {
            binding.member = data
            // The same owner flag goes to every row, whatever the member.
            binding.selected = owner
            binding.listener = listener
        }

    }
}
