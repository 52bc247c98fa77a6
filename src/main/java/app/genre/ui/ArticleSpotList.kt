/*
 * Builds a RecyclerView list of an article section and a spot section, each made of a header row
 * and a horizontal row. A single no-results row replaces both sections when both lists are known
 * to be empty. The whole item list is rebuilt and handed to the GroupAdapter on every binding.
 */
package app.genre.ui

import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import app.listitems.ArticleHorizontalItem
import app.listitems.NoResultsItem
import app.listitems.SectionHeaderItem
import app.listitems.SpotHorizontalItem
import app.util.UiText
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.mocha.SpotData
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

@BindingAdapter(value = ["articles", "topSpots", "listener"])
fun RecyclerView.bindArticleSpotList(articles: List<Article>?,
                                     spots: List<SpotData>?,
                                     listener: ArticleSpotListListener) {
    if (adapter == null) {
        adapter = GroupAdapter<GroupieViewHolder>()
    }

    val items = mutableListOf<Item<*>>()

    // The no-results row needs both lists to be non-null and empty. For example, articles = []
    // with spots = null goes to the else branch and shows only the spot section.
    if (articles?.isEmpty() == true && spots?.isEmpty() == true) {
        items.add(NoResultsItem())
    } else {
        // A null list still gets its header and horizontal row, and null is passed straight into
        // the item. Only an empty list drops its section.
        if (articles == null || articles.isNotEmpty()) {
            items.add(SectionHeaderItem(title = UiText.fromResource(R.string.cmn_articles)) { listener.onReloadClick() })
            items.add(ArticleHorizontalItem(articles) { article, _ ->
                listener.onArticleClick(article)
            })
        }

        if (spots == null || spots.isNotEmpty()) {
            items.add(SectionHeaderItem(title = UiText.fromResource(R.string.cmn_spots)) { listener.onBackClick() })
            items.add(SpotHorizontalItem(spots) { spot, _ -> listener.onSpotClick(spot) })
        }
    }

    (adapter as GroupAdapter<*>).update(items)
}
