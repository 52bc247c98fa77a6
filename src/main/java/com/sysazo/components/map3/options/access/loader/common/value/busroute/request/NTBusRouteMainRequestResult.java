/*
 * Pairs a bus route main request with its main data as raw bytes, left unparsed.
 */
package com.sysazo.components.map3.options.access.loader.common.value.busroute.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;

public class NTBusRouteMainRequestResult extends NTBaseRequestResult<NTBusRouteMainRequestParam> {

    private final byte[] mMainData;

    public NTBusRouteMainRequestResult(NTBusRouteMainRequestParam requestParam, byte[] mainData) {
        super(requestParam);
        mMainData = mainData;
    }

    public byte[] getMainData() {
        // Returns the stored array itself, so writes to it change this result.
        return mMainData;
    }
}
