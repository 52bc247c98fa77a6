package com.sysazo.components.map3.options.access.loader.common.value.roadsidetree

import com.sysazo.components.common.location.NTGeoLocation
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.parse.NTRoadsideTreeType

/**
 * The roadside trees of one mesh: the lines of tree-lined roads and the single trees.
 */
class NTRoadsideTreeMainInfo(
    val lineDataList: List<LineData>,
    val pointDataList: List<PointData>,
) {
    class LineData(val locations: List<NTGeoLocation>)

    class PointData(val location: NTGeoLocation, val treeType: NTRoadsideTreeType?, val score: Int)
}
