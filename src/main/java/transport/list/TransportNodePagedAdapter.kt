/*
 * Paged RecyclerView adapter that shows transport node items and, while the status is
 * UiResult.Idle, one extra progress row after them. The status field drives that row: isLoading
 * decides getItemCount, getItemViewType and the progress holder's visibility. setStatus sends an
 * insert or remove notification when that decision flips. View types are layout resource ids, so
 * onCreateViewHolder inflates viewType directly.
 */
package transport.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.UiResult
import app.databinding.TransportNodeItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.TransportNodeItem

class TransportNodePagedAdapter(private val listener: TransportNodeHandler)
    : PagedListAdapter<TransportNodeItem, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TransportNodeItem>() {
            // Items match by id and contents by equals, so an edited item with the same id is
            // rebound in place.
            override fun areItemsTheSame(oldItem: TransportNodeItem, newItem: TransportNodeItem): Boolean =
                    oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: TransportNodeItem, newItem: TransportNodeItem): Boolean =
                    oldItem == newItem
        }
    }

    private var status: UiResult<Unit>? = null

    private fun isLoading(): Boolean =
            when (status) {
                is UiResult.Idle -> true
                else -> false
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TransportNodeViewHolder -> holder.bind(getItem(position))
            is ProgressViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.list_item_transport_node -> TransportNodeViewHolder(inflater.inflate(viewType, parent, false))
            R.layout.list_item_progressbar -> ProgressViewHolder(inflater.inflate(viewType, parent, false))
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    fun setStatus(status: UiResult<Unit>) {
        // While the list is null or empty the call returns early without storing the status, so an
        // empty list never gets a progress row.
        if (currentList == null) return
        if (currentList?.isEmpty() ?: true) return

        // Read before the assignment so the old and new row states can be compared.
        val hadExtraRow = isLoading()
        this.status = status

        if (hadExtraRow != isLoading()) {
            if (hadExtraRow) {
                // The paged count is also the extra row's position; with 20 items the row sits at
                // index 20.
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        }
    }

    override fun getItemCount(): Int {
        var count = super.getItemCount()

        if (isLoading()) {
            count += 1
        }

        return count
    }

    override fun getItemViewType(position: Int): Int {
        // itemCount already includes the extra row, so with 20 items and loading, position 20 maps
        // to the progress layout.
        if (isLoading() && position == itemCount - 1) {
            return R.layout.list_item_progressbar
        } else {
            return R.layout.list_item_transport_node
        }
    }

    private inner class TransportNodeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * A binding of any other type leaves binding null, and bind then sets nothing.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? TransportNodeItemBinding

        internal fun bind(item: TransportNodeItem?) {
            // getItem can return null for a placeholder not yet loaded; the holder then keeps
            // whatever it showed before.
            item ?: return

            binding?.transportNode = item
            binding?.area = listener
        }
    }

    private inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal fun bind() {
            itemView.visibility =
                    when (status) {
                        is UiResult.Idle -> View.VISIBLE
                        else -> View.GONE
                    }
        }
    }
}
