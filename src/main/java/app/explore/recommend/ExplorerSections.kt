/*
 * Builds the explore screen's recommendation list in a RecyclerView, creating a GroupAdapter when
 * none is set. populateExplorerList gathers items into one list through three helpers and hands
 * that list to the adapter in a single call. The pickup and special-feature helpers each add a
 * header followed by their content item. Clicks go back through the shared
 * ExploreRecommendListener.
 */
package app.explore.recommend

import androidx.recyclerview.widget.RecyclerView
import app.explore.adapter.PickupListItem
import app.explore.adapter.SpotRankingItem
import app.listitems.SectionHeaderItem
import app.listitems.SpecialFeatureListItem
import app.util.UiText
import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.SpecialFeature
import com.sysazo.travel.data.server.mocha.SpotData
import com.sysazo.travel.data.server.mocha.explore.Pickup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import il.a_2

// A null list still adds the section; only an empty one is skipped.
private fun addSpecialFeatures(
    list: MutableList<a_2<*>>,
    listener: ExploreRecommendListener,
    features: List<SpecialFeature>?
) {
    // The test passes when the list is non-empty or null: an empty list gives isEmpty() true, so
    // the section is dropped.
    if (features?.isEmpty() != true) {
        list.add(SectionHeaderItem(UiText.of(R.string.explorer_special_feature_title)))
        list.add(
            SpecialFeatureListItem(features) {
                notifySpecialFeatureClicked(listener, it)
            }
        )
    }
}

private fun notifySpecialFeatureClicked(
    listener: ExploreRecommendListener,
    specialFeature: SpecialFeature
) {
    listener.onFeatureSelected(specialFeature)
}

// A null list still adds the section; only an empty one is skipped.
private fun addPickups(
    list: MutableList<a_2<*>>,
    listener: ExploreRecommendListener,
    pickups: List<Pickup>?
) {
    if (pickups?.isEmpty() != true) {
        list.add(SectionHeaderItem(UiText.of(R.string.cmn_pickup)))
        list.add(PickupListItem(pickups, listener))
    }
}

private fun addSpots(
    list: MutableList<a_2<*>>,
    listener: ExploreRecommendListener,
    spots: List<SpotData>?
) {
    // Unlike the other sections, null is skipped here: null?.isNotEmpty() yields null, which is
    // not true. Spots get no header item.
    if (spots?.isNotEmpty() == true) {
        list.add(SpotRankingItem(spots, listener))
    }
}

fun RecyclerView.populateExplorerList(
    pickups: List<Pickup>?,
    features: List<SpecialFeature>?,
    spots: List<SpotData>?,
    listener: ExploreRecommendListener
) {
    // Any adapter already set is kept, so it must be a GroupAdapter for the cast below.
    if (adapter == null) {
        adapter = GroupAdapter<GroupieViewHolder>()
    }
    val items = mutableListOf<a_2<*>>()
    // This call order sets the display order: pickups, then special features, then spots.
    addPickups(items, listener, pickups)
    addSpecialFeatures(items, listener, features)
    addSpots(items, listener, spots)
    (adapter as GroupAdapter<*>).c0(items)
}
