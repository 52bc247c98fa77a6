/*
 * Outcome of a train route main request: the base type keeps the param and this class adds the raw
 * response bytes, unparsed.
 */
package com.sysazo.components.map3.options.access.loader.common.value.trainroute.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;

public class NTTrainRouteMainRequestResult extends NTBaseRequestResult<NTTrainRouteMainRequestParam> {

    private final byte[] mMainData;

    public NTTrainRouteMainRequestResult(NTTrainRouteMainRequestParam requestParam, byte[] mainData) {
        super(requestParam);
        mMainData = mainData;
    }

    public byte[] getMainData() {
        return mMainData;
    }
}
