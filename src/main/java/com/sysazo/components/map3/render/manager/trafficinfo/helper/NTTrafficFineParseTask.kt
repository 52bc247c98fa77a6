package com.sysazo.components.map3.render.manager.trafficinfo.helper

import com.sysazo.components.map3.render.manager.common.type.NTAbstractGeoJsonRoot

/**
 * One mesh of traffic fine data waiting to be turned into geometry.
 */
internal class NTTrafficFineParseTask(
    val requestId: Long,
    val mesh: String,
    val vicsGeoJsonRoot: NTAbstractGeoJsonRoot?,
)
