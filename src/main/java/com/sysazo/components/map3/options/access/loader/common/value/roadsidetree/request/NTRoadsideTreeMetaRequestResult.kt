package com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.request

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult
import com.sysazo.components.map3.options.access.loader.common.value.roadsidetree.NTRoadsideTreeMetaInfo

/**
 * Request result of road side tree meta.
 */
internal class NTRoadsideTreeMetaRequestResult(requestParam: NTRoadsideTreeMetaRequestParam,
                                      val metaInfo: NTRoadsideTreeMetaInfo)
    : NTBaseRequestResult<NTRoadsideTreeMetaRequestParam>(requestParam)
