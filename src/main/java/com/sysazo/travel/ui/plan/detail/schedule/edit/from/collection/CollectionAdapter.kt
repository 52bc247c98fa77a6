/*
 * Shows a fixed list of collections in a RecyclerView, one data-bound row per entry.
 * onCreateViewHolder inflates each row into the private ViewHolder, and onBindViewHolder passes
 * that holder the collection at the position plus the shared listener, which become the row's
 * binding variables.
 */
package com.sysazo.travel.ui.plan.detail.schedule.edit.from.collection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.collection.Collection
import app.databinding.CollectionItemBinding

/**
 * The list is never changed here. A null listener gives every row a null selection handler.
 */
class CollectionAdapter(
    private val collectionList: List<Collection>,
    private val listener: OnCollectionClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnCollectionClickListener {
        fun onCollectionClick(collection: Collection)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).bind(collectionList[position], listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.list_item_select_collection, parent, false)
        return ViewHolder(itemView)
    }

    override fun getItemCount(): Int = collectionList.size

    private class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is null when the row's binding is not a CollectionItemBinding, and then bind leaves
         * the row untouched.
         */
        private val binding: CollectionItemBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? CollectionItemBinding

        fun bind(collection: Collection, listener: OnCollectionClickListener?) {
            binding?.collection = collection
            binding?.selectionHandler = listener
        }
    }
}
