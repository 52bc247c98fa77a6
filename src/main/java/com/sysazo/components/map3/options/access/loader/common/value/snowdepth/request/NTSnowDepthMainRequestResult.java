/*
 * Bundles the parameters of a snow depth main request with two results, the main info and the meta
 * info. Both are stored as given and read through separate getters, and nothing checks them for
 * null or ties one to the other.
 */
package com.sysazo.components.map3.options.access.loader.common.value.snowdepth.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.NTSnowDepthMainInfo;
import com.sysazo.components.map3.options.access.loader.common.value.snowdepth.NTSnowDepthMetaInfo;

public class NTSnowDepthMainRequestResult extends NTBaseRequestResult<NTSnowDepthMainRequestParam> {

    private final NTSnowDepthMainInfo mMainInfo;
    /**
     * The meta info travels inside this main result, whereas NTSnowDepthMetaRequestResult carries
     * the meta info alone for a meta request.
     */
    private final NTSnowDepthMetaInfo mMetaInfo;

    public NTSnowDepthMainRequestResult(NTSnowDepthMainRequestParam requestParam, NTSnowDepthMainInfo mainInfo, NTSnowDepthMetaInfo metaInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
        mMetaInfo = metaInfo;
    }

    public NTSnowDepthMainInfo getMainInfo() {
        return mMainInfo;
    }

    public NTSnowDepthMetaInfo getMetaInfo() {
        return mMetaInfo;
    }
}
