/*
 * Shows pages of transport links in a RecyclerView and appends one progress row after the data
 * while the current UiResult status is Idle. View types are the layout resource ids themselves, so
 * onCreateViewHolder inflates the view type directly. updateStatus compares the progress flag
 * before and after storing the new status. It then notifies a single insert or removal at the slot
 * just past the data, so the notified changes match what getItemCount reports.
 */
package com.sysazo.travel.ui.transport

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.UiResult
import app.databinding.TransportLinkBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.TransportLinkItem

/**
 * 交通系リンクのアダプタ.
 */
class TransportLinkAdapter(
        private val listener: TransportLinkListener
) : PagedListAdapter<TransportLinkItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    private var status: UiResult<Unit>? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TransportLinkViewHolder -> holder.bind(getItem(position))
            is ProgressViewHolder -> holder.bind()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Unknown ids throw, since getItemViewType only returns these two layouts.
            R.layout.list_item_transport_link -> {
                val binding = inflater.inflate(viewType, parent, false)
                TransportLinkViewHolder(binding)
            }
            R.layout.list_item_progressbar -> {
                val binding = inflater.inflate(viewType, parent, false)
                ProgressViewHolder(binding)
            }
            else -> throw IllegalArgumentException("unknown view type")
        }
    }

    /**
     * E.g. 20 loaded links with status Idle gives 21 rows, the last being the progress row.
     */
    override fun getItemCount() = super.getItemCount() + if (isProgressShown) 1 else 0

    override fun getItemViewType(position: Int) = when {
        isProgressShown && position == itemCount - 1 -> R.layout.list_item_progressbar
        else -> R.layout.list_item_transport_link
    }

    fun updateStatus(status: UiResult<Unit>) {
        currentList ?: return
        // True when the list is null or empty, so no progress row is added before any data is
        // loaded.
        if (currentList?.isEmpty() != false) {
            return
        }
        val isProgressShownPrev = isProgressShown
        this.status = status
        if (isProgressShownPrev != isProgressShown) {
            // The position is the count of data rows, e.g. 20 for 20 links, which is where the
            // progress row sits.
            with(super.getItemCount()) {
                when {
                    isProgressShownPrev -> notifyItemRemoved(this)
                    else -> notifyItemInserted(this)
                }
            }
        }
    }

    /** 進捗(読み込み中)を表示するかどうか. */
    private val isProgressShown: Boolean
        get() = status != null && status is UiResult.Idle

    private inner class TransportLinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Null when the inflated layout does not yield a TransportLinkBinding, in which case bind
         * sets nothing.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? TransportLinkBinding

        fun bind(item: TransportLinkItem?) {
            // Null items, such as unloaded paged placeholders, leave the row's previous bindings
            // in place.
            item ?: return
            binding?.transportLinkItem = item
            binding?.transportDetail = listener
        }
    }

    private inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            itemView.visibility = when (status) {
                is UiResult.Idle -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    /** 交通系リンクの操作を受け取るインタフェース. */
    interface TransportLinkListener {
        fun onTransportLinkClicked(item: TransportLinkItem)
    }

    companion object {
        /**
         * Rows are matched by id and redrawn only when the items differ by equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TransportLinkItem>() {
            override fun areContentsTheSame(oldItem: TransportLinkItem, newItem: TransportLinkItem) = oldItem == newItem
            override fun areItemsTheSame(oldItem: TransportLinkItem, newItem: TransportLinkItem) = oldItem.id == newItem.id
        }
    }
}
