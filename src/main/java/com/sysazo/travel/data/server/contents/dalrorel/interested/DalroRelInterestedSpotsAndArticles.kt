/*
 * Holds two nullable lists, spots and articles, both using the recommend-package types;
 * createEmpty supplies a non-null empty pair.
 */
package com.sysazo.travel.data.server.contents.dalrorel.interested

import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendArticle
import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot

data class DalroRelInterestedSpotsAndArticles(
    var spots: List<DalroRelRecommendSpot>? = null,
    var articles: List<DalroRelRecommendArticle>? = null
) {
    companion object {
        /**
         * Both lists are empty rather than null, so callers can iterate without null checks.
         */
        fun createEmpty(): DalroRelInterestedSpotsAndArticles {
            return DalroRelInterestedSpotsAndArticles(emptyList(), emptyList())
        }
    }
}
