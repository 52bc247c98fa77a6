/*
 * Shows Article items in a RecyclerView, either as list rows or as grid cards, chosen once by the
 * constructor's type. setArticles replaces the whole data set, and setSelectedPosition moves a
 * single highlight. Only list rows read the selection when bound; grid cards ignore it. Each
 * holder binds through data binding with the adapter's listener and enableImage flag.
 */
package app.article

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ArticleBinding
import app.databinding.ArticleCardBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Article

/**
 * 下記の2種類を表示する記事一覧
 * ・リストタイプ[ViewType.LIST]
 * ・グリッドタイプ[ViewType.GRID]
 *
 * @param [type] 表示タイプ
 * @param [listener] 各種クリック時のリスナ
 * @param [enableImage] 画像の表示有無
 */
class ArticleAdapter(private val type: ViewType, private val listener: ArticleCallback, private val enableImage: Boolean = true): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 表示タイプ
     */
    enum class ViewType {
        /**
         * リスト型
         */
        LIST,

        /**
         * グリッド型
         */
        GRID
    }

    /**
     * The adapter keeps its own list and setArticles refills it, so later changes to the caller's
     * list are not seen here.
     */
    private val articles: MutableList<Article> = mutableListOf()

    /**
     * A value of -1 means no row is selected. A list row is highlighted when its bound position
     * equals this value.
     */
    private var selectedPosition: Int = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The layout is chosen from the adapter-wide type, so every holder created by one adapter
        // is of the same kind.
        return if (type == ViewType.LIST) {
            val itemView = inflater.inflate(R.layout.list_item_article, parent, false)
            ListViewHolder(itemView)
        } else {
            val itemView = inflater.inflate(R.layout.grid_item_article, parent, false)
            GridViewHolder(itemView)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ListViewHolder) {
            // List rows also receive the position so they can compare it with selectedPosition.
            holder.bind(articles[position], position)
        } else if (holder is GridViewHolder) {
            holder.bind(articles[position])
        }
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    /**
     * Replace the list of article and notify data set changed.
     *
     * @param [list] list of article
     * @see [RecyclerView.Adapter.notifyDataSetChanged]
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setArticles(list: List<Article>) {
        this.articles.clear()
        this.articles.addAll(list)
        notifyDataSetChanged()
    }

    fun setSelectedPosition(selectedPosition: Int) {
        val oldSelectedPosition = this.selectedPosition
        this.selectedPosition = selectedPosition
        // Both the old and the new row are rebound so the highlight moves. Changing from 2 to 5
        // redraws row 2 without it and row 5 with it.
        notifyItemChanged(oldSelectedPosition)
        notifyItemChanged(selectedPosition)
    }

    // Private region start
    /**
     * 記事をリスト表示するViewHolder
     */
    private inner class ListViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * The binding is nullable, and each setter in bind is skipped when the cast yields null.
         */
        private val binding: ArticleBinding? = (DataBindingUtil.a<ArticleBinding>(itemView) as? ArticleBinding)

        fun bind(article: Article, position: Int) {
            binding?.setArticle(article)
            binding?.setPresenter(listener)
            binding?.setFlagOne(enableImage)
            binding?.setFlagTwo(position == selectedPosition)
            binding?.executePendingBindings()
        }
    }

    /**
     * 記事をグリッド表示するViewHolder
     */
    private inner class GridViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val binding: ArticleCardBinding? = (DataBindingUtil.a<ArticleCardBinding>(itemView) as? ArticleCardBinding)

        fun bind(article: Article) {
            binding?.setArticle(article)
            binding?.setCategory(listener)
            binding?.setFavorite(enableImage)
            binding?.executePendingBindings()
        }
    }
    // Private region end
}
