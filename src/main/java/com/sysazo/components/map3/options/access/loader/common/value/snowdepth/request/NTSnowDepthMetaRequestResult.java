/*
 * Holds the result of a snow depth meta request. The parameters go to the NTBaseRequestResult
 * base, and the NTSnowDepthMetaInfo is fixed at construction.
 */
package com.sysazo.components.map3.options.access.loader.common.value.snowdepth.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.NTSnowDepthMetaInfo;

public class NTSnowDepthMetaRequestResult extends NTBaseRequestResult<NTSnowDepthMetaRequestParam> {

    /**
     * Kept as given and may be null if the constructor received null.
     */
    private final NTSnowDepthMetaInfo mMetaInfo;

    public NTSnowDepthMetaRequestResult(NTSnowDepthMetaRequestParam requestParam, NTSnowDepthMetaInfo metaInfo) {
        super(requestParam);
        mMetaInfo = metaInfo;
    }

    public NTSnowDepthMetaInfo getMetaInfo() {
        return mMetaInfo;
    }
}
