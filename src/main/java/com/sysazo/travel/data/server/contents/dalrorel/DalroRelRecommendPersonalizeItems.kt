/*
 * Holds one personalized block of spot and article lists plus a single pickup, all defaulting to
 * null; the same type also fills the serendipity section.
 */
package com.sysazo.travel.data.server.contents.dalrorel

import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendArticle
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot

/**
 * トラベルトリガー パーソナライズコンテンツアイテムへのデータクラス
 * @property spots スポットリスト
 * @property pickup ピックアップ
 * @property articles 記事リスト
 */
data class DalroRelRecommendPersonalizeItems(
        val spots: List<DalroRelRecommendSpot>? = null,
        val pickup: DalroRelRecommendPickup? = null,
        val articles: List<DalroRelRecommendArticle>? = null
) {
    companion object {
        /**
         * The lists start empty rather than null, but pickup stays null, so callers must still
         * null-check it.
         */
        fun createEmpty(): DalroRelRecommendPersonalizeItems =
                DalroRelRecommendPersonalizeItems(listOf(), null, listOf())
    }
}
