/*
 * Resolves drawable resource IDs for map pins: collection and search spot pins in ON and OFF
 * states chosen by a spot's category, plus numbered route-order pins. Each category lookup builds
 * a PushTopicManager from the context and reads getGenreCode2(). If that yields null, the lookup
 * returns the matching no-genre pin at once. Otherwise it tests the category against each genre
 * group in a fixed order, and the first match wins, with the no-genre pin as fallback. Search
 * lookups ask MapPinType first and use the genre table only when it gives null. Route pins are
 * found by name at runtime.
 */
package app.common

import android.annotation.SuppressLint
import android.content.Context
import app.util.PushTopicManager
import com.sysazo.travel.R

/**
 * ジャンルごとのピンアイコン解決を一元管理する。
 */
object PinIconResolver {

    /** 収集スポット ON アイコン（表示ジャンル情報を考慮） */
    fun getCollectionPinOn(context: Context, category: String?): Int {
        // A new PushTopicManager is built on every call, and when it has no genre data the
        // category is never examined.
        val genre = PushTopicManager(context).getGenreCode2() ?: return R.drawable.pin_collection_nogenre_on
        // Groups are tested top to bottom, so a category listed in both traveling and leisure gets
        // the traveling pin; a category in no group gets the no-genre pin.
        return when (category) {
            in genre.traveling -> R.drawable.pin_collection_traveling_on
            in genre.leisure -> R.drawable.pin_collection_leisure_on
            in genre.nature -> R.drawable.pin_collection_nature_on
            in genre.gourmet -> R.drawable.pin_collection_fooddrink_on
            in genre.nightlife -> R.drawable.pin_collection_nightlife_on
            in genre.art -> R.drawable.pin_collection_art_on
            in genre.shopping -> R.drawable.pin_collection_shopping_on
            in genre.event -> R.drawable.pin_collection_event_on
            in genre.hotel -> R.drawable.pin_collection_hotel_on
            in genre.hotspring -> R.drawable.pin_collection_hotsprings_on
            in genre.tips -> R.drawable.pin_collection_tips_on
            in genre.station -> R.drawable.pin_collection_station_on
            in genre.airport -> R.drawable.pin_collection_airport_on
            else -> R.drawable.pin_collection_nogenre_on
        }
    }

    /** 収集スポット OFF アイコン（表示ジャンル情報を考慮） */
    fun getCollectionPinOff(context: Context, category: String?): Int {
        val genre = PushTopicManager(context).getGenreCode2() ?: return R.drawable.pin_collection_nogenre_off
        // This branch order matches getCollectionPinOn, so a category's OFF pin comes from the
        // same genre as its ON pin; reordering only one of the two would split them.
        return when (category) {
            in genre.traveling -> R.drawable.pin_collection_traveling_off
            in genre.leisure -> R.drawable.pin_collection_leisure_off
            in genre.nature -> R.drawable.pin_collection_nature_off
            in genre.gourmet -> R.drawable.pin_collection_fooddrink_off
            in genre.nightlife -> R.drawable.pin_collection_nightlife_off
            in genre.art -> R.drawable.pin_collection_art_off
            in genre.shopping -> R.drawable.pin_collection_shopping_off
            in genre.event -> R.drawable.pin_collection_event_off
            in genre.hotel -> R.drawable.pin_collection_hotel_off
            in genre.hotspring -> R.drawable.pin_collection_hotsprings_off
            in genre.tips -> R.drawable.pin_collection_tips_off
            in genre.station -> R.drawable.pin_collection_station_off
            in genre.airport -> R.drawable.pin_collection_airport_off
            else -> R.drawable.pin_collection_nogenre_off
        }
    }

    /** 検索スポット ON アイコン */
    fun getSearchPinOn(context: Context, category: String?): Int {
        // The null genre check runs before MapPinType is consulted, so without genre data even
        // categories MapPinType knows get the no-genre pin.
        val genre = PushTopicManager(context).getGenreCode2() ?: return R.drawable.pin_search_nogenre_on
        // MapPinType's icon takes priority; the genre table below is reached only when
        // findOnIconRes returns null.
        return MapPinType.findOnIconRes(category) ?: when (category) {
            in genre.traveling -> R.drawable.pin_search_traveling_on
            in genre.leisure -> R.drawable.pin_search_leisure_on
            in genre.nature -> R.drawable.pin_search_nature_on
            in genre.gourmet -> R.drawable.pin_search_fooddrink_on
            in genre.nightlife -> R.drawable.pin_search_nightlife_on
            in genre.art -> R.drawable.pin_search_art_on
            in genre.shopping -> R.drawable.pin_search_shopping_on
            in genre.event -> R.drawable.pin_search_event_on
            in genre.hotel -> R.drawable.pin_search_hotel_on
            in genre.hotspring -> R.drawable.pin_search_hotsprings_on
            in genre.tips -> R.drawable.pin_search_tips_on
            in genre.station -> R.drawable.pin_search_station_on
            in genre.airport -> R.drawable.pin_search_airport_on
            else -> R.drawable.pin_search_nogenre_on
        }
    }

    /** 検索スポット OFF アイコン */
    fun getSearchPinOff(context: Context, category: String?): Int {
        val genre = PushTopicManager(context).getGenreCode2() ?: return R.drawable.pin_search_nogenre_off
        // findOffIconRes plays the same role for OFF pins, and the genre branches keep the same
        // order as getSearchPinOn.
        return MapPinType.findOffIconRes(category) ?: when (category) {
            in genre.traveling -> R.drawable.pin_search_traveling_off
            in genre.leisure -> R.drawable.pin_search_leisure_off
            in genre.nature -> R.drawable.pin_search_nature_off
            in genre.gourmet -> R.drawable.pin_search_fooddrink_off
            in genre.nightlife -> R.drawable.pin_search_nightlife_off
            in genre.art -> R.drawable.pin_search_art_off
            in genre.shopping -> R.drawable.pin_search_shopping_off
            in genre.event -> R.drawable.pin_search_event_off
            in genre.hotel -> R.drawable.pin_search_hotel_off
            in genre.hotspring -> R.drawable.pin_search_hotsprings_off
            in genre.tips -> R.drawable.pin_search_tips_off
            in genre.station -> R.drawable.pin_search_station_off
            in genre.airport -> R.drawable.pin_search_airport_off
            else -> R.drawable.pin_search_nogenre_off
        }
    }

    /** ルート順番ピンアイコン */
    @SuppressLint("DiscouragedApi")
    fun getRoutePinIcon(context: Context, index: Int, on: Boolean): Int {
        // The index is zero-based but drawable names count from 1, so index 0 requests
        // pin_route_1_on or pin_route_1_off.
        val i = index + 1
        // Despite the variable name, this value is appended after the number.
        val prefix = if (on) "_on" else "_off"
        // Only positions 1 to 25 get a numbered name: index 24 gives pin_route_25, while index 25
        // falls to the generic pin.
        return if (i <= 25) {
            // getIdentifier returns 0 when no drawable with the built name exists in this package.
            context.resources.getIdentifier("pin_route_$i$prefix", "drawable", context.packageName)
        } else {
            // Past position 25 every stop shares one unnumbered pin, chosen only by the ON/OFF
            // flag.
            context.resources.getIdentifier(if (on) "pin_route_on" else "pin_route_off", "drawable", context.packageName)
        }
    }

}
