/*
 * Displays a fixed list of article content items in a RecyclerView, one list_item_article_content
 * row per entry. Each row's view holder hands its item, the adapter's ArticleContentListener and
 * the link click callback to the row's data binding, so taps are handled through those objects
 * rather than by code in the adapter. The list is read as given and never changed here.
 */
package com.sysazo.travel.ui.article

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.util.ClickableLinkMovementMethod
import com.sysazo.travel.R
import com.sysazo.travel.constants.AffiliateReservationType
import com.sysazo.travel.data.server.contents.ArticleContent
import com.sysazo.travel.data.server.mocha.Affiliate
import app.databinding.ArticleContentBinding
class ArticleContentAdapter(
    val listData: List<ArticleContent>,
    val listener: ArticleContentListener,
    val urlClickListener: ClickableLinkMovementMethod.OnLinkClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.list_item_article_content, parent, false)
        return ArticleContentViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ArticleContentViewHolder)?.bind(position)
    }

    override fun getItemCount(): Int {
        return listData.size
    }

    interface ArticleContentListener {
        fun onArticleDetailClick(article: ArticleContent)

        fun onAffiliateClick(affiliate: Affiliate, reservationType: AffiliateReservationType)

        fun onUrlClick(url: String)

        fun onArticleSaveClick(article: ArticleContent)

        fun onArticleShareClick(article: ArticleContent)

        fun onArticleDeleteClick(article: ArticleContent)
    }

    private inner class ArticleContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast yields null when the row's binding is not an ArticleContentBinding, and bind
         * then leaves the row untouched.
         */
        private val binding = DataBindingUtil.bind<ViewDataBinding>(itemView) as? ArticleContentBinding

        fun bind(pos: Int) {
            binding?.apply {
                // getOrNull hands the binding a null article for a position beyond the list
                // instead of throwing.
                setArticle(listData.getOrNull(pos))
                setListener(listener)
                setCallback(urlClickListener)
                // Applies the new variables at once, so a recycled row does not briefly show the
                // previous item's data.
                executePendingBindings()
            }
        }
    }
}
