package com.sysazo.components.map3.render.manager.roadsidetree.type

import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.request.NTRoadsideTreeMainRequestResult

/**
 * The loaded trees of one mesh, waiting to be built into an item under a request id.
 */
internal class NTRoadsideTreeLoadTask(val requestId: Long, result: NTRoadsideTreeMainRequestResult) {
    val meshName = result.requestParam.meshName
    val info = result.mainInfo
}
