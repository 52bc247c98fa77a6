/*
 * Shows a paged list of plans in a RecyclerView whose view types are layout resource ids, so
 * onCreateViewHolder inflates the view type directly. The progress row is never a paged item: it
 * exists only through getItemCount and getItemViewType, and setStatus announces its index as
 * inserted or removed.
 */
package app.valrozo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.UiResult
import app.databinding.ValroZoItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo

/**
 * Pages model plans into list rows and, while the status is UiResult.Idle, one progress row after
 * them.
 */
class ValroZoAdapter(
    private val listener: ValroZoListener
) : PagedListAdapter<ValroZo, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<ValroZo>() {
            // Rows match by id, so a changed plan with the same id is redrawn in place through
            // areContentsTheSame instead of being removed and reinserted.
            override fun areItemsTheSame(oldItem: ValroZo, newItem: ValroZo): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: ValroZo, newItem: ValroZo): Boolean = oldItem == newItem
        }
    }

    /**
     * Null until setStatus is first called, and null is not Idle, so no progress row shows.
     */
    private var status: UiResult<*>? = null

    private val isLoading: Boolean get() = status is UiResult.Idle

    /**
     * With 10 paged plans while loading, itemCount is 11 and only position 10 gets the progress
     * layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (isLoading && position == itemCount - 1) R.layout.list_item_progressbar else R.layout.list_item_model_plan

    override fun getItemCount(): Int = super.getItemCount() + if (isLoading) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return if (viewType == R.layout.list_item_model_plan) PlanViewHolder(view) else ProgressViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress holders and null items, such as paging placeholders, are left unbound.
        if (holder is PlanViewHolder) getItem(position)?.let { holder.bind(it) }
    }

    /**
     * Adds the progress row when loading starts and removes it when loading ends.
     */
    fun setStatus(status: UiResult<*>) {
        val wasLoading = isLoading
        this.status = status
        if (wasLoading == isLoading) return
        // isLoading was read before status changed, and super.getItemCount() is the progress row's
        // index just past the last plan: with 10 plans, row 10 is inserted or removed.
        if (wasLoading) notifyItemRemoved(super.getItemCount()) else notifyItemInserted(super.getItemCount())
    }

    private inner class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<ValroZoItemBinding>(itemView)

        fun bind(valroZo: ValroZo) {
            binding?.setValroZo(valroZo)
            binding?.setPlanDetail(listener)
            binding?.executePendingBindings()
        }
    }

    private class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
