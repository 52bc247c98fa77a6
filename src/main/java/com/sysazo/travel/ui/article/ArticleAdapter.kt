/*
 * Shows paged articles in a RecyclerView as list rows or grid cards, with an optional progress row
 * after the last article. PagedListAdapter compares lists through DIFF_CALLBACK. getItemViewType
 * returns a layout resource id, and onCreateViewHolder uses that id both to pick the holder class
 * and as the layout to inflate; onBindViewHolder then dispatches by holder class. The status
 * field, changed through setStatus, is read by getItemCount, getItemViewType and
 * ProgressViewHolder, so the extra row exists only while status is UiResult.Idle.
 */
package com.sysazo.travel.ui.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.article.ArticleCallback
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Article
import app.common.UiResult
import app.databinding.ArticleBinding
import app.databinding.ArticleCardBinding

/**
 * 記事のリストを表示するための[RecyclerView.Adapter]
 */
class ArticleAdapter(
    private val listener: ArticleCallback,
    private val layoutType: LayoutType,
    private val highlight: Boolean = true
) :
    PagedListAdapter<Article, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items are matched by id, and their contents are compared with Article's equality, so an
         * article with the same id but changed fields is rebound in place rather than removed and
         * inserted.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Article> = object :
            DiffUtil.ItemCallback<Article>() {

            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean {
                return oldItem == newItem
            }
        }
    }

    enum class LayoutType {
        LIST,
        GRID
    }

    /**
     * 記事一覧のステータスを保持しておくプロパティ
     */
    private var status: UiResult<Unit>? = null

    /**
     * リストにプログレスバーを表示するかどうかを保持しておくプロパティ
     */
    private val isLoading
        get() = status != null && status is UiResult.Idle

    /**
     * リスト表示の項目Viewを更新するViewHolder
     */
    private inner class ListItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * 項目Viewのデータバインディングオブジェクト
         */
        private val binding: ArticleBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? ArticleBinding

        /**
         * 指定の[Article]に基づいて項目Viewの更新を行う
         */
        fun bind(article: Article?) {
            // getItem can return null for a position whose data is not loaded yet; binding is then
            // skipped and the view keeps whatever it last showed.
            if (article == null) return
            binding?.setArticle(article)
            binding?.setPresenter(listener)
            binding?.setFlagOne(highlight)
        }
    }

    /**
     * グリッド表示の項目Viewを更新するViewHolder
     */
    private inner class GridItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * 項目Viewのデータバインディングオブジェクト
         */
        private val binding: ArticleCardBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? ArticleCardBinding

        /**
         * 指定の[Article]に基づいて項目Viewの更新を行う
         */
        fun bind(article: Article?) {
            if (article == null) return
            binding?.setArticle(article)
            binding?.setCategory(listener)
            binding?.setFavorite(highlight)
        }
    }

    /**
     * [RecyclerView]の末尾に表示するプログレスバーの項目Viewを更新するViewHolder
     */
    private inner class ProgressViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * プログレスバーのViewの表示状態を更新する
         */
        fun bind() {
            // Visibility is read from status at bind time; because the row is only counted while
            // status is Idle, it is normally visible whenever it is bound.
            itemView.visibility = if (status is UiResult.Idle) View.VISIBLE else View.GONE
        }
    }

    /**
     * 項目Viewに応じたViewHolderを取り出して項目Viewの更新を行う
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ListItemViewHolder -> holder.bind(getItem(position))
            is GridItemViewHolder -> holder.bind(getItem(position))
            is ProgressViewHolder -> holder.bind()
        }
    }

    /**
     * 取得データに応じたViewHolderを生成する
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // viewType is the layout id from getItemViewType, so it is also the resource to
            // inflate; any other id, which here is the progress layout, falls through to
            // ProgressViewHolder.
            R.layout.grid_item_article -> GridItemViewHolder(inflater.inflate(viewType, parent, false))
            R.layout.list_item_article -> ListItemViewHolder(inflater.inflate(viewType, parent, false))
            else -> ProgressViewHolder(inflater.inflate(viewType, parent, false))
        }
    }

    /**
     * プログレスバーを表示している場合はそのプログレスバーの項目を、それ以外は項目Viewのlayoutのリソースidを
     * 返す
     */
    override fun getItemViewType(position: Int): Int = when {
        // Checked first so that the extra last position, which super.getItemCount does not
        // include, is never passed to getItem as an article.
        isLoading && position == (itemCount - 1) -> R.layout.list_item_progressbar
        layoutType == LayoutType.LIST -> R.layout.list_item_article
        else -> R.layout.grid_item_article
    }

    /**
     * プログレスバーの項目が追加される状態の場合はプログレスバーの項目の分だけ項目の数を増加したものを返す
     */
    override fun getItemCount(): Int = super.getItemCount() + if (isLoading) 1 else 0

    /**
     * 記事一覧のステータスを更新する\
     * RecyclerViewの末尾のプログレスバーに関わる
     */
    fun setStatus(status: UiResult<Unit>) {
        if (currentList == null) return
        // Status changes that arrive before any articles are loaded are ignored, so a progress row
        // never appears on an empty list.
        if (currentList == null || currentList?.isEmpty() == true) return

        // The old value is captured before assignment so a change into or out of Idle can be
        // detected; Idle to Idle sends no notification.
        val wasLoading = isLoading
        this.status = status

        if (wasLoading != isLoading) {
            // count excludes the progress row, so it is exactly that row's position. For example,
            // with 20 articles, entering Idle inserts position 20 and getItemCount becomes 21,
            // while leaving Idle removes position 20.
            val count = super.getItemCount()
            if (wasLoading) {
                notifyItemRemoved(count)
            } else {
                notifyItemInserted(count)
            }
        }
    }
}
