package com.sysazo.components.map3.render.manager.busroute.type;

import com.sysazo.components.map3.options.access.loader.common.value.busroute.request.NTBusRouteMainRequestResult;

/** A loaded mesh of bus routes waiting to be turned into geometry, tagged with its request id. */
public class NTBusRouteMainLoadTask {

    private final long mRequestId;
    private final NTBusRouteMainRequestResult mResult;

    public NTBusRouteMainLoadTask(long requestId, NTBusRouteMainRequestResult result) {
        mRequestId = requestId;
        mResult = result;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public String getMeshName() {
        return mResult.getRequestParam().getMeshName();
    }

    public NTBusRouteMainRequestResult getResult() {
        return mResult;
    }
}
