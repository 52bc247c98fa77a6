/*
 * Holds the result of a traffic congestion main request. The request parameters go to the
 * NTBaseRequestResult base, and the NTTrafficCongestionMainInfo is fixed at construction.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.trafficcongestion.NTTrafficCongestionMainInfo;

public class NTTrafficCongestionMainRequestResult extends NTBaseRequestResult<NTTrafficCongestionMainRequestParam> {

    /**
     * Kept as given and may be null if the constructor received null.
     */
    private final NTTrafficCongestionMainInfo mMainInfo;

    public NTTrafficCongestionMainRequestResult(NTTrafficCongestionMainRequestParam requestParam, NTTrafficCongestionMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTTrafficCongestionMainInfo getMainInfo() {
        return mMainInfo;
    }
}
