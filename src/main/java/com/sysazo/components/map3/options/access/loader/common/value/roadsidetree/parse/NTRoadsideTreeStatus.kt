package com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.parse

import callout.TrafficTypes

/**
 * Seasonal state of a roadside tree.
 */
enum class NTRoadsideTreeStatus {
    BLOOMING,
    GREEN,
    AUTUMN_COLOR,
    LEAFLESS,
}

/**
 * The 3D model style drawn for a tree kind in a seasonal state.
 */
fun getRoadsideTree3DModelType(type: NTRoadsideTreeType, status: NTRoadsideTreeStatus): TrafficTypes.RoadsideTreeStyle =
    when (status) {
        NTRoadsideTreeStatus.BLOOMING ->
            if (type == NTRoadsideTreeType.CHERRY) TrafficTypes.RoadsideTreeStyle.BLOOMING else TrafficTypes.RoadsideTreeStyle.GREEN
        NTRoadsideTreeStatus.GREEN -> TrafficTypes.RoadsideTreeStyle.GREEN
        NTRoadsideTreeStatus.AUTUMN_COLOR -> TrafficTypes.RoadsideTreeStyle.AUTUMN_COLOR
        NTRoadsideTreeStatus.LEAFLESS -> TrafficTypes.RoadsideTreeStyle.LEAFLESS
    }
