/*
 * Builds the article row of the favorites page. After the shared section setup, it titles the card
 * and fills the grid with an ArticleAdapter in grid mode. The grid holds at most visibleItemCount
 * articles, and a card tap goes to onClickItem.
 */
package app.mypage.sections

import app.article.ArticleAdapter
import app.article.ArticleCallback
import com.sysazo.travel.R
import com.sysazo.travel.constants.ContentKind
import com.sysazo.travel.data.server.contents.Article
import app.databinding.ShimmerGridBinding

class ArticleSection(
    private val items: List<Article>,
    private val onClickItem: (Article) -> Unit,
    onClickMore: (ContentKind) -> Unit
) : FavoriteSection<Article>(ContentKind.ARTICLE, items, onClickMore) {

    override fun bind(viewBinding: ShimmerGridBinding, position: Int) {
        // This must run first, because the base bind sets visibleItemCount, which the take() below
        // reads.
        super.bind(viewBinding, position)

        val context = viewBinding.root.context
        viewBinding.titleText.text = context.getString(R.string.cmn_articles)

        val articleAdapter = ArticleAdapter(
            ArticleAdapter.ViewType.GRID,
            object : ArticleCallback {
                // The grid card's tap reaches onClickItem through onArticleClicked. onArticleUpdated,
                // the hidden favorite button's, does nothing here.
                override fun onArticleClicked(article: Article) {
                    onClickItem(article)
                }

                override fun onArticleUpdated(article: Article) {
                }
            },
            false
        )
        // With visibleItemCount 4 and six articles, the first four are shown, and the base bind
        // has already made the more button visible.
        articleAdapter.setArticles(items.take(visibleItemCount))
        viewBinding.gridRecyclerView.adapter = articleAdapter
    }
}
