/*
 * Holds the result of a traffic fine main request. The parameters go to the NTBaseRequestResult
 * base, and the NTTrafficFineMainInfo is fixed at construction.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trafficfine.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.trafficfine.NTTrafficFineMainInfo;

public class NTTrafficFineMainRequestResult extends NTBaseRequestResult<NTTrafficFineMainRequestParam> {

    /**
     * May be null, for example when NTTrafficFineMainInfo.create found no readable data.
     */
    private final NTTrafficFineMainInfo mMainInfo;

    public NTTrafficFineMainRequestResult(NTTrafficFineMainRequestParam requestParam, NTTrafficFineMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTTrafficFineMainInfo getMainInfo() {
        return mMainInfo;
    }
}
