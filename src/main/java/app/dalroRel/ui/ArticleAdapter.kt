/*
 * A RecyclerView adapter that shows recommended articles, one row each, from the
 * tt_horizontal_list_item_article layout. replaceArticles fills the adapter's private list and
 * redraws every row. Each view holder then hands its data-binding layout the row position, the
 * article at that position, the click listener and the keyword. Clicks are therefore wired by the
 * layout's bindings rather than in this class.
 */
package app.dalroRel.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.databinding.DalroRelArticleBinding
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendArticle

class ArticleAdapter(
    private val listener: ArticleClickListener?,
    private val keyword: String? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own copy of the rows. replaceArticles copies elements into it, so
     * later changes to the caller's list do not show until replaceArticles is called again.
     */
    private val articles: MutableList<DalroRelRecommendArticle> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.tt_horizontal_list_item_article, parent, false)
        return ArticleViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArticleViewHolder) {
            holder.bindArticle(position)
        }
    }

    override fun getItemCount(): Int {
        return articles.size
    }

    /**
     * The list is cleared before adding, so passing an empty list leaves no rows.
     * notifyDataSetChanged rebinds all rows because no per-item change is worked out.
     */
    fun replaceArticles(articles: List<DalroRelRecommendArticle>) {
        this.articles.clear()
        this.articles.addAll(articles)
        notifyDataSetChanged()
    }

    private inner class ArticleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * This is null when the inflated view is not bound as DalroRelArticleBinding, and
         * bindArticle then sets nothing.
         */
        private val binding: DalroRelArticleBinding? =
            DataBindingUtil.bind<ViewDataBinding>(itemView) as? DalroRelArticleBinding

        /**
         * articles[position] is read directly, so position must be below the current item count.
         */
        fun bindArticle(position: Int) {
            binding?.setPosition(position)
            binding?.setArticle(articles[position])
            binding?.setListener(listener)
            binding?.setLabel(keyword)
            // Applies the four values now instead of on the next frame, so a recycled row does not
            // briefly show its previous article.
            binding?.executePendingBindings()
        }
    }

    fun interface ArticleClickListener {
        fun onArticleClick(article: DalroRelRecommendArticle, keyword: String, position: Int)
    }
}
