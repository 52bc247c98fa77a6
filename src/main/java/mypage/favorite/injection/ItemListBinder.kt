/*
 * Fills a RecyclerView with one section each for favorite articles, spots and ValroZo items. Every
 * item click and "more" click goes to the given listener. Each call builds a new list of sections
 * and hands the whole list to the adapter.
 */
package mypage.favorite.injection

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import app.mypage.sections.ArticleSection
import app.mypage.sections.ValroZoSection
import app.mypage.sections.SpotSection

fun RecyclerView.bindItems(
    articles: List<Article>?,
    spots: List<SpotData>?,
    models: List<ValroZo>?,
    listener: MyPageFavoriteListener
) {
    // The adapter and divider are set up only once per view
    if (adapter == null) {
        // A second divider would be added on every rebind, so the adapter and divider are created
        // together only when no adapter is set.
        adapter = GroupAdapter<GroupieViewHolder>()
        addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
    }

    // A null list adds no section, while an empty list still adds one; sections keep the order
    // articles, spots, then ValroZo.
    val sections = mutableListOf<Group>()

    articles?.let {
        // In every section, the "more" callback passes its argument to onCategorySelected.
        sections.add(ArticleSection(items = it, onClickItem = { article ->
            listener.onArticleSelected(article)
        }, onClickMore = {
            listener.onCategorySelected(it)
        }))
    }

    spots?.let {
        sections.add(SpotSection(items = it, onClickItem = { spot ->
            listener.onSpotSelected(spot)
        }, onClickMore = {
            listener.onCategorySelected(it)
        }))
    }

    models?.let {
        sections.add(ValroZoSection(items = it, onClickItem = { model ->
            listener.onValroZoClicked(model)
        }, onClickMore = {
            listener.onCategorySelected(it)
        }))
    }

    (adapter as GroupAdapter<*>).c0(sections)
}
