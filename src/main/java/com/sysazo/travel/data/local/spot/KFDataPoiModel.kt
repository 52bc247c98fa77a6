/*
 * Holds the candidate list plus an optional selected entry; selected may be null while candidates
 * still has items.
 */
package com.sysazo.travel.data.local.spot

data class KFDataPoiModel(
    val selected: KFDataCandidateModel?,
    val candidates: List<KFDataCandidateModel>,
)
