/*
 * Shows a checkable list of distribution sites from Provider objects, led by one extra row that
 * stands for all of them. Position 0 is that row, and position n binds providers[n - 1]. Checked
 * state is read from a separate selection list that only updateProviders replaces. With no
 * provider selected, the header row is the one shown checked, and every row's binding receives the
 * same listener.
 */
package com.sysazo.travel.ui.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.mocha.Provider
import app.databinding.FilterItemBinding5 as ListItemFilterArticleProviderAllBinding
import app.databinding.ProviderItemBinding as ListItemFilterArticleProviderBinding
class ProviderAdapter(
    private val providers: List<Provider>,
    private val listener: ProviderListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ProviderListener {
        /** 「すべての配信サイト」が選択されたことを通知する。 */
        fun onAllProvidersSelected()

        /** 配信サイトのリストから選択されたことを通知する。 */
        fun onProviderSelected(provider: Provider)
    }

    private val selectedProviders = mutableListOf<Provider>()

    /**
     * Returning the layout ID as the view type lets onCreateViewHolder inflate it without a lookup
     * table.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            R.layout.list_item_filter_article_provider_all
        } else {
            R.layout.list_item_filter_article_provider
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == R.layout.list_item_filter_article_provider_all) {
            AllProvidersViewHolder(inflater.inflate(viewType, parent, false))
        } else {
            ProviderViewHolder(inflater.inflate(viewType, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AllProvidersViewHolder) {
            holder.bind()
        } else if (holder is ProviderViewHolder) {
            holder.bind(providers[position - 1])
        }
    }

    /**
     * An empty provider list still yields one row, the header.
     */
    override fun getItemCount(): Int {
        return providers.size + 1
    }

    /**
     * Takes the selected providers, not the displayed ones, and copies them into the adapter's
     * list. The whole list is rebound because the header's check depends on whether that list is
     * empty.
     */
    fun updateProviders(providers: List<Provider>) {
        selectedProviders.clear()
        selectedProviders.addAll(providers)
        notifyDataSetChanged()
    }

    private inner class AllProvidersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * When the inflated layout's binding is not of this type, the cast gives null and bind
         * sets nothing.
         */
        private val binding: ListItemFilterArticleProviderAllBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? ListItemFilterArticleProviderAllBinding

        fun bind() {
            binding?.setFilterViewModel(listener)
            binding?.setChecked(selectedProviders.isEmpty())
        }
    }

    private inner class ProviderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ListItemFilterArticleProviderBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? ListItemFilterArticleProviderBinding

        fun bind(provider: Provider) {
            binding?.setProvider(provider)
            binding?.setFilter(listener)
            binding?.setChecked(selectedProviders.contains(provider))
            binding?.executePendingBindings()
        }
    }
}
