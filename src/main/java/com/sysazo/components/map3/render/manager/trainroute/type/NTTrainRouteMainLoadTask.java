package com.sysazo.components.map3.render.manager.trainroute.type;

import com.sysazo.components.map3.options.access.loader.common.value.trainroute.request.NTTrainRouteMainRequestResult;

/** A loaded train route waiting to be turned into segments, tagged with its request id. */
public class NTTrainRouteMainLoadTask {

    private final long mRequestId;
    private final NTTrainRouteMainRequestResult mResult;

    public NTTrainRouteMainLoadTask(long requestId, NTTrainRouteMainRequestResult result) {
        mRequestId = requestId;
        mResult = result;
    }

    public long getRequestId() {
        return mRequestId;
    }

    public String getMeshName() {
        return mResult.getRequestParam().getName();
    }

    public NTTrainRouteMainRequestResult getResult() {
        return mResult;
    }
}
