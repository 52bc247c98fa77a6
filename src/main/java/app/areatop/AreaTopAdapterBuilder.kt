/*
 * Builds the list of sections for an area's top screen and hands it to the RecyclerView's
 * GroupAdapter, whose click callbacks all go to AreaTopViewModel. Fixed items come from the area
 * info: description, child areas, video and season banners. A recommended hotel block and six
 * optional content sections follow, each a section header plus one horizontal list item. The order
 * of the add calls is the order on screen. When areaInfo is null nothing is touched, so the list
 * already shown stays as it was.
 */
@file:JvmName("AreaTopAdapterBuilder")

package app.areatop

import androidx.recyclerview.widget.RecyclerView
import app.area.top.AreaTopDescriptionItem
import app.area.top.AreaTopFeatureAreasItem
import app.area.top.AreaTopGenreItem
import app.area.top.AreaTopMovieItem
import app.area.top.AreaTopRecommendHotelItem
import app.area.top.AreaTopSeasonBannerItem
import app.listitems.ArticleHorizontalItem
import app.listitems.ValroZoHorizontalItem
import app.listitems.SectionHeaderItem
import app.listitems.SpecialFeatureListItem
import app.listitems.SpotHorizontalItem
import app.util.UiText
import com.sysazo.travel.R
import com.sysazo.travel.constants.RefineKind
import com.sysazo.travel.data.server.contents.AddressAreaInfo
import com.sysazo.travel.data.server.contents.Article
import com.sysazo.travel.data.server.contents.InterestLabel
import com.sysazo.travel.data.server.contents.MynaviHotel
import com.sysazo.travel.data.server.contents.SpecialFeature
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import com.sysazo.travel.ui.area.top.AreaTopViewModel
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

fun RecyclerView.populate(
    areaInfo: AddressAreaInfo?,
    description: String?,
    hotels: List<MynaviHotel>?,
    interestLabelList: List<InterestLabel>?,
    specialFeatureList: List<SpecialFeature>?,
    articleList: List<Article>?,
    activityList: List<SpotData>?,
    hotelList: List<SpotData>?,
    spotList: List<SpotData>?,
    valroZoList: List<ValroZo>?,
    listener: AreaTopViewModel
) {
    if (areaInfo == null) return
    // The adapter is created only on the first call and reused after that. If some other adapter
    // type is already set, the cast at the end throws ClassCastException.
    if (adapter == null) {
        adapter = GroupAdapter<GroupieViewHolder>()
    }
    val items = mutableListOf<Group>()
    // The description is shown as given, even when blank; only a null description is skipped.
    description?.let { items.add(AreaTopDescriptionItem(description)) }

    // A null or empty children list adds no feature-areas item, so the screen shows no empty
    // carousel.
    areaInfo.children?.takeIf { it.isNotEmpty() }?.let {
        items.add(AreaTopFeatureAreasItem(it, listener))
    }
    areaInfo.video?.let { items.add(AreaTopMovieItem(it, listener)) }
    // Each banner gets its own item, kept in list order: three banners give three consecutive
    // items.
    areaInfo.seasonBanners?.let { seasonBanners ->
        for (banner in seasonBanners) {
            items.add(AreaTopSeasonBannerItem(banner, listener))
        }
    }
    // Hotels whose first refine name is "today" are left out
    hotels
        ?.filter { RefineKind.fromKey(it.refineName.getOrNull(0)) != RefineKind.TODAY }
        ?.takeIf { it.isNotEmpty() }
        ?.let { items.add(AreaTopRecommendHotelItem(it, listener)) }

    // This null-or-non-empty test is repeated for each section below. An empty list drops both the
    // header and the list item. A null list still adds both, and the item is built with null. For
    // example, emptyList() adds nothing, while null adds two items.
    if (interestLabelList == null || interestLabelList.isNotEmpty()) {
        items.add(
            SectionHeaderItem(
                title = UiText.fromRes(R.string.cmn_category),
                listener = { listener.onArticleMoreClicked() }
            )
        )
        items.add(AreaTopGenreItem(interestLabelList, listener))
    }

    if (specialFeatureList == null || specialFeatureList.isNotEmpty()) {
        // Unlike the other sections, this header is built without a click listener.
        items.add(SectionHeaderItem(title = UiText.fromRes(R.string.explorer_special_feature_title)))
        items.add(SpecialFeatureListItem(specialFeatureList) {
            listener.onSpecialFeatureClicked(it)
        })
    }

    if (articleList == null || articleList.isNotEmpty()) {
        items.add(
            SectionHeaderItem(
                title = UiText.fromRes(R.string.cmn_articles),
                listener = { listener.onSpecialFeatureMoreClicked() }
            )
        )
        // The second callback argument is ignored; only the tapped article is forwarded.
        items.add(ArticleHorizontalItem(articleList) { article, _ ->
            listener.onArticleClicked(article)
        })
    }

    if (activityList == null || activityList.isNotEmpty()) {
        items.add(
            SectionHeaderItem(
                title = UiText.fromRes(R.string.cmn_activities),
                listener = { listener.onRetryClicked() }
            )
        )
        // The same SpotHorizontalItem type is used for the activity, hotel and spot sections, and
        // all three send taps to onSpotClicked.
        items.add(SpotHorizontalItem(activityList) { spot, _ ->
            listener.onSpotClicked(spot)
        })
    }

    if (hotelList == null || hotelList.isNotEmpty()) {
        items.add(
            SectionHeaderItem(
                title = UiText.fromRes(R.string.cmn_hotels),
                listener = { listener.onSpotMoreClicked() }
            )
        )
        items.add(SpotHorizontalItem(hotelList) { spot, _ ->
            listener.onSpotClicked(spot)
        })
    }

    if (spotList == null || spotList.isNotEmpty()) {
        items.add(
            SectionHeaderItem(
                title = UiText.fromRes(R.string.cmn_spots),
                listener = { listener.onValroZoMoreClicked() }
            )
        )
        items.add(SpotHorizontalItem(spotList) { spot, _ ->
            listener.onSpotClicked(spot)
        })
    }

    if (valroZoList == null || valroZoList.isNotEmpty()) {
        items.add(
            SectionHeaderItem(
                title = UiText.fromRes(R.string.cmn_model_plans),
                listener = { listener.onFeatureMoreClicked() }
            )
        )
        // Only the tapped ValroZo is passed on; the second callback argument is dropped.
        items.add(ValroZoHorizontalItem(valroZoList) { valroZo, _ ->
            listener.onValroZoClicked(valroZo)
        })
    }
    (adapter as GroupAdapter<*>).c0(items)
}
