/*
 * Ties each interest category to a label id and a display string, and resolves the label used for
 * category search from a label tree passed in by the caller. Parking and toilet build their own
 * label instead of searching. Only those two have hasFixedLabel set.
 */
package com.sysazo.travel.constants

import com.sysazo.travel.R
import com.sysazo.travel.data.server.contents.InterestLabel

enum class InterestCategory(val id: String, val nameRes: Int, private val visibleByDefault: Boolean = false, private val hasFixedLabel: Boolean = false) {

    GOURMET("tl04", R.string.new_arrival_gourmet, visibleByDefault = true),
    TRAVELING("tl01", R.string.new_arrival_sightseeing, visibleByDefault = true),
    LEISURE("tl02", R.string.nearby_leisure, visibleByDefault = true),
    HOTEL("tl09", R.string.new_arrival_hotel, visibleByDefault = true),
    ACTIVITY("tl02011", R.string.cmn_activities),
    PARKING("0805", R.string.nearby_parking, visibleByDefault = true, hasFixedLabel = true),
    TOILET("0515", R.string.nearby_toilet, visibleByDefault = true, hasFixedLabel = true);

    /**
     * カテゴリ検索で扱う為のラベルを探す
     */
    fun findLabel(labels: List<InterestLabel>?): InterestLabel? {
        // A fixed label is built fresh from id and nameRes on each call, so these two categories
        // resolve even when labels is null or lacks their id.
        if (hasFixedLabel) {
            // 駐車場・トイレは固定ラベルを返す
            return InterestLabel(id, "category_$id", "", nameResId = nameRes)
        }
        if (labels != null) {
            // 最上位のラベルから探し、無ければ1階層下の子ラベルから探す
            labels.find { id == it.id }?.let { return it }
            // Only one level of children is searched, so deeper descendants are never matched.
            // When several parents hold the id, the first parent in list order wins.
            for (label in labels) {
                label.children?.find { id == it.id }?.let { return it }
            }
            return null
        }
        return null
    }

    companion object {
        fun getVisibleCategories(): List<InterestCategory> {
            return values().filter { it.visibleByDefault }
        }
    }
}
