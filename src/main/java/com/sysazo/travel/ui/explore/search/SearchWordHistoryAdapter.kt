/*
 * Fills a RecyclerView with the search word history, using layout resource ids as view types so
 * the type chosen for a position is also the layout inflated for it. The list always opens with a
 * header and ends with a POI request button, with either one empty placeholder row or one row per
 * word in between. setWords replaces the whole list, and each holder passes the shared listener to
 * its binding.
 */
package com.sysazo.travel.ui.explore.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ExploreSearchBinding
import app.databinding.ListItemSearchBinding
import app.databinding.TextItemBinding
import com.sysazo.travel.R

class SearchWordHistoryAdapter(
        private val listener: SearchWordHistoryListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned copy of the history; only setWords changes it.
     */
    private var words: MutableList<String> = mutableListOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Word rows are shifted by one for the header, so position 1 shows words[0]; the empty
        // placeholder has nothing to bind.
        when (holder) {
            is HistoryHeaderViewHolder -> holder.bind(words.isEmpty())
            is PoiRequestButtonViewHolder -> holder.bind()
            is WordViewHolder -> holder.bind(words[position - 1])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.list_item_search_word_history_header -> {
                // Data binding inflation is used for every type except the empty row so the
                // holders can fetch their binding later with DataBindingUtil.getBinding.
                val view = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false).root
                HistoryHeaderViewHolder(view)
            }
            R.layout.list_item_search_word_history_empty -> {
                val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                EmptyHistoryViewHolder(view)
            }
            R.layout.list_item_send_poi_request_button -> {
                val view = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false).root
                PoiRequestButtonViewHolder(view)
            }
            else -> {
                // Any other view type, in practice the history row layout from getItemViewType,
                // becomes a WordViewHolder.
                val view = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), viewType, parent, false).root
                WordViewHolder(view)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setWords(data: List<String>) {
        words.clear()
        words.addAll(data)
        // A full refresh is needed because both the header's empty flag and the row count depend
        // on the new list.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: no words gives 3 rows (header, placeholder, button); two words give 4 rows,
        // with the header at 0, words at 1 and 2 and the button at 3.
        return if (words.isEmpty()) 3 else words.size + 2
    }

    // Header first, then the empty placeholder or the words, and the POI request button last.
    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> R.layout.list_item_search_word_history_header
            words.isEmpty() && position == 1 -> R.layout.list_item_search_word_history_empty
            // With no words this matches position 2; otherwise it matches the row just after the
            // last word.
            words.isEmpty() || position == words.size + 1 -> R.layout.list_item_send_poi_request_button
            else -> R.layout.list_item_search_word_history
        }
    }

    interface SearchWordHistoryListener {

        fun onWordClick(word: String)

        fun onClearHistory()

        fun onPoiRequestClick()
    }

    private inner class WordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Null if the inflated layout's binding is of another class, in which case bind leaves the
         * row unchanged.
         */
        private val binding: ExploreSearchBinding? =
                DataBindingUtil.getBinding<ViewDataBinding>(itemView) as? ExploreSearchBinding

        fun bind(word: String) {
            binding?.setTitle(word)
            binding?.setFilter(listener)
        }
    }

    private inner class PoiRequestButtonViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: TextItemBinding? =
                DataBindingUtil.getBinding<ViewDataBinding>(itemView) as? TextItemBinding

        fun bind() {
            // The click goes straight to the listener; no adapter state is changed.
            binding?.titleText?.setOnClickListener { listener.onPoiRequestClick() }
        }
    }

    private inner class EmptyHistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private inner class HistoryHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: ListItemSearchBinding? =
                DataBindingUtil.getBinding<ViewDataBinding>(itemView) as? ListItemSearchBinding

        /**
         * Receives whether the history is empty, and setWords rebinds the header along with every
         * other row.
         */
        fun bind(isHistoryEmpty: Boolean) {
            binding?.setSelected(isHistoryEmpty)
            binding?.setHandler(listener)
        }
    }
}
