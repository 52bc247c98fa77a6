/*
 * Shows area groups that expand to list feature areas, built on ExpandableRecyclerAdapter, which
 * passes each flat position to the group or child bind method. Group rows show the AddressAreaItem
 * and an arrow whose icon follows the expanded state; disabled groups are drawn without a selector
 * background. Child rows bind one FeatureArea and hand the adapter's GroupClickListener to the
 * row's binding. Groups of any other type are skipped when binding.
 */
package address.area

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.IconRowBinding
import app.databinding.PlanScheduleBaseBinding
import expandable.ExpandableRecyclerAdapter
import com.sysazo.travel.R
import expandablegroup.ExpandableGroup
import expandableholder.ExpandableChildViewHolder
import expandableholder.ExpandableGroupViewHolder

class AreaGroupAdapter(

        groups: MutableList<out ExpandableGroup<*>>,
        private val listener: GroupClickListener

) : ExpandableRecyclerAdapter<AreaGroupAdapter.GroupViewHolder,
        AreaGroupAdapter.FeatureViewHolder>(groups) {

    interface GroupClickListener {
        fun onFeatureClick(feature: FeatureArea)
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_area_group, parent, false)
        return GroupViewHolder(view)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        val view: View = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_area_feature, parent, false)
        return FeatureViewHolder(view)
    }

    override fun onBindChildViewHolder(holder: FeatureViewHolder, flatPosition: Int, group: ExpandableGroup<*>, childIndex: Int) {
        // An empty group has no child to bind.
        if (group.itemCount == 0) return
        if (group is AddressAreaItem) {
            // getOrNull skips the bind when items is null or childIndex is past its end, instead
            // of throwing.
            group.items?.getOrNull(childIndex)?.run { holder.bind(this) }
        }
    }

    override fun onBindGroupViewHolder(holder: GroupViewHolder, flatPosition: Int, group: ExpandableGroup<*>) {
        // Any group that is not an AddressAreaItem is left unbound.
        if (group !is AddressAreaItem) return
        holder.bind(group)
        // A disabled group returns before its arrow icon is set.
        if (group.isDisabled) return
        // The arrow is set on every bind because a recycled holder may still show the icon of the
        // group it held before.
        if (isGroupExpanded(flatPosition)) holder.expand()
        else holder.collapse()
    }


    inner class GroupViewHolder(itemView: View) : ExpandableGroupViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? IconRowBinding

        /**
         * onCollapse and onExpand keep the base holder's handling and then switch the arrow icon.
         */
        override fun onCollapse() {
            super.onCollapse()
            collapse()
        }

        override fun onExpand() {
            super.onExpand()
            expand()
        }

        fun collapse() {
            binding?.iconA?.setImageResource(R.drawable.ic_arrow_close)
        }

        fun expand() {
            binding?.iconA?.setImageResource(R.drawable.ic_arrow_open)
        }

        fun bind(areaGroup: AddressAreaItem) {
            binding?.item = areaGroup

            // A disabled group's root view is turned off, and with the transparent background
            // below it shows no pressed state.
            binding?.root?.isEnabled = !areaGroup.isDisabled

            itemView.setBackgroundResource(
                    if (areaGroup.isDisabled) android.R.color.transparent else R.drawable.selector_light_item
            )
        }
    }

    /**
     * Inner so that bind can reach the adapter's listener.
     */
    inner class FeatureViewHolder(itemView: View) : ExpandableChildViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? PlanScheduleBaseBinding

        fun bind(featureArea: FeatureArea) {
            binding?.setScheduleItem(featureArea)
            // The adapter's GroupClickListener is handed to the layout as its schedule state.
            binding?.setScheduleState(listener)
        }
    }
}
