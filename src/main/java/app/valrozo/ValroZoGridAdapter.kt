/*
 * Shows ValroZo plans in a RecyclerView, binding each row through data binding. The rows change
 * only through setPlans, which replaces the whole list and redraws every row. onCreateViewHolder
 * inflates the row layout, and PlanViewHolder reads back its binding. bind then pushes the plan at
 * that position, the selectable flag and the listener into it.
 */
package app.valrozo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RoutePlanItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo

internal class ValroZoGridAdapter(
    private val listener: ValroZoListener,
    private val selectable: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val plans = mutableListOf<ValroZo>()

    override fun getItemCount(): Int = plans.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.grid_item_model_plan,
            parent, false).root
        return PlanViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        (holder as? PlanViewHolder)?.bind(position)
    }

    fun setPlans(listData: List<ValroZo>) {
        plans.clear()
        if (listData.isNotEmpty()) {
            plans.addAll(listData)
        }
        notifyDataSetChanged()
    }

    private inner class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null when the inflated view's binding is not a RoutePlanItemBinding, and every bind call
         * then does nothing.
         */
        private val binding = DataBindingUtil.getBinding<ViewDataBinding>(itemView) as? RoutePlanItemBinding

        fun bind(position: Int) {
            // getOrNull binds a null plan instead of throwing when position is past the end of
            // plans.
            binding?.setValroZo(plans.getOrNull(position))
            binding?.setChecked(selectable)
            binding?.setPlanItem(listener)
            binding?.executePendingBindings()
        }
    }
}
