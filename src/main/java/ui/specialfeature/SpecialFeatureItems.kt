/*
 * Fills a RecyclerView with an optional description item, then either a no-results item or article
 * and spot sections, each a header with a more action and a horizontal list, and passes the whole
 * list to the adapter.
 */
package ui.specialfeature

import androidx.recyclerview.widget.RecyclerView
import app.listitems.ArticleHorizontalItem
import app.listitems.NoResultsItem
import app.listitems.SectionHeaderItem
import app.listitems.SpotHorizontalItem
import app.util.UiText
import listener.NextScreen
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.SpecialFeature
import com.sysazo.travel.data.server.mocha.SpotData
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import feature.topdescription.TopDescriptionItem

fun RecyclerView.populate(
    feature: SpecialFeature?,
    spots: List<SpotData>?,
    articles: List<Article>?,
    actions: NextScreen
) {
  // An existing adapter is reused and must be a GroupAdapter, since the last line casts it.
  if (adapter == null) adapter = GroupAdapter<GroupieViewHolder>()

  val items = mutableListOf<il.a_2<*>>().apply {
    feature?.let {
      it.description?.let {
        add(TopDescriptionItem(UiText.fromString(it)))
      }
    }

    // isEmpty() == true needs a non-null empty list, and != true below holds for null or non-empty
    // ones; so articles = null with spots empty skips no-results and still adds the article
    // section.
    if (articles?.isEmpty() == true && spots?.isEmpty() == true) {
      add(NoResultsItem())
    } else {
      if (articles?.isEmpty() != true) {
        add(
            SectionHeaderItem(UiText.fromRes(R.string.cmn_articles)) {
              actions.onMoreArticlesClick()
            }
        )

        add(
            ArticleHorizontalItem(articles) { article, _ ->
              actions.onArticleClick(article)
            }
        )
      }

      if (spots?.isEmpty() != true) {
        add(
            SectionHeaderItem(UiText.fromRes(R.string.cmn_spots)) {
              actions.onMoreSpotsClick()
            }
        )

        add(
            SpotHorizontalItem(spots) { spot, _ ->
              actions.onSpotClick(spot)
            }
        )
      }
    }
  }

  (adapter as GroupAdapter<*>).c0(items)
}
