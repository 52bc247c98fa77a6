package com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.request

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.NTRoadsideTreeMainInfo

/**
 * Request result of road side tree main.
 */
internal class NTRoadsideTreeMainRequestResult(requestParam: NTRoadsideTreeMainRequestParam,
                                      val mainInfo: NTRoadsideTreeMainInfo)
    : NTBaseRequestResult<NTRoadsideTreeMainRequestParam>(requestParam)
