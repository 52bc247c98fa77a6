/*
 * Holds a request id together with one road regulation request result; the mesh name and main info
 * are read from that stored result on each call rather than copied at construction.
 */
package com.sysazo.components.map3.render.manager.roadregulation.type;

import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.NTRoadRegulationMainInfo;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request.NTRoadRegulationMainRequestResult;

/** A loaded mesh of road regulations waiting to be drawn, tagged with its request id. */
public class NTRoadRegulationLoadTask {

    private final long mRequestId;
    private final NTRoadRegulationMainRequestResult mResult;

    public NTRoadRegulationLoadTask(long requestId, NTRoadRegulationMainRequestResult result) {
        mRequestId = requestId;
        mResult = result;
    }

    public long getRequestId() {
        return mRequestId;
    }

    /**
     * The mesh name comes from the result's request parameters, not from its main info.
     */
    public String getMeshName() {
        return mResult.getRequestParam().getMeshName();
    }

    public NTRoadRegulationMainInfo getMainInfo() {
        return mResult.getMainInfo();
    }
}
