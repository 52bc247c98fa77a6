/*
 * Shows a paged list of articles in a RecyclerView, drawing positions 0, 7, 14 and so on as
 * featured cards and the rest as article cards, with one extra progress row appended while status
 * equals UiResult.Idle. getItemViewType returns a layout resource id as the view type.
 * onCreateViewHolder inflates that id directly and picks the holder class, and onBindViewHolder
 * dispatches on the holder class. setStatus is the only place the progress row is added or
 * removed, and getItemCount and getItemViewType read the same status, so the row count and the
 * last position's type stay in step.
 */
package com.sysazo.travel.ui.explore.latest

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleCallback
import app.common.UiResult
import app.databinding.ArticleCardBinding
import app.databinding.LatestArticleItemBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Article

internal class LatestArticleAdapter(
        val listener: ArticleActionListener
) : PagedListAdapter<Article, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    /**
     * Article rows read getItem(position), which in a paged list can be null for a placeholder not
     * yet loaded; both article holders return early on null and keep whatever they showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (holder) {
        is FeatureArticleViewHolder -> holder.bind(getItem(position))
        is ArticleViewHolder -> holder.bind(getItem(position))
        is ProgressViewHolder -> holder.bind()
        else -> {}
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The else branch covers the progress layout id, so any view type other than the two
        // article layouts becomes a progress row.
        return when (viewType) {
            R.layout.grid_item_feature_article -> FeatureArticleViewHolder(
                    inflater.inflate(viewType, parent, false)
            )
            R.layout.grid_item_article -> ArticleViewHolder(
                    inflater.inflate(viewType, parent, false)
            )
            else -> ProgressViewHolder(
                    inflater.inflate(viewType, parent, false)
            )
        }
    }

    /**
     * Null until the first setStatus call made while items exist, so the progress row starts
     * hidden.
     */
    private var status: UiResult<Unit>? = null
    private val isLoading: Boolean
        get() = status == UiResult.Idle

    /**
     * Returns without recording the status when the list is empty or not yet submitted, so no
     * footer ever shows for an empty list. Otherwise it compares the footer state before and
     * after. For example, with 20 articles going from Success to Idle, count is 20 and
     * notifyItemInserted(20) adds the row at the end; going back calls notifyItemRemoved(20).
     */
    fun setStatus(status: UiResult<Unit>) {
        val noItems = currentList.isNullOrEmpty()
        if (noItems) {
            return
        }

        val loading = isLoading
        this.status = status
        if (loading != isLoading) {
            val count = super.getItemCount()
            if (loading) {
                notifyItemRemoved(count)
            } else {
                notifyItemInserted(count)
            }
        }
    }

    override fun getItemCount() = super.getItemCount() + if (isLoading) 1 else 0

    override fun getItemViewType(position: Int): Int {
        return when {
            // Checked before the modulo so the footer keeps the progress layout even at a multiple
            // of 7; with 14 articles the footer sits at position 14.
            isLoading && position == itemCount -1 -> R.layout.list_item_progressbar
            (position % 7) == 0 -> R.layout.grid_item_feature_article
            else -> R.layout.grid_item_article
        }
    }

    private inner class ProgressViewHolder(
            itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        fun bind() {
            itemView.visibility = if (status == UiResult.Idle) View.VISIBLE else View.GONE
        }
    }

    private inner class FeatureArticleViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        /**
         * The safe cast gives null when the inflated layout's binding is another class, and every
         * later binding call then does nothing.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView)
            as? LatestArticleItemBinding
        fun bind(article: Article?) {
            article ?: return
            binding?.setArticle(article)
            binding?.setViewModel(listener)
        }
    }

    inner class ArticleViewHolder(itemView: View)
        : RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView)
                as? ArticleCardBinding
        fun bind(article: Article?) {
            article ?: return
            binding?.setArticle(article)
            binding?.setCategory(object : ArticleCallback {
                override fun onArticleClicked(article: Article) {
                    listener.onArticleFavoriteChanged(article, false)
                }

                override fun onArticleUpdated(article: Article) {
                    listener.onArticleClicked(article)
                }
            })
            binding?.setFavorite(true)
        }
    }

    interface ArticleActionListener {
        fun onArticleClicked(article: Article)
        fun onArticleFavoriteChanged(article: Article, favorite: Boolean)
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Article>() {
            // Rows match by id, and a matched row is rebound only when Article equality reports a
            // change.
            override fun areItemsTheSame(oldItem: Article, newItem: Article) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Article, newItem: Article) = oldItem == newItem
        }
    }
}
