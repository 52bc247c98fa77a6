package com.sysazo.travel.data.server.contents.dalrorel.utilizationrate

import com.google.gson.annotations.SerializedName

/**
 * お気に入り
 *
 * @property article 記事お気に入り済み
 * @property spot スポットお気に入り済み
 * @property valroZo おすすめプランからお気に入り済み
 */
data class UtilizationRateFavorite(
    val article: Boolean = false,
    val spot: Boolean = false,
    @SerializedName("model_plan")
    val valroZo: Boolean = false
)
