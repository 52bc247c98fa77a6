/*
 * Holds the result of a snow cover main request. The request parameters go to the
 * NTBaseRequestResult base, and the NTSnowCoverMainInfo is fixed at construction.
 */
package com.sysazo.components.map3.options.access.loader.common.value.snowcover.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.snowcover.NTSnowCoverMainInfo;

public class NTSnowCoverMainRequestResult extends NTBaseRequestResult<NTSnowCoverMainRequestParam> {

    /**
     * Kept as given and may be null if the constructor received null.
     */
    private final NTSnowCoverMainInfo mMainInfo;

    public NTSnowCoverMainRequestResult(NTSnowCoverMainRequestParam requestParam, NTSnowCoverMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTSnowCoverMainInfo getMainInfo() {
        return mMainInfo;
    }
}
