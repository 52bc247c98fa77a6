/*
 * Feeds a RecyclerView with a header row at position 0, followed by one card per PlanDetail or,
 * when the list is empty, a single empty-state row. getItemViewType returns layout ids that
 * onCreateViewHolder maps back to the three holder types, and onBindViewHolder shifts the position
 * by one to skip the header. Each card binds its plan, the members looked up by plan id, a row of
 * overlapping member icons and a popup menu, and sends its clicks to the shared PlanListViewModel.
 */
package com.sysazo.travel.ui.plan.top

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.common.setTitleColor
import app.databinding.PlanCardItemBinding
import app.databinding.PlanEmptyBinding
import app.databinding.PlanHeaderBinding
import app.databinding.PlanUserIconBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.entity.plan.PlanDetail
import com.sysazo.travel.data.server.contents.plan.PlanMember
import java.time.LocalDate

class PlanListAdapter(
    private val items: List<PlanDetail>,
    private val membersByPlanId: Map<String, List<PlanMember>>?,
    private val viewModel: PlanListViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface PlanActionListener {
        fun onPlanSelected(plan: PlanDetail)
        fun onPlanMenuOpened(plan: PlanDetail)
        fun onPlanSelected2(item: PlanDetail)
        fun onPlanEditRequested(item: PlanDetail)
        fun onAlbumSelected(planId: String)
        fun onCreatePlanClicked()
        fun onCopyPlanClicked(item: PlanDetail)
        fun onDeletePlanClicked(item: PlanDetail)
    }

    /**
     * Binds the header layout to the shared view model; the header has no per-position data.
     */
    inner class PlanHeaderViewHolder(
        private val binding: PlanHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            binding.viewModel = viewModel
            binding.executePendingBindings()
        }
    }

    inner class PlanItemViewHolder(
        private val binding: PlanCardItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Inflates one icon and places it inside a FrameLayout by its start margin, so later icons
         * overlap earlier ones; the label sets both the layout state and the title, which is null
         * for the trailing empty icon.
         */
        private fun createMemberIcon(label: PlanItemLabel, marginStart: Int): View {
            return PlanUserIconBinding
                .inflate(LayoutInflater.from(binding.root.context))
                .apply {
                    state = label

                    title = when (label) {
                        is PlanItemLabel.UserName -> label.userName
                        is PlanItemLabel.Count -> label.label
                        PlanItemLabel.EmptyLabel -> null
                    }

                    root.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        this.marginStart = marginStart
                    }
                }.root
        }

        /**
         * Appends one icon per label, each shifted right by one body_margin_muchnormal step, so
         * the container must be emptied first. For example, 5 members give 5 icons: the names of
         * members 0 to 2, a Count icon reading +2, and the empty icon at index 4. With 2 members
         * there are 3 icons: two names, then the empty icon at index 2.
         */
        private fun bindMemberIcons(members: List<PlanMember>, plan: PlanDetail){
            val container = binding.planItemMemberIconsContainer

            // At most three name icons and one count icon, followed by a trailing empty icon
            val labels = if (members.size > 3) {
                5
            } else {
                members.size + 1
            }

            for (i in 0 until labels) {
                val marginStart: Int
                val label: PlanItemLabel

                // The last index always gets the empty label, and body_margin_normal is added on
                // top of its step offset, which leaves a wider gap before it.
                if (i == labels - 1) {
                    marginStart = binding.root.context.resources.run {
                        (getDimensionPixelSize(R.dimen.body_margin_muchnormal) * i +
                                getDimension(R.dimen.body_margin_normal)).toInt()
                    }
                    label = PlanItemLabel.EmptyLabel
                } else {
                    marginStart = binding.root.context.resources.run {
                        getDimensionPixelSize(R.dimen.body_margin_muchnormal) * i
                    }
                    // The else branch is reached only at i = 3 when there are more than three
                    // members, so that slot shows the count instead of a fourth name.
                    label = if (i < 3) {
                        PlanItemLabel.UserName(members[i].userName)
                    } else {
                        PlanItemLabel.Count(members.size)
                    }
                }

                container.addView(createMemberIcon(label, marginStart))
            }
            container.setOnClickListener {
                viewModel.onPlanEditRequested(plan)
            }
        }

        /**
         * Builds a new popup on every tap. The delete and exit entries have opposite visibility
         * conditions, so exactly one of them shows. Handled items forward the plan or its id and
         * return true; unknown ids return false, so the click is not consumed.
         */
        private fun showPopupMenu(view: View, plan: PlanDetail) {
            PopupMenu(view.context, view, Gravity.CENTER).apply {
                inflate(R.menu.plan_card_menu)
                menu.apply {
                    findItem(R.id.change_thumbnail).isVisible = plan.isNonEditable.not()
                    val delete = findItem(R.id.delete).apply {
                        isVisible = plan.isOwner || plan.isViewOnly
                    }
                    setTitleColor(delete, view.context, R.color.error)
                    val exit = findItem(R.id.exit).apply {
                        isVisible = plan.isOwner.not() && plan.isViewOnly.not()
                    }
                    setTitleColor(exit, view.context, R.color.error)
                }
                setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.change_thumbnail -> {
                            viewModel.onAlbumSelected(plan.id)
                            return@setOnMenuItemClickListener true
                        }

                        R.id.copy -> {
                            viewModel.onCopyPlanClicked(plan)
                            return@setOnMenuItemClickListener true
                        }

                        R.id.delete -> {
                            viewModel.onDeletePlanClicked(plan)
                            return@setOnMenuItemClickListener true
                        }

                        R.id.exit -> {
                            viewModel.onPlanSelected2(plan)
                            return@setOnMenuItemClickListener true
                        }

                        else -> false
                    }
                }
            }.show()
        }

        /**
         * Rebinds every field of a possibly recycled card. The badge count is 0 when the member
         * map is null or has no entry for this plan id.
         */
        fun bind(plan: PlanDetail) {
            binding.setDetail(plan)
            binding.setPresenter(viewModel)
            val members = membersByPlanId?.get(plan.id)
            binding.setBadgeCount(members?.size ?: 0)

            // A recycled holder still carries the icons of its previous plan, so they are removed
            // before new ones are appended.
            binding.planItemMemberIconsContainer.removeAllViews()
            // The null-or-empty check covers the !! below, so icons appear only for co-edited
            // plans with at least one member.
            if (plan.isCoediting && members.isNullOrEmpty().not()) {
                bindMemberIcons(members!!, plan)
            }

            binding.menuButton.setOnClickListener {
                showPopupMenu(it, plan)
            }
            binding.executePendingBindings()

            // Visible while the end date is today or later; a past toDate, such as yesterday, or a
            // null toDate gives GONE.
            binding.planItemNotificationButton.visibility =
                plan.toDate?.let { toDate ->
                    if (toDate.isEqual(LocalDate.now()) || toDate.isAfter(LocalDate.now())) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                } ?: View.GONE
        }
    }

    inner class EmptyViewHolder(
        binding: PlanEmptyBinding
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * viewType is a layout id from getItemViewType, and any other value throws.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            R.layout.card_item_plan -> {
                return PlanItemViewHolder(
                    PlanCardItemBinding.inflate(inflater, parent, false)
                )
            }

            R.layout.card_item_plan_header -> {
                return PlanHeaderViewHolder(
                    PlanHeaderBinding.inflate(inflater, parent, false)
                )
            }

            R.layout.list_item_plan_empty -> {
                return EmptyViewHolder(
                    PlanEmptyBinding.inflate(inflater, parent, false)
                )
            }
        }
        throw IllegalArgumentException("unknown view type")
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The empty holder has nothing to bind, and position 1 binds items[0] because of the
        // header.
        when (holder) {
            is PlanHeaderViewHolder -> holder.bind()
            is PlanItemViewHolder -> holder.bind(items[position - 1])
        }
    }

    /**
     * An empty list still gives two rows, the header and the empty-state row; 4 plans give 5 rows.
     */
    override fun getItemCount() = if (items.isEmpty()) 2 else items.size + 1

    override fun getItemViewType(position: Int) =
        when {
            position == 0 -> R.layout.card_item_plan_header
            items.isEmpty() -> R.layout.list_item_plan_empty
            else -> R.layout.card_item_plan
        }

    sealed interface PlanItemLabel {
        object EmptyLabel : PlanItemLabel
        data class UserName(val userName: String) : PlanItemLabel
        data class Count(val memberCount: Int) : PlanItemLabel {
            /**
             * Counts the members beyond the three named icons, so 7 members give +4.
             */
            val label: String = "+${memberCount - 3}"
        }
    }

    companion object
}
