/*
 * Builds the item list for the nearby-information screen from four optional lists and hands it to
 * the RecyclerView's Groupie adapter. The adapter and the divider decoration are created on first
 * use. A null list counts as not yet loaded and still gets its section, while an empty list drops
 * its section. Only when all four lists are non-null and empty does a single empty-state row
 * replace everything. Sections always come in the order articles, hotels, spots, parking, each as
 * a header row followed by one content item.
 */
@file:JvmName("NearbySectionsBinder")

package nearby

import androidx.recyclerview.widget.RecyclerView
import decoration.ListItemContracts
import app.listitems.ArticleHorizontalItem
import app.listitems.SectionHeaderItem
import app.listitems.SpotHorizontalItem
import app.util.UiText
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.MynaviHotel
import com.sysazo.travel.data.server.mocha.SpotData
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import ui.spot.EmptySpotItem
import ui.spot.HotelListItem
import ui.spot.SpotListItem

fun RecyclerView.bindSections(
    articles: List<Article>?,
    hotels: List<MynaviHotel>?,
    spots: List<SpotData>?,
    parking: List<SpotData>?,
    listener: NearbyListener,
) {
    // The adapter is kept across calls, and the cast at the end requires any adapter already set
    // here to be a GroupAdapter.
    if (adapter == null) {
        adapter = GroupAdapter<GroupieViewHolder>()
    }
    val items = mutableListOf<Item<*>>()

    val context = this.context
    // The divider is added on the first bind only; later binds reuse it.
    if (itemDecorationCount == 0) {
        addItemDecoration(ListItemContracts(context))
    }

    // isEmpty() == true is false for null, so one list still loading sends control to the else
    // branch. Example: articles empty, hotels null, spots with one entry and parking empty give
    // the hotels and spots sections, four items in all.
    if (articles?.isEmpty() == true &&
        hotels?.isEmpty() == true &&
        spots?.isEmpty() == true &&
        parking?.isEmpty() == true
    ) {
        // 全てのデータが取得完了しても0件なら「周辺情報なし」を表示する
        items += EmptySpotItem(listener)
    } else {
        // 順番にリストへ追加
        if (articles == null || articles.isNotEmpty()) {
            items += SectionHeaderItem(
                title = UiText.fromResource(R.string.cmn_articles)
            )
            // 記事サムネイル
            items += ArticleHorizontalItem(articles = articles) { article, _ ->
                listener.onArticleTapped(article)
            }
        }
        if (hotels == null || hotels.isNotEmpty()) {
            items += SectionHeaderItem(
                title = UiText.fromResource(R.string.cmn_hotels)
            )
            // ホテル一覧
            items += HotelListItem(hotels = hotels, listener = listener)
        }
        if (spots == null || spots.isNotEmpty()) {
            items += SectionHeaderItem(
                title = UiText.fromResource(R.string.cmn_spots)
            )
            // 周辺スポットサムネイル
            items += SpotHorizontalItem(spots = spots) { spot, _ ->
                listener.onSpotTapped(spot)
            }
        }
        if (parking == null || parking.isNotEmpty()) {
            items += SectionHeaderItem(
                title = UiText.fromResource(R.string.spot_detail_nearby_parking))
            // 周辺駐車場一覧
            items += SpotListItem(spots = parking, listener = listener)
        }
    }
    (adapter as GroupAdapter<*>).c0(items)
}
