package com.sysazo.components.map3.render.manager.trafficinfo.helper

import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonRoot

/**
 * One mesh of congestion data (VICS and probe) waiting to be turned into geometry.
 */
internal class NTTrafficCongestionParseTask(
    val requestId: Long,
    val mesh: String,
    val vicsGeoJsonRoot: NTAbstractGeoJsonRoot?,
    val probeGeoJsonRoot: NTAbstractGeoJsonRoot?,
)
