package com.sysazo.travel.data.server.contents.dalrorel

import com.google.gson.annotations.SerializedName

/**
 * トラベルトリガー ピックアップコンテンツアイテムへのデータクラス
 * @property spotIntroduction スポット紹介
 * @property categoryName カテゴリ名称
 * @property provider プロバイダ
 * @property imageUrl 画像URL
 * @property id ID
 * @property prefecturesName 都道府県名
 * @property type タイプ
 * @property title タイトル
 */
data class DalroRelRecommendPickup(
        @SerializedName("spot_introduction") val spotIntroduction: String? = null,
        @SerializedName("category_name") val categoryName: String? = null,
        val provider: DalroRelProvider? = null,
        @SerializedName("image_url") val imageUrl: String? = null,
        val id: String? = null,
        @SerializedName("prefectures_name") val prefecturesName: String? = null,
        val type: String? = null,
        val title: String? = null
)
