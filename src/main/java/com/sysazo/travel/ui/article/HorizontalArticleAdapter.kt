/*
 * Shows articles in horizontal_list_item_article rows. The adapter owns its own list, filled only
 * through replaceArticles, and passes each article together with the optional listener and the
 * keyword given at construction to the row's data binding.
 */
package com.sysazo.travel.ui.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Article
import app.databinding.ArticleBinding3 as ArticleBinding
class HorizontalArticleAdapter(
    private val listener: ArticleSelectListener?, private val keyword: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds a copy of the latest list, so later changes to the caller's list do not reach the
     * adapter.
     */
    private val articles = ArrayList<Article>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.horizontal_list_item_article, parent, false)
        return HorizontalArticleViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? HorizontalArticleViewHolder)?.bind(position)
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    fun replaceArticles(articles: List<Article>) {
        this.articles.clear()
        this.articles.addAll(articles)
        // Every row is rebound, since no per-item change is computed.
        notifyDataSetChanged()
    }

    /**
     * As a fun interface it can be given as a lambda; the keyword parameter matches the value each
     * row receives as its title.
     */
    fun interface ArticleSelectListener {
        fun onArticleClick(article: Article, keyword: String?)
    }

    private inner class HorizontalArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? ArticleBinding

        fun bind(pos: Int) {
            binding?.apply {
                setArticle(articles[pos])
                setListener(listener)
                setTitle(keyword)
                executePendingBindings()
            }
        }
    }
}
