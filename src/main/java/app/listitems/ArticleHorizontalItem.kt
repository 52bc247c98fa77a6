/*
 * Shows a horizontal row of articles inside a list, with three states driven by the nullable
 * articles list: null shows the shimmer placeholder, a non-empty list gets a new
 * HorizontalArticleAdapter in the inner recycler view, and an empty list hides the whole row. Both
 * comparison overrides treat two rows as matching only when their article lists are equal. They
 * pass any other item type to the base class.
 */
package app.listitems

import android.view.View
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.ui.article.HorizontalArticleAdapter
import hl.i_2
import il.a_2
import app.databinding.ShimmerListBinding
import listitem.ListItemContracts

/**
 * A group item which has recyclerview filled with [Article] objects
 */
class ArticleHorizontalItem(
    private val articles: List<Article>?,
    private val listener: HorizontalArticleAdapter.ArticleSelectListener
) : a_2<ShimmerListBinding>(), ListItemContracts.CompatDiffItemCallback {

    override fun j(): Int = R.layout.item_article_horizontal_list

    override fun y(view: View): ShimmerListBinding = ShimmerListBinding.bind(view)

    override fun v(binding: ShimmerListBinding, position: Int) {
        // The root is reset to visible first because the empty-list branch sets it to GONE, and
        // the same binding can be bound again with a non-empty list.
        binding.root.visibility = View.VISIBLE
        if (articles == null) {
            binding.shimmerRecyclerView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        } else {
            if (articles.isNotEmpty()) {
                binding.recyclerView.adapter = HorizontalArticleAdapter(listener).apply {
                    replaceArticles(articles)
                }
                binding.shimmerRecyclerView.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
            } else {
                binding.root.visibility = View.GONE
            }
        }
    }

    override fun m(other: i_2<*>): Boolean {
        return if (other is ArticleHorizontalItem) {
            other.articles == this.articles
        } else {
            super.m(other)
        }
    }

    override fun q(other: i_2<*>): Boolean {
        return if (other is ArticleHorizontalItem) {
            other.articles == this.articles
        } else {
            super.q(other)
        }
    }
}
