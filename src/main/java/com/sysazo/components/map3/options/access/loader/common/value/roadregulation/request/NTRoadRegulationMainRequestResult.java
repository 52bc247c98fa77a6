/*
 * Holds the result of a road regulation main request. The request parameters go to the
 * NTBaseRequestResult base, and the NTRoadRegulationMainInfo it produced is fixed at construction
 * and read back through getMainInfo.
 */
package com.sysazo.components.map3.options.access.loader.common.value.roadregulation.request;

import com.sysazo.components.map3.options.access.loader.common.value.NTBaseRequestResult;
import com.sysazo.components.map3.options.access.loader.common.value.roadregulation.NTRoadRegulationMainInfo;

public class NTRoadRegulationMainRequestResult extends NTBaseRequestResult<NTRoadRegulationMainRequestParam> {

    /**
     * Stored exactly as the constructor received it, so it is null whenever null was passed in.
     */
    private final NTRoadRegulationMainInfo mMainInfo;

    public NTRoadRegulationMainRequestResult(NTRoadRegulationMainRequestParam requestParam, NTRoadRegulationMainInfo mainInfo) {
        super(requestParam);
        mMainInfo = mainInfo;
    }

    public NTRoadRegulationMainInfo getMainInfo() {
        return mMainInfo;
    }
}
