/*
 * Pairs a request id with a road width request result. The main info and the requested mesh name
 * are read from that result on every access rather than copied.
 */
package com.sysazo.components.map3.render.manager.roadwidth.type

import com.sysazo.components.map3.options.access.loader.common.value.roadwidth.NTRoadWidthMainInfo
import com.sysazo.components.map3.options.access.loader.common.value.roadwidth.request.NTRoadWidthMainRequestResult

class NTRoadWidthLoadTask(
        val requestId: Long,
        private val result: NTRoadWidthMainRequestResult
) {

    val mainInfo: NTRoadWidthMainInfo
        get() = result.mainInfo

    val meshName: String
        get() = result.requestParam.meshName
}
