/*
 * Holds a saved model plan's fields for sending, built from either a SavedValroZo or a ValroZo;
 * each constructor flattens the plan's areas into one dot-joined string.
 */
package com.sysazo.travel.data.server.contents.saved

import com.sysazo.travel.data.entity.saved.SavedValroZo
import com.sysazo.travel.data.server.contents.FavoriteAssociatedInfo
import com.sysazo.travel.data.server.mocha.valrozo.ValroZo
import com.google.gson.annotations.SerializedName as c_2
/**
 * 保存モデルプラン情報 送信用
 */
data class SavedValroZoForSend(@c_2("trip_id") var tripId: String,
                                 @c_2("valrozo_id") var valroZoId: String?,
                                 @c_2("plan_title") var planTitle: String?,
                                 var area: String? = null,
                                 var lang: String,
                                 @c_2("associated_info") var associatedInfo: FavoriteAssociatedInfo?
) {
    /**
     * Joins areaList with dots, so ["a", "b"] becomes "a.b" and an empty list gives "", and wraps
     * associatedPlanIds in a new FavoriteAssociatedInfo.
     */
    constructor(savedValroZo: SavedValroZo, tripId: String, langCode: String) : this(
            tripId,
            savedValroZo.id,
            savedValroZo.title,
            savedValroZo.areaList.joinToString("."),
            langCode,
            FavoriteAssociatedInfo(savedValroZo.associatedPlanIds))

    /**
     * Joins area ids with dots; null areas give "" instead of null, and the plan's associatedInfo
     * is passed on unchanged.
     */
    constructor(valroZo: ValroZo, tripId: String, langCode: String) : this(
            tripId,
            valroZo.id,
            valroZo.title,
            valroZo.areas?.map { it.id }?.joinToString(".") ?: "",
            langCode,
            valroZo.associatedInfo)
}
