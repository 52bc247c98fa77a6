/*
 * Pairs an optional title with a nullable list of recommended articles.
 */
package com.sysazo.travel.data.server.contents.dalrorel.recommend

data class DalroRelRecommendArticleList(
    val title: String? = null,
    var items: List<DalroRelRecommendArticle>? = null
) {
    companion object {
        fun createEmpty(): DalroRelRecommendArticleList {
            // Title stays null but items is empty, not null.
            return DalroRelRecommendArticleList(null, emptyList())
        }
    }
}
