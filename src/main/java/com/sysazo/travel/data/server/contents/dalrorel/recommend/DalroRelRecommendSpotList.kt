/*
 * Titled group of recommended spots; createEmpty yields a null title and empty, non-null items.
 */
package com.sysazo.travel.data.server.contents.dalrorel.recommend

data class DalroRelRecommendSpotList(
    val title: String? = null,
    var items: List<DalroRelRecommendSpot>? = null
) {
    companion object {
        fun createEmpty() = DalroRelRecommendSpotList(null, listOf())
    }
}
