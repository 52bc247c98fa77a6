/*
 * Holds an optional list of recommended spots, which may be null rather than empty.
 */
package com.sysazo.travel.data.server.contents.dalrorel

import com.sysazo.travel.data.server.contents.dalrorel.recommend.DalroRelRecommendSpot

data class DalroRelFreeWordSearchRecommendSpotList(
    val items: List<DalroRelRecommendSpot>? = null
)
