package com.sysazo.components.map3.options.access.loader.common.value.roadsidetree

import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.parse.NTRoadsideTreeSeasonData
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.parse.NTRoadsideTreeType

/**
 * Roadside tree metadata: the serial of the current data and the seasons of each tree kind.
 */
class NTRoadsideTreeMetaInfo(
    val serial: String,
    val seasonDataMap: Map<NTRoadsideTreeType, NTRoadsideTreeSeasonData>,
)
