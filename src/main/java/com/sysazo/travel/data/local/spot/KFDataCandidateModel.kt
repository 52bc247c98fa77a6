/*
 * An id and name pair, used by KFDataPoiModel both as the selected entry and as the candidate list
 * items.
 */
package com.sysazo.travel.data.local.spot

data class KFDataCandidateModel(
    val id:String,
    val name:String,
)
