/*
 * Holds related content as a spot-list wrapper and an article-list wrapper, which Gson reads from
 * the JSON keys "spot" and "article"; both default to null.
 */
package com.sysazo.travel.data.server.contents.dalrorel

import com.google.gson.annotations.SerializedName
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendArticleList
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpotList

/**
 * トラベルトリガーリレーションアイテムへのデータクラス
 * @property spotList 関連スポットリスト
 * @property articleList 関連記事リスト
 */
data class DalroRelRelationItems(
        @SerializedName("spot") val spotList: DalroRelRecommendSpotList? = null,
        @SerializedName("article") val articleList: DalroRelRecommendArticleList? = null
) {
    companion object {
        /**
         * Both wrappers come from their own empty factories, so neither field is null in the
         * result.
         */
        fun createEmpty(): DalroRelRelationItems =
                DalroRelRelationItems(
                        DalroRelRecommendSpotList.createEmpty(),
                        DalroRelRecommendArticleList.createEmpty())
    }

}
