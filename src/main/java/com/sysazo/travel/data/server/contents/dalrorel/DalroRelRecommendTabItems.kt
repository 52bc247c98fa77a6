/*
 * Holds the spot and article lists for a single recommendation tab, each nullable and defaulting
 * to null.
 */
package com.sysazo.travel.data.server.contents.dalrorel

import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendArticle
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot

/**
 * トラベルトリガー おすすめ情報タブ毎のコンテンツアイテムへのデータクラス
 * @property spots スポットリスト : nullable
 * @property articles 記事リスト : nullable
 */
data class DalroRelRecommendTabItems(
        val spots: List<DalroRelRecommendSpot>? = null,
        val articles: List<DalroRelRecommendArticle>? = null
) {
    companion object {
        /**
         * Both lists start empty instead of null, so an empty tab can be iterated without null
         * checks.
         */
        fun createEmpty(): DalroRelRecommendTabItems =
                DalroRelRecommendTabItems(listOf(), listOf())
    }
}
