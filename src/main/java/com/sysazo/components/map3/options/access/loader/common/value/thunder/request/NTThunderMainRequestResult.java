/*
 * Bundles the parameters of a thunder main request with both the main info and the meta info. Each
 * is stored as given and read through its own getter, with no null checks.
 */
package com.sysazo.components.map3.options.access.loader.common.value.thunder.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.thunder.NTThunderMainInfo;
import com.sysazo.components.map3.options.access.loader.common.value.thunder.NTThunderMetaInfo;

public class NTThunderMainRequestResult extends NTBaseRequestResult<NTThunderMainRequestParam> {

    private final NTThunderMainInfo mMainInfo;
    /**
     * Carried alongside the main info, whereas NTThunderMetaRequestResult holds the meta info
     * alone.
     */
    private final NTThunderMetaInfo mMetaInfo;

    public NTThunderMainRequestResult(NTThunderMainRequestParam requestParam, NTThunderMainInfo mainInfo, NTThunderMetaInfo metaInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
        mMetaInfo = metaInfo;
    }

    public NTThunderMainInfo getMainInfo() {
        return mMainInfo;
    }

    public NTThunderMetaInfo getMetaInfo() {
        return mMetaInfo;
    }
}
