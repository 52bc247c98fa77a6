/*
 * Binds a paged list of articles to multi-choice rows and can append one progress row at the end.
 * The fragment pushes fetch statuses into setStatus, and the row count, view types and holders all
 * derive from whether the stored status is Idle. Article rows read and update the selection held
 * in the shared view model, capping it at 50 articles.
 */
package favorite.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.UiResult
import app.ui.binding.setOnClick
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Article
import app.databinding.ArticleItemBinding2
import com.sysazo.travel.ui.favorite.article.FavoriteDeleteArticleListViewModel

class FavoriteDeleteArticleAdapter(
        private val viewModel: FavoriteDeleteArticleListViewModel
) : PagedListAdapter<Article, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows count as the same item when ids match and as unchanged only when the articles are
         * equal, so a changed article with the same id is rebound in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Article>() {
            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean =
                    oldItem == newItem

            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean =
                    oldItem.id == newItem.id
        }
    }

    /**
     * Last status from setStatus; only Idle makes the progress row appear.
     */
    private var status: UiResult<Unit>? = null
    private val isLoadingShown: Boolean get() = status?.let { it is UiResult.Idle } == true

    /**
     * Ignored while the list is null or empty, so the progress row is only shown under real items.
     * With 20 articles, going from Success to Idle inserts at position 20, and going back from
     * Idle removes position 20; statuses that do not change visibility notify nothing.
     */
    fun setStatus(status: UiResult<Unit>) {
        if (currentList.isNullOrEmpty()) {
            return
        }

        val wasLoading = isLoadingShown
        this.status = status
        if (wasLoading != isLoadingShown) {
            if (wasLoading) {
                notifyItemRemoved(super.getItemCount())
            } else {
                notifyItemInserted(super.getItemCount())
            }
        }
    }

    /**
     * With 20 articles and loading shown, itemCount is 21 and only position 20 gets the progress
     * layout.
     */
    override fun getItemViewType(position: Int): Int =
            if (isLoadingShown && position == itemCount - 1) {
                R.layout.list_item_progressbar
            } else {
                R.layout.list_item_article_multi_choice
            }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ArticleViewHolder -> {
                val article = getItem(position) ?: return
                holder.bind(article)
            }
            is ProgressViewHolder -> holder.bindProgress()
        }
    }

    /**
     * Any view type other than the article layout yields a progress holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            R.layout.list_item_article_multi_choice -> {
                val view = inflater.inflate(viewType, parent, false)
                ArticleViewHolder(view)
            }

            else -> {
                val view = inflater.inflate(viewType, parent, false)
                ProgressViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int = super.getItemCount() + if (isLoadingShown) {
        1
    } else {
        0
    }

    private inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindProgress() {
            itemView.visibility = if (status is UiResult.Idle) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    private inner class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ArticleItemBinding2? = DataBindingUtil.bind(itemView)

        /**
         * onArticleUpdated is still called after a revert, with the same article.
         */
        private fun onItemCheckClicked(article: Article, @Suppress("UNUSED_PARAMETER") v: View) {
            // Undo the new check once the selection limit is reached
            if (binding!!.checkBox.isChecked && viewModel.savedArticles.size >= 50) {
                val button: CompoundButton = binding.checkBox
                button.isChecked = !button.isChecked
            }

            viewModel.onArticleUpdated(article)
        }

        fun bind(article: Article) {
            binding?.also {
                it.setArticleViewModel(viewModel)
                it.setArticle(article)
                // The flag is true when the article's id is among the saved article ids, so
                // recycled rows show the current selection.
                it.setExpanded(viewModel.savedArticles.map { savedArticle -> savedArticle.id }
                        .contains(article.id))
            }

            binding?.checkBox?.setOnClick { v -> onItemCheckClicked(article, v) }
        }
    }
}
